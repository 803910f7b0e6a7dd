// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class RequestConfig extends StandIn {
    public RequestConfig(Object... parts) {
        super(parts);
    }
}
