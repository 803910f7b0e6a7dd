// Google Mobile Ads stand-in: a value of the SDK's internal wiring.
package records;

import app.component.StandIn;

public final class Registry extends StandIn {
    public Registry(Object... parts) {
        super(parts);
    }
}
