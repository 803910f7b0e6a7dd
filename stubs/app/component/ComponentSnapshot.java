// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class ComponentSnapshot extends StandIn {
    public ComponentSnapshot(Object... parts) {
        super(parts);
    }
}
