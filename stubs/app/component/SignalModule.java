// Google Mobile Ads stand-in: bindings of the SDK's signal module.
package app.component;

public final class SignalModule {
    public static final DependencyProvider uploadDefaults = new StandInFactory();
    public static final DependencyProvider gmsSignalsFactory = new StandInFactory();

    private SignalModule() {
    }
}
