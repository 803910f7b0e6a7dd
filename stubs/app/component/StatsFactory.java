// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class StatsFactory extends StandInFactory {
    public StatsFactory(Object... inputs) {
        super(inputs);
    }
}
