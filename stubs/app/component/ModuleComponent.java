// Google Mobile Ads stand-in: the SDK's module component, which its host fills in.
package app.component;

public final class ModuleComponent {
    public BaseModule baseModule;
    public DependencyProvider contextProvider, locator, sessionProvider, syncProvider, workerProvider,
            notifierProvider, loggerBindings, loggerDefaults, sorterBinding, sentinelFactory, bundleSources,
            bundleExtras, bundleCollections, bundleDefaults, mailSettings, listenerSource, listenerCollection,
            listenerDefaults, listenerExtras, summarySource, summaryExtras, summaryCollection, summaryDefaults,
            trackerBinding, inboxBinding, sentinelSource, sentinelExtras, sentinelInputs, sentinelCollection,
            sentinelDefaults, sentinelOutputs, sentinelHooks, sinkBinding, watcherBinding, mediatorBinding,
            alertsBinding, routerBinding, viewProvider, versionProvider, counterProvider, codeProvider,
            reportProvider, feedbackProvider;
}
