// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class AnalyticsFactory extends StandInFactory {
    public AnalyticsFactory(Object... inputs) {
        super(inputs);
    }
}
