// Google Mobile Ads stand-in: a set binding of the SDK's service component.
package app.component;

import java.util.List;

public final class SetFactory extends SetBinding {
    /** Single-entry providers first, then the providers of collections. */
    public SetFactory(List providers, List collections) {
        super(providers, collections);
    }

    /** Adds entry to list, then gives the set binding of the providers and collections. */
    public static SetFactory afterAdding(List list, Provider entry, List providers, List collections) {
        list.add(entry);
        return new SetFactory(providers, collections);
    }
}
