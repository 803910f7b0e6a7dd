// Google Mobile Ads stand-in: a binding of the SDK's wiring.
package c0;

import app.component.DependencyProvider;
import app.component.StandInFactory;

public final class PreProcessModule {
    public static final DependencyProvider factory = new StandInFactory();

    private PreProcessModule() {
    }
}
