// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class RecorderSet extends StandIn {
    public RecorderSet(Object... parts) {
        super(parts);
    }
}
