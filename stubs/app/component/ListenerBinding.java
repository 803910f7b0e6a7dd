// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class ListenerBinding extends StandIn {
    public ListenerBinding(Object... parts) {
        super(parts);
    }
}
