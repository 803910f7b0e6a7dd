// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class SettingsReader extends StandInFactory {
    public SettingsReader(Object... inputs) {
        super(inputs);
    }
}
