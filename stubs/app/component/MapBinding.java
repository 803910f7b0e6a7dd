// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class MapBinding extends StandIn {
    public static int marker;

    public MapBinding(Object... parts) {
        super(parts);
    }
}
