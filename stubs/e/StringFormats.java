// Google Mobile Ads stand-in: a factory helper of the SDK's wiring.
package e;

import app.component.DependencyProvider;
import app.component.SetBinding;
import app.component.StandInFactory;

public final class StringFormats {
    private StringFormats() {
    }

    /** A provider built on the given inputs. */
    public static DependencyProvider combine(SetBinding set, int kind) {
        return new StandInFactory(set, kind);
    }
}
