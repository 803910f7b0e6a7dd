// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PrefsEntryFactory extends StandInFactory {
    public PrefsEntryFactory(Object... inputs) {
        super(inputs);
    }
}
