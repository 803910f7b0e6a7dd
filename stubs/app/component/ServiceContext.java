// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class ServiceContext extends StandIn {
    public ServiceContext(Object... parts) {
        super(parts);
    }
}
