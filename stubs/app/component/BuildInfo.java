// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class BuildInfo extends StandIn {
    public BuildInfo(Object... parts) {
        super(parts);
    }
}
