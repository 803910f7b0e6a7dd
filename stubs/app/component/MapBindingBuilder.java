// Google Mobile Ads stand-in: builds the SDK's map bindings.
package app.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBindingBuilder {
    private final Map map;

    public MapBindingBuilder(int size) {
        map = new LinkedHashMap(size);
    }

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    /** A binding of the entries put so far, in their order. */
    public MapBinding build() {
        return new MapBinding(Collections.unmodifiableMap(map));
    }
}
