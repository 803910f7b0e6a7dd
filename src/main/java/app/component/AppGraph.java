/*
 * Builds the application-level dependency graph once, in the constructor, from a RootComponent and
 * an EnvConfig, and exposes the resulting providers and factories as public final fields. The
 * root's executor source, settings provider and queue provider, together with the SharedBindings
 * time source, are passed into many factories. Small Env*Source adapters wrap the config for
 * factories that need environment data. Four stage providers go into a TaskStage-keyed map that
 * builds payloadSource, which then feeds tokenSource, so these steps must run in that order.
 */
package app.component;

import android.content.pm.PackageInfo;

import bindings.SharedBindings;

import java.util.List;

public final class AppGraph {

    /**
     * Kept after construction because buildInfo reads its owner's extras and package info.
     */
    public final EnvConfig config;
    public final RootComponent root;
    public final ReportSourceFactory reportSource;
    public final DependencyProvider pendingHandles;
    public final DependencyProvider provider;
    public final DependencyProvider payloadSource;
    public final DependencyProvider languages;
    public final EventSinkFactory eventSink;
    public final DependencyProvider countries;
    public final LocatorFactory locator;
    public final ConfigSourceFactory httpConfig;
    public final DependencyProvider tokenSource;
    public final TimerHubFactory timerHub;
    public final SessionMapFactory sessionMap;
    public final UploaderFactory uploader;
    public final DependencyProvider modelDefs;
    public final ClientSourceFactory clientSource;
    public final ConfigSourceFactory cookieSource;

    /**
     * Assigns root and config first because every later step reads a root provider or wraps
     * config, and later factories consume the results of earlier lines.
     */
    public AppGraph(RootComponent root, EnvConfig config) {
        this.root = root;
        this.config = config;

        provider = ScopedProviders.cached(new WrappingFactory(root.sharedProvider, 5));

        final EnvOwnerSource ownerSource = new EnvOwnerSource(config);
        final EnvSignalSource signalSource = new EnvSignalSource(config);
        final EnvSettingsSource settingsSource = new EnvSettingsSource(config);
        // These locals go into several factories below, so eventSink, uploader, cookieSource and
        // the others all receive the same executor source, settings provider and time source
        // instances.
        final ModuleSettings settings = UrlModule.settings;
        final ExecutorSource executorSource = root.executorSource;
        final DependencyProvider provider2 = root.settingsProvider;
        final TimeSource timeSource = SharedBindings.timeSource;
        eventSink = new EventSinkFactory(settings, executorSource, provider2, timeSource, ownerSource, signalSource, settingsSource, 2);
        // One modeSource is shared by timerHub, uploader, reportSource, clientSource and
        // sessionMap.
        final EnvModeSource modeSource = new EnvModeSource(config);
        timerHub = new TimerHubFactory(Checks.staticSource, executorSource, modeSource, 2);
        final DependencyProvider queue = root.queueProvider;
        uploader = new UploaderFactory(settings, ownerSource, executorSource, queue, provider2, timeSource, modeSource, 1);
        // httpConfig and cookieSource are two separate ConfigSourceFactory instances: this one
        // uses the policy source and the time source, and the other uses cookie defaults and the
        // settings provider.
        final ConfigSourceFactory configFactory = new ConfigSourceFactory(SharedBindings.policySource, timeSource, executorSource, 2);
        httpConfig = configFactory;
        reportSource = new ReportSourceFactory(ReportDefaults.source, timeSource, modeSource, 4);
        cookieSource = new ConfigSourceFactory(CookieModule.defaults, provider2, executorSource, 3);
        locator = new LocatorFactory(timeSource, 6);
        clientSource = new ClientSourceFactory(queue, new EnvClientSource(config), settingsSource, SignalModule.uploadDefaults, timeSource, modeSource, provider2, 1);
        sessionMap = new SessionMapFactory(modeSource, queue, provider2);
        EnvDataFactory envData = new EnvDataFactory(3, config);
        // Each stage provider is stored both in its own field and in the stage map below, so the
        // map and the field refer to the same provider object.
        final DependencyProvider provider3 = ScopedProviders.cached(SignalModule.gmsSignalsFactory);
        countries = provider3;
        final DependencyProvider provider4 = ScopedProviders.cached(UrlModule.buildUrlFactory);
        languages = provider4;
        final DependencyProvider provider5 = ScopedProviders.cached(ListFactories.httpFactory);
        modelDefs = provider5;
        final DependencyProvider provider6 = ScopedProviders.cached(PreProcessModule.factory);
        pendingHandles = provider6;
        int i = MapBinding.marker;
        // The builder argument, 4, equals the number of put calls that follow, one per TaskStage.
        final MapBindingBuilder builder = new MapBindingBuilder(4);
        builder.put(TaskStage.GMS_SIGNALS, provider3);
        builder.put(TaskStage.BUILD_URL, provider4);
        builder.put(TaskStage.HTTP, provider5);
        builder.put(TaskStage.PRE_PROCESS, provider6);
        final MapBinding stageMap = builder.build();
        // payloadSource consumes envData and the finished stage map, so all four stage providers
        // must exist before this line.
        payloadSource = ScopedProviders.cached(new PayloadFactory(envData, root.executorSource, timeSource, stageMap, 0));
        int i2 = SetBinding.marker;
        final List items = ListFactories.presized(0);
        final List extras = ListFactories.presized(1);
        // tokenSet is built from payloadSource, which is why tokenSource comes last.
        final SetBinding tokenSet = SetFactory.afterAdding(extras, payloadSource, items, extras);
        tokenSource = ScopedProviders.cached(new TokenSourceFactory(timeSource, provider2, new TokenSetFactory(tokenSet), 4));
    }

    /**
     * Reads the primary task runner and the "ms" extra from config.owner, passes each through
     * Checks.notNull, and pairs them in a new BuildInfo.
     */
    public final BuildInfo buildInfo() {
        final TaskRunner runner = TaskRunners.primary;
        Checks.notNull(runner);
        final String string = config.owner.extras.getString("ms");
        Checks.notNull(string);
        final PackageInfo packageInfo = config.owner.packageInfo;
        return new BuildInfo(runner, string);
    }
}
