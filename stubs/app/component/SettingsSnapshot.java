// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class SettingsSnapshot extends StandIn {
    public SettingsSnapshot(Object... parts) {
        super(parts);
    }
}
