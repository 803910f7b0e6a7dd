// Google Mobile Ads stand-in: a set binding of the SDK's service component.
package app.component;

import java.util.List;

public final class SetFactory extends SetBinding {
    /** Single-entry providers first, then the providers of collections. */
    public SetFactory(List providers, List collections) {
        super(providers, collections);
    }
}
