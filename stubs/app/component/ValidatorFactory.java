// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ValidatorFactory extends StandInFactory {
    public ValidatorFactory(Object... inputs) {
        super(inputs);
    }
}
