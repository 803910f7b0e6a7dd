// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class ComponentState extends StandIn {
    public ComponentState(Object... parts) {
        super(parts);
    }
}
