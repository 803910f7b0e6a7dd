// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class LimiterFactory extends StandInFactory {
    public LimiterFactory(Object... inputs) {
        super(inputs);
    }
}
