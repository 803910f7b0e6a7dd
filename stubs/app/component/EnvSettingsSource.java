// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class EnvSettingsSource extends StandInFactory {
    public EnvSettingsSource(Object... inputs) {
        super(inputs);
    }
}
