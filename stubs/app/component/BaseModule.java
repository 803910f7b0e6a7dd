// Google Mobile Ads stand-in: the base module of the SDK's module component.
package app.component;

import java.util.Set;

public final class BaseModule {
    public CodeFetcher fetcher;
    public Set signalSet;
}
