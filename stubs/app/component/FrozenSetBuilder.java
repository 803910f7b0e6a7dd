// Google Mobile Ads stand-in: builds the SDK's listener sets.
package app.component;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FrozenSetBuilder {
    private final Set set;

    public FrozenSetBuilder(int size) {
        set = new LinkedHashSet(size);
    }

    public void add(Object value) {
        set.add(value);
    }

    public void addAll(Collection values) {
        set.addAll(values);
    }

    /** A set of the values added so far, in their order. */
    public FrozenSet build() {
        return new FrozenSet(Collections.unmodifiableSet(set));
    }
}
