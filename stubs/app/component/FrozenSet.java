// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class FrozenSet extends StandIn {
    public static int marker;

    public FrozenSet(Object... parts) {
        super(parts);
    }
}
