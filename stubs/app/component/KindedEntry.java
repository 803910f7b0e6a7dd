// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class KindedEntry extends StandIn {
    public KindedEntry(Object... parts) {
        super(parts);
    }
}
