// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package app.component;

public final class CacheState extends StandIn {
    public CacheState(Object... parts) {
        super(parts);
    }
}
