// Google Mobile Ads stand-in: caching of providers, by dagger.
package app.component;

import dagger.internal.DoubleCheck;

public final class Scoped {
    private Scoped() {
    }

    /** A provider that asks the given one once and keeps the value. */
    public static Provider of(Provider provider) {
        return DoubleCheck.provider(provider)::get;
    }
}
