// Google Mobile Ads stand-in: kinds of the SDK's context entries.
package app.component;

public enum EntryKind {
    DEFAULT, SHARED
}
