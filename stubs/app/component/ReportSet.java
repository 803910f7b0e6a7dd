// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class ReportSet extends StandIn {
    public ReportSet(Object... parts) {
        super(parts);
    }
}
