// Google Mobile Ads stand-in: caching of providers, by dagger.
package app.component;

import dagger.internal.DoubleCheck;

public final class ScopedProviders {
    private ScopedProviders() {
    }

    /** A provider that asks the given one once and keeps the value. */
    public static DependencyProvider cached(DependencyProvider provider) {
        return DoubleCheck.provider(provider)::get;
    }
}
