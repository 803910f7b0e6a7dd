// Google Mobile Ads stand-in: a factory helper of the SDK's wiring.
package timing;

import app.component.Provider;
import app.component.StandInFactory;

public final class ClockBindings {
    private ClockBindings() {
    }

    /** A provider built on the given inputs. */
    public static Provider bind(Provider clock, Object time, int kind) {
        return new StandInFactory(clock, time, kind);
    }
}
