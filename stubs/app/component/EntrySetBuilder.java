// Google Mobile Ads stand-in: builds the SDK's entry sets.
package app.component;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class EntrySetBuilder {
    private final Set set;

    public EntrySetBuilder(int size) {
        set = new LinkedHashSet(size);
    }

    public void add(Object value) {
        set.add(value);
    }

    public void addAll(Collection values) {
        set.addAll(values);
    }

    /** A set of the values added so far, in their order. */
    public EntrySet build() {
        return new EntrySet(Collections.unmodifiableSet(set));
    }
}
