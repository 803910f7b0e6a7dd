// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package app.component;

public final class ReportSourceFactory extends StandInFactory {
    public ReportSourceFactory(Object... inputs) {
        super(inputs);
    }
}
