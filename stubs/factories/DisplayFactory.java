// Google Mobile Ads stand-in: a provider factory of the SDK's internal wiring.
package factories;

import app.component.StandInFactory;

public final class DisplayFactory extends StandInFactory {
    public DisplayFactory(Object... inputs) {
        super(inputs);
    }
}
