// Google Mobile Ads stand-in: null checks, by dagger.
package app.component;

import dagger.internal.Preconditions;

public final class Checks {
    public static final DependencyProvider staticSource = new StandInFactory();

    private Checks() {
    }

    /** Throws NullPointerException for null. */
    public static void notNull(Object value) {
        Preconditions.checkNotNull(value);
    }
}
