// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package s2;

import app.component.StandIn;

public final class CacheState extends StandIn {
    public CacheState(Object... parts) {
        super(parts);
    }
}
