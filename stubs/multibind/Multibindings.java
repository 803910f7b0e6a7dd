// Google Mobile Ads stand-in: a factory helper of the SDK's wiring.
package multibind;

import app.component.Provider;
import app.component.SetFactory;
import app.component.StandInFactory;

public final class Multibindings {
    private Multibindings() {
    }

    /** A provider built on the given inputs. */
    public static Provider create(SetFactory set, int kind) {
        return new StandInFactory(set, kind);
    }
}
