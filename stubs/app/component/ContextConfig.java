// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class ContextConfig extends StandIn {
    public ContextConfig(Object... parts) {
        super(parts);
    }
}
