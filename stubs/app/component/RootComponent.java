// Google Mobile Ads stand-in: the SDK's root component, which its host fills in.
package app.component;

import factories.CursorConfig;

public final class RootComponent {
    public ExecutorSource executorSource;
    public SessionSource sessionSource;
    public RootServices rootServices;
    public RootContext rootContext;
    public TimeSource timeSource;
    public CursorConfig cursorConfig;
    public DependencyProvider sharedProvider, settingsProvider, queueProvider, dispatchSource, controlSource,
            analyticsSource, throttleSource, workSource, syncSource, options, notificationSource, storageSource,
            persistenceSource, loaderSource, rootService, accountSource, clockProvider, networkSource, storeProvider,
            outputProvider, eventProvider, profileProvider, monitorProvider, flagSource, handlerProvider,
            queryProvider, logProvider, channelProvider, historySource, lifecycleProvider;
}
