// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class EntryRegistry extends StandIn {
    public EntryRegistry(Object... parts) {
        super(parts);
    }
}
