// Google Mobile Ads stand-in: a binding of the SDK's wiring.
package d7;

import app.component.DependencyProvider;
import app.component.StandInFactory;

public final class ReportDefaults {
    public static final DependencyProvider source = new StandInFactory();

    private ReportDefaults() {
    }
}
