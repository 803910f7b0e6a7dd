// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class RequestLabels extends StandIn {
    public RequestLabels(Object... parts) {
        super(parts);
    }
}
