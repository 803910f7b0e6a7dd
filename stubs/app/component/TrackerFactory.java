// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class TrackerFactory extends StandInFactory {
    public TrackerFactory(Object... inputs) {
        super(inputs);
    }
}
