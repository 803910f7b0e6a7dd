// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class PreferencesAdapter extends StandInFactory {
    public PreferencesAdapter(Object... inputs) {
        super(inputs);
    }
}
