// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class MediatorEntryFactory extends StandInFactory {
    public MediatorEntryFactory(Object... inputs) {
        super(inputs);
    }
}
