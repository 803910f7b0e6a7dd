// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PreferencesBinding extends StandInFactory {
    public PreferencesBinding(Object... inputs) {
        super(inputs);
    }
}
