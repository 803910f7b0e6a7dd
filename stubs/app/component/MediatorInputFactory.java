// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MediatorInputFactory extends StandInFactory {
    public MediatorInputFactory(Object... inputs) {
        super(inputs);
    }
}
