// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class RetryFactory extends StandInFactory {
    public RetryFactory(Object... inputs) {
        super(inputs);
    }
}
