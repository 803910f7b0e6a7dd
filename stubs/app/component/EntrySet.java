// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class EntrySet extends StandIn {
    public static int marker;

    public EntrySet(Object... parts) {
        super(parts);
    }
}
