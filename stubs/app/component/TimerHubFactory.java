// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class TimerHubFactory extends StandInFactory {
    public TimerHubFactory(Object... inputs) {
        super(inputs);
    }
}
