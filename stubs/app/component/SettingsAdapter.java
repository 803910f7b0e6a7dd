// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SettingsAdapter extends StandInFactory {
    public SettingsAdapter(Object... inputs) {
        super(inputs);
    }
}
