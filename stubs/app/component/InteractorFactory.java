// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class InteractorFactory extends StandInFactory {
    public InteractorFactory(Object... inputs) {
        super(inputs);
    }
}
