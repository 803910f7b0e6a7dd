// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ArgsTargetFactory extends StandInFactory {
    public ArgsTargetFactory(Object... inputs) {
        super(inputs);
    }
}
