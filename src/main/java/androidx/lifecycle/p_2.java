package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a map in insertion order; callers put entries into a and read it back.
 */
public final class p_2 {
    public final Map a;

    /** @param expectedSize the number of entries the map is sized for */
    public p_2(int expectedSize) {
        a = new LinkedHashMap(Math.max(16, expectedSize * 4 / 3 + 1));
    }
}
