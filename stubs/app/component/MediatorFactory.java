// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MediatorFactory extends StandInFactory {
    public MediatorFactory(Object... inputs) {
        super(inputs);
    }
}
