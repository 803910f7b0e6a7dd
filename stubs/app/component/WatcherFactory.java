// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class WatcherFactory extends StandInFactory {
    public WatcherFactory(Object... inputs) {
        super(inputs);
    }
}
