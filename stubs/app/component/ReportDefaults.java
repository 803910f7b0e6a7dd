// Google Mobile Ads stand-in: a binding of the SDK's wiring.
package app.component;

public final class ReportDefaults {
    public static final DependencyProvider source = new StandInFactory();

    private ReportDefaults() {
    }
}
