// Google Mobile Ads stand-in: list helpers of the SDK's internal wiring.
package app.component;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    /** An empty list with room for size entries. */
    public static List presized(int size) {
        return new ArrayList(size);
    }
}
