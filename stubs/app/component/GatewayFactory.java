// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class GatewayFactory extends StandInFactory {
    public GatewayFactory(Object... inputs) {
        super(inputs);
    }
}
