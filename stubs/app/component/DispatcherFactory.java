// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class DispatcherFactory extends StandInFactory {
    public DispatcherFactory(Object... inputs) {
        super(inputs);
    }
}
