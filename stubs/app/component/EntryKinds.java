// Google Mobile Ads stand-in: kinds of the SDK's context entries.
package app.component;

public final class EntryKinds {
    public static final EntryKind DEFAULT = EntryKind.DEFAULT;
    public static final EntryKind SHARED = EntryKind.SHARED;

    private EntryKinds() {
    }
}
