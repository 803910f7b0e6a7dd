// Google Mobile Ads stand-in: a binding of the SDK's wiring.
package app.component;

public final class CookieModule {
    public static final DependencyProvider defaults = new StandInFactory();

    private CookieModule() {
    }
}
