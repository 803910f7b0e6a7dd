// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class RequestDetails extends StandIn {
    public RequestDetails(Object... parts) {
        super(parts);
    }
}
