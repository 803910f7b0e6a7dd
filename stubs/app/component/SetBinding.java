// Google Mobile Ads stand-in: a set binding of the SDK's internal wiring.
package app.component;

import java.util.List;

public class SetBinding extends StandInFactory {
    public static int marker;

    /** Single-entry providers first, then the providers of collections. */
    public SetBinding(List providers, List collections) {
        super(providers, collections);
    }
}
