// Google Mobile Ads stand-in: settings of the SDK's service component.
package app.component;

public final class ComponentSettings {
    public Object scope, workerPool, label;

    public SettingsSnapshot snapshot() {
        return new SettingsSnapshot(scope, workerPool, label);
    }
}
