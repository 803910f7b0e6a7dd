// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PreferencesLink extends StandInFactory {
    public PreferencesLink(Object... inputs) {
        super(inputs);
    }
}
