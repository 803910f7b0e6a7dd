// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class ListenerSet extends StandIn {
    public ListenerSet(Object... parts) {
        super(parts);
    }
}
