// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class ServiceRuntime extends StandIn {
    public ServiceRuntime(Object... parts) {
        super(parts);
    }
}
