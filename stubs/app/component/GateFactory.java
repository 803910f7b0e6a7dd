// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class GateFactory extends StandInFactory {
    public GateFactory(Object... inputs) {
        super(inputs);
    }
}
