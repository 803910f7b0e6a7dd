// Google Mobile Ads stand-in: base of the SDK's per-request graph.
package app.component;

public abstract class ServiceGraphBase {
    public abstract ServiceRuntime buildRuntime();

    public abstract Composer getComposer();

    public abstract SummaryState getSummary();

    public abstract BundleState getBundle();

    public abstract DecoderState getDecoder();

    public abstract IndexState getIndex();
}
