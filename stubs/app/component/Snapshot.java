// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class Snapshot extends StandIn {
    public Snapshot(Object... parts) {
        super(parts);
    }
}
