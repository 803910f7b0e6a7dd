// Google Mobile Ads stand-in: a binding of the SDK's wiring.
package app.component;

public final class PreProcessModule {
    public static final DependencyProvider factory = new StandInFactory();

    private PreProcessModule() {
    }
}
