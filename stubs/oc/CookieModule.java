// Google Mobile Ads stand-in: a binding of the SDK's wiring.
package oc;

import app.component.DependencyProvider;
import app.component.StandInFactory;

public final class CookieModule {
    public static final DependencyProvider defaults = new StandInFactory();

    private CookieModule() {
    }
}
