// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EnvDataFactory extends StandInFactory {
    public EnvDataFactory(Object... inputs) {
        super(inputs);
    }
}
