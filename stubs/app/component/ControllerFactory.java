// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ControllerFactory extends StandInFactory {
    public ControllerFactory(Object... inputs) {
        super(inputs);
    }
}
