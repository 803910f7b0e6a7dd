/*
 * Builds a dependency graph of providers from a root component, an environment component, settings
 * and a platform, then hands out the objects they produce. The constructor creates every provider
 * in dependency order, passing earlier providers into later factories and grouping related ones
 * into sets through SetFactory. A few hubs feed many of those sets: the data source, clock, sync,
 * preferences, router and session. The constructor itself never calls get(). Values are resolved
 * only when createContext, snapshot, state or an accessor reads a provider.
 */
package app.component;

import android.content.Context;

import bindings.SharedBindings;
import caching.ScopeCache;
import defaults.InteractorDefaults;
import factories.CoordinatorFactory;
import factories.CursorConfig;
import factories.DisplayFactory;
import multibind.Multibindings;
import records.Registry;
import timing.ClockBindings;

import java.util.List;
import java.util.Set;

public final class ServiceComponent extends BaseServiceComponent {
    /**
     * Registry is built with a null argument and is passed only to the cursor factory.
     */
    public final Registry registry;
    public final ScopeCache cache;
    /**
     * The environment component, named serviceComponent in the constructor's parameter list.
     */
    public final EnvironmentComponent environment;
    public final ComponentSettings settings;
    public final DataSource dataSource;
    public final RootComponent config;
    public final Provider controller;
    public final Provider dispatch;
    public final Provider resolver;
    public final Provider validator;
    public final Provider repository;
    public final Provider navigator;
    public final Provider updater;
    public final Provider taskQueue;
    public final Provider listProvider;
    public final Provider sessionProvider;
    public final Provider dispatcher;
    public final Provider catalog;
    public final Provider storage;
    public final Provider services;
    public final Provider sync;
    public final Provider clock;
    public final Provider throttle;
    public final Provider preferences;
    public final Provider analytics;
    public final Provider router;
    public final Provider archive;
    public final Provider display;
    public final Provider theme;
    public final Provider mediator;
    public final Provider eventBus;
    public final Provider counter;
    public final Provider handlers;
    public final Provider filter;
    public final Provider gate;
    /**
     * Handed to the watcher; distinct from the local plugin listener set created in the
     * constructor.
     */
    public final ListenerSet listeners;
    public final Provider finder;
    public final Provider metrics;
    public final Provider indexer;
    public final Provider scheduler;
    public final Provider badges;
    public final Provider ticker;
    public final Provider pipeline;
    public final Provider tracker;
    public final Provider buffer;
    public final Provider probe;
    public final Provider fallback;
    public final Provider coordinator;
    public final Provider watcher;
    public final Provider notifier;
    public final Provider notifications;
    public final Provider events;
    public final Provider syncScheduler;
    public final Provider loader;
    public final Provider requestHandler;
    public final Provider session;
    public final Provider pluginSet;
    public final Platform platform;
    public final Provider cursor;
    public final Provider observer;
    public final Provider mapper;
    public final Provider timer;
    public final Provider interactor;

    // Every SetFactory takes the single-entry providers first and the collection providers second.
    public ServiceComponent(RootComponent rootComponent, EnvironmentComponent serviceComponent, ComponentSettings settings, Platform platform) {
        // Each factory below receives providers built on earlier lines. Moving a line above one of
        // its inputs would read a final field before it is assigned, which Java rejects at compile
        // time.
        this.config = rootComponent;
        this.environment = serviceComponent;
        // This single cache is shared by requestHandler, eventBus and tickerBinding.
        this.cache = new ScopeCache();
        // Local set that only reaches the plugin factory below; the listeners field goes to the
        // watcher instead.
        ListenerSet pluginListeners = new ListenerSet(0);
        this.settings = settings;
        this.platform = platform;
        this.listeners = new ListenerSet();
        this.registry = new Registry((Object) null);
        // One DataSource over the settings is shared by the session, repository, interactor,
        // analytics, sync, notifications, storage, pipeline, preferences, router, throttle, cursor
        // and archive factories.
        this.dataSource = new DataSource(settings);
        Provider contextProvider = serviceComponent.contextProvider;
        SessionSource sessionSource = rootComponent.sessionSource;
        // The session provider needs the environment's context, the data source and the root
        // session source; requestHandler and eventBus are both built on it.
        this.sessionProvider = Scoped.of(new SessionFactory(contextProvider, this.dataSource, sessionSource, 1));
        this.requestHandler = Scoped.of(new RequestHandlerFactory(this.cache, this.sessionProvider, 1));
        // dispatcher comes straight from the root's dispatch source and, unlike most providers
        // here, is not wrapped in Scoped.of; it feeds coordinator and controller.
        this.dispatcher = new StandInFactory(rootComponent.dispatchSource, 0);
        this.repository = Scoped.of(new RepositoryFactory(this.dataSource, 0));
        RootServices rootServices = rootComponent.rootServices;
        Converter interactorConverter = InteractorDefaults.CONVERTER;
        // interactor uses its own InteractorDefaults converter rather than the shared one; mapper
        // and coordinator are built on it, and controller on both of those.
        this.interactor = Scoped.of(new InteractorFactory(this.dataSource, rootServices, this.repository, interactorConverter, 1));
        RootContext rootContext = rootComponent.rootContext;
        this.mapper = Scoped.of(new MapperFactory(rootContext, this.interactor, 0));
        CoordinatorPolicy coordinatorPolicy = StaticBindings.COORDINATOR_POLICY;
        this.coordinator = Scoped.of(new CoordinatorFactory(this.interactor, this.dispatcher, coordinatorPolicy, 1));
        // controller combines dispatcher, mapper, coordinator and two root sources; navigator,
        // updater, gate and indexer all take it as input.
        this.controller = Scoped.of(new ControllerFactory(this.dispatcher, this.mapper, rootComponent.timeSource, this.coordinator, rootComponent.controlSource, 0));
        // This shared converter is passed to many of the bindings and factories below.
        Converter converter = SharedBindings.CONVERTER;
        this.navigator = Scoped.of(new NavigatorFactory(this.controller, converter, this.repository, 0));
        // platformAdapter goes to the plugin binding and also to sync and preferences.
        PlatformAdapter platformAdapter = new PlatformAdapter(platform);
        AdapterBinding adapterBinding = new AdapterBinding(platformAdapter);
        PluginFactory pluginFactory = new PluginFactory(pluginListeners, adapterBinding, 3);
        int marker = SetFactory.marker;
        // Plugin set: two single entries (requestHandler, pluginFactory) and three collections
        // (the environment's base and optional plugins plus navigator). Each presized count equals
        // the adds that follow, and most sets below are sized the same way.
        List pluginProviders = Lists.presized(2);
        List pluginCollections = Lists.presized(3);
        pluginCollections.add(serviceComponent.basePlugins);
        pluginCollections.add(serviceComponent.optionalPlugins);
        pluginProviders.add(this.requestHandler);
        pluginCollections.add(this.navigator);
        pluginProviders.add(pluginFactory);
        this.pluginSet = Multibindings.create(new SetFactory(pluginProviders, pluginCollections), 3);
        // Every clock-based provider below (timer, finder, filter, notifier, counter, scheduler,
        // badges) pairs this clock with the root time source.
        this.clock = Scoped.of(SharedBindings.CLOCK_FACTORY);
        // timer and counter are both produced by ClockBindings.bind from clock and time source,
        // differing only in the last argument; timer joins the service set, counter the display
        // set.
        this.timer = ClockBindings.bind(this.clock, rootComponent.timeSource, 0);
        // Two wrappers over the same settings: settingsAdapter feeds sync, notifications and
        // storage, while settingsReader feeds analytics.
        SettingsAdapter settingsAdapter = new SettingsAdapter(settings);
        SettingsReader settingsReader = new SettingsReader(settings);
        // analytics has to exist before sync, which takes it as an input.
        this.analytics = Scoped.of(new AnalyticsFactory(rootComponent.analyticsSource, rootComponent.throttleSource, this.dataSource, settingsReader, serviceComponent.analyticsConfig, 2));
        PlatformBinding platformBinding = new PlatformBinding(2, platform);
        // sync is rewrapped five times below with the shared converter: for the service, handler,
        // task, theme and badge sets.
        this.sync = Scoped.of(new SyncFactory(rootComponent.rootContext, rootComponent.timeSource, rootComponent.workSource, settingsAdapter, this.dataSource, serviceComponent.syncConfig, this.analytics, platformBinding, platformAdapter, rootComponent.syncSource, serviceComponent.syncOptions, rootComponent.options, serviceComponent.analyticsConfig));
        SyncBinding syncBinding = new SyncBinding(this.sync, converter, 1);
        // notifications and storage are consumed as a pair by syncScheduler, tracker, fallback and
        // probe, each of which also gets the shared converter.
        this.notifications = Scoped.of(new NotificationsFactory(rootComponent.rootContext, rootComponent.notificationSource, rootComponent.storageSource, settingsAdapter, this.dataSource, rootComponent.analyticsSource));
        this.storage = Scoped.of(new StorageFactory(rootComponent.rootContext, rootComponent.notificationSource, settingsAdapter, this.dataSource, rootComponent.analyticsSource, rootComponent.persistenceSource, serviceComponent.storageConfig, 0));
        this.syncScheduler = Scoped.of(new SyncSchedulerFactory(this.notifications, converter, this.storage, 1));
        this.finder = Scoped.of(new FinderFactory(this.clock, rootComponent.timeSource, 1));
        this.filter = Scoped.of(new FilterFactory(this.clock, rootComponent.timeSource, 3));
        // Pipeline: filter is combined with the environment's pipeline stages, and that set is
        // wrapped by a second FilterFactory together with the data source.
        List pipelineProviders = Lists.presized(1);
        List pipelineCollections = Lists.presized(1);
        pipelineCollections.add(serviceComponent.pipelineStages);
        pipelineProviders.add(this.filter);
        this.pipeline = Scoped.of(new FilterFactory(new SetFactory(pipelineProviders, pipelineCollections), this.dataSource, 4));
        // pipelineBinding and syncConverterBinding are used only as single entries of the handler
        // set.
        ConverterBinding pipelineBinding = new ConverterBinding(this.pipeline, converter, 0);
        ConverterBinding syncConverterBinding = new ConverterBinding(this.sync, converter, 1);
        this.updater = Scoped.of(new UpdaterFactory(this.controller, this.repository, 0));
        SharedPolicy sharedPolicy = StaticBindings.SHARED_POLICY;
        // preferences reaches three sets through separate wrappers: PreferencesBinding for
        // handlers, PreferencesAdapter for theme and PreferencesLink for dispatch.
        this.preferences = Scoped.of(new ControllerFactory(rootComponent.rootContext, platformAdapter, this.dataSource, rootComponent.rootServices, sharedPolicy, 1));
        PreferencesBinding preferencesBinding = new PreferencesBinding(platform, this.preferences, 2);
        // Handler set: seven single entries and three collections, with updater contributed as a
        // collection; router is built from this set, so the set must be complete first.
        List handlerProviders = Lists.presized(7);
        List handlerCollections = Lists.presized(3);
        handlerProviders.add(serviceComponent.defaultHandler);
        handlerProviders.add(serviceComponent.fallbackHandler);
        handlerCollections.add(serviceComponent.defaultHandlers);
        handlerCollections.add(serviceComponent.extraHandlers);
        handlerProviders.add(this.syncScheduler);
        handlerProviders.add(this.finder);
        handlerProviders.add(pipelineBinding);
        handlerProviders.add(syncConverterBinding);
        handlerCollections.add(this.updater);
        handlerProviders.add(preferencesBinding);
        this.handlers = Scoped.of(new HandlersFactory(new SetFactory(handlerProviders, handlerCollections), 1));
        // router takes the handler set and is exposed four ways: RouterBinding for services,
        // TickerBinding for the validator, RouterLink for badges and RequestHandlerFactory for the
        // archive. createContext also asks the platform for its entries.
        this.router = Scoped.of(new RouterFactory(this.handlers, this.dataSource, rootComponent.workSource, converter, 0));
        RouterBinding routerBinding = new RouterBinding(platform, this.router, 1);
        RootContext loaderContext = rootComponent.rootContext;
        // loaderOrigin is read here and again by the theme's cursor factory.
        LoaderInput loaderInput = new LoaderInput(loaderContext, serviceComponent.loaderOrigin);
        LoaderPlatform loaderPlatform = new LoaderPlatform(platform);
        this.loader = Scoped.of(new LoaderFactory(loaderInput, loaderContext, rootComponent.loaderSource, loaderPlatform, sharedPolicy, 0));
        LoaderBinding loaderBinding = new LoaderBinding(platform, this.loader, 1);
        // Service set: the environment's core and auxiliary services as single entries and
        // collections, plus timer, syncBinding and loaderBinding; routerBinding is added as a
        // collection. ticker is later derived from this set.
        List serviceProviders = Lists.presized(5);
        List serviceCollections = Lists.presized(3);
        serviceProviders.add(this.environment.coreService);
        serviceCollections.add(this.environment.coreServices);
        serviceCollections.add(this.environment.auxiliaryServices);
        serviceProviders.add(this.environment.auxiliaryService);
        serviceProviders.add(this.timer);
        serviceProviders.add(syncBinding);
        serviceCollections.add(routerBinding);
        serviceProviders.add(loaderBinding);
        this.services = Scoped.of(new RepositoryFactory(new SetFactory(serviceProviders, serviceCollections), 1));
        this.tracker = Scoped.of(new TrackerFactory(this.notifications, converter, this.storage, 1));
        this.notifier = Scoped.of(new MapperFactory(this.clock, this.config.timeSource, 1));
        FinderFactory syncFinder = new FinderFactory(this.sync, converter, 0);
        // Task set: the environment's primary and secondary tasks and task collections, plus
        // tracker, notifier and syncFinder. Like pluginSet and mediator, it is created through
        // Multibindings.create rather than Scoped.of.
        List taskProviders = Lists.presized(5);
        List taskCollections = Lists.presized(2);
        taskProviders.add(this.environment.primaryTask);
        taskProviders.add(this.environment.secondaryTask);
        taskCollections.add(this.environment.primaryTasks);
        taskCollections.add(this.environment.secondaryTasks);
        taskProviders.add(this.tracker);
        taskProviders.add(this.notifier);
        taskProviders.add(syncFinder);
        this.taskQueue = Multibindings.create(new SetFactory(taskProviders, taskCollections), 2);
        // throttle joins the data source and the root throttle source; its ThrottleBinding is the
        // mediator set's only single entry.
        this.throttle = Scoped.of(new ThrottleFactory(this.dataSource, this.config.throttleSource, 0));
        ThrottleBinding throttleBinding = new ThrottleBinding(this.throttle, converter, 0);
        List mediatorProviders = Lists.presized(1);
        List mediatorCollections = Lists.presized(1);
        mediatorCollections.add(this.environment.mediatorEntries);
        mediatorProviders.add(throttleBinding);
        this.mediator = Multibindings.create(new SetFactory(mediatorProviders, mediatorCollections), 4);
        this.counter = ClockBindings.bind(this.clock, this.config.timeSource, 1);
        // Display set: counter plus the environment's display entries; the catalog takes it as its
        // last input.
        List displayProviders = Lists.presized(1);
        List displayCollections = Lists.presized(1);
        displayCollections.add(this.environment.displayEntries);
        displayProviders.add(this.counter);
        this.display = Scoped.of(new DisplayFactory(new SetFactory(displayProviders, displayCollections), 1));
        // eventBus shares the cache and session provider with requestHandler and becomes a single
        // entry of the theme set.
        this.eventBus = Scoped.of(new EventBusFactory(this.cache, this.sessionProvider, 1));
        FilterFactory syncFilter = new FilterFactory(this.sync, converter, 2);
        PreferencesAdapter preferencesAdapter = new PreferencesAdapter(platform, this.preferences, 2);
        // A second CursorFactory, built from the platform and loaderOrigin; it is separate from
        // the cursor field built later from the registry and cursorConfig.
        CursorFactory themeCursor = new CursorFactory(platform, this.environment.contextProvider, this.config.rootServices, this.dataSource, this.environment.loaderOrigin, 1);
        // Theme set: eight single entries (four environment styles, eventBus, syncFilter,
        // preferencesAdapter, themeCursor) and the three style collections.
        List themeProviders = Lists.presized(8);
        List themeCollections = Lists.presized(3);
        themeProviders.add(this.environment.baseStyle);
        themeProviders.add(this.environment.accentStyle);
        themeProviders.add(this.environment.textStyle);
        themeCollections.add(this.environment.baseStyles);
        themeCollections.add(this.environment.accentStyles);
        themeCollections.add(this.environment.textStyles);
        themeProviders.add(this.environment.iconStyle);
        themeProviders.add(this.eventBus);
        themeProviders.add(syncFilter);
        themeProviders.add(preferencesAdapter);
        themeProviders.add(themeCursor);
        this.theme = Scoped.of(new ThemeFactory(new SetFactory(themeProviders, themeCollections), 0));
        // ticker is derived from the service set and is not wrapped in Scoped.of; tickerBinding
        // adds the shared cache and enters the dispatch set.
        this.ticker = new StandInFactory(this.services, 1);
        TickerBinding tickerBinding = new TickerBinding(this.cache, this.ticker, 1);
        this.scheduler = Scoped.of(new SchedulerFactory(this.clock, this.config.timeSource, 1));
        this.gate = Scoped.of(new GateFactory(this.controller, converter, this.repository, 0));
        PreferencesLink preferencesLink = new PreferencesLink(platform, this.preferences, 3);
        // Dispatch set: tickerBinding, scheduler and preferencesLink as single entries, with gate
        // added as a collection beside the environment's dispatch entries; metrics later combines
        // dispatch with observer.
        List dispatchProviders = Lists.presized(3);
        List dispatchCollections = Lists.presized(2);
        dispatchCollections.add(this.environment.dispatchEntries);
        dispatchProviders.add(tickerBinding);
        dispatchProviders.add(this.scheduler);
        dispatchCollections.add(this.gate);
        dispatchProviders.add(preferencesLink);
        this.dispatch = Scoped.of(new DispatchFactory(new SetFactory(dispatchProviders, dispatchCollections), 2));
        // The resolver set has no single entries: the presized(0) list stays empty and only the
        // environment's resolver entries are contributed.
        List resolverProviders = Lists.presized(0);
        List resolverCollections = Lists.presized(1);
        resolverCollections.add(this.environment.resolverEntries);
        this.resolver = Scoped.of(new ResolverFactory(new SetFactory(resolverProviders, resolverCollections)));
        this.fallback = Scoped.of(new GateFactory(this.notifications, converter, this.storage, 1));
        TickerBinding routerTicker = new TickerBinding(platform, this.router, 2);
        // Validator set: fallback as its one single entry and the router's TickerBinding as its
        // one collection.
        List validatorProviders = Lists.presized(1);
        List validatorCollections = Lists.presized(1);
        validatorProviders.add(this.fallback);
        validatorCollections.add(routerTicker);
        this.validator = Scoped.of(new ValidatorFactory(new SetFactory(validatorProviders, validatorCollections), 1));
        this.badges = Scoped.of(new ThrottleBinding(this.clock, this.config.timeSource, 1));
        SchedulerFactory syncScheduling = new SchedulerFactory(this.sync, converter, 0);
        RouterLink routerLink = new RouterLink(platform, this.router, 2);
        // session comes from the root context and analyticsConfig. It reaches badges via
        // SessionBinding, observer via PluginFactory, and createContext directly.
        this.session = Scoped.of(new SchedulerFactory(this.config.rootContext, this.environment.analyticsConfig, 7));
        SessionBinding sessionBinding = new SessionBinding(platform, this.session, 0);
        // Badge set: badges, syncScheduling and sessionBinding, with routerLink beside the
        // environment's badge entries. It is wrapped in BadgeSet rather than Scoped.of and used
        // only to build events.
        List badgeProviders = Lists.presized(3);
        List badgeCollections = Lists.presized(2);
        badgeCollections.add(this.environment.badgeEntries);
        badgeProviders.add(this.badges);
        badgeProviders.add(syncScheduling);
        badgeCollections.add(routerLink);
        badgeProviders.add(sessionBinding);
        BadgeSet badgeSet = new BadgeSet(new SetFactory(badgeProviders, badgeCollections));
        this.probe = Scoped.of(new ProbeFactory(this.notifications, converter, this.storage, 1));
        List probeProviders = Lists.presized(1);
        // The probe set is assembled through SetFactory.afterAdding with probe and an empty
        // collection list, instead of by filling the lists first.
        SetFactory probeSet = SetFactory.afterAdding(probeProviders, this.probe, probeProviders, Lists.presized(0));
        // events combines the badge and probe sets with the root work source; createContext,
        // snapshot and state all read it.
        this.events = Scoped.of(new EventsFactory(badgeSet, probeSet, converter, this.config.workSource, 0));
        // buffer is built on pluginSet, so observer, and through it metrics, depend on the plugin
        // set.
        this.buffer = Scoped.of(new BufferFactory(this.pluginSet, 1));
        BufferBinding bufferBinding = new BufferBinding(this.buffer, 3);
        PluginFactory sessionPlugin = new PluginFactory(platform, this.session, 2);
        List observerProviders = Lists.presized(1);
        List observerCollections = Lists.presized(1);
        observerCollections.add(bufferBinding);
        observerProviders.add(sessionPlugin);
        this.observer = Scoped.of(new HandlersFactory(new SetFactory(observerProviders, observerCollections), 2));
        this.metrics = Scoped.of(new FilterFactory(this.dispatch, this.observer, 5));
        this.indexer = Scoped.of(new IndexerFactory(this.controller, converter, this.repository, 0));
        RequestHandlerFactory routerRequests = new RequestHandlerFactory(platform, this.router, 2);
        List archiveProviders = Lists.presized(0);
        List archiveCollections = Lists.presized(3);
        archiveCollections.add(this.environment.archiveEntries);
        archiveCollections.add(this.indexer);
        archiveCollections.add(routerRequests);
        // The archive set has only collections: the environment's archive entries, indexer and
        // routerRequests.
        this.archive = Scoped.of(new NavigatorFactory(this.environment.contextProvider, new SetFactory(archiveProviders, archiveCollections), this.dataSource, 1));
        CursorConfig cursorConfig = this.config.cursorConfig;
        // cursor must be built before watcher, which takes it together with the listeners field.
        this.cursor = Scoped.of(new CursorFactory(this.registry, this.environment.contextProvider, this.config.rootServices, this.dataSource, cursorConfig, 0));
        this.watcher = Scoped.of(new WatcherFactory(this.listeners, this.environment.contextProvider, this.cursor, 0));
        SessionBinding timeBinding = new SessionBinding(platform, this.config.timeSource, 1);
        List listProviders = Lists.presized(1);
        List listCollections = Lists.presized(1);
        listCollections.add(this.environment.listEntries);
        listProviders.add(timeBinding);
        // listProvider wraps a set of timeBinding plus the environment's list entries.
        this.listProvider = Scoped.of(new ThemeFactory(new SetFactory(listProviders, listCollections), 1));
        // catalog is built last because its seventeen inputs include taskQueue, services,
        // dispatch, archive, controller, watcher, cursor, listProvider and display.
        this.catalog = Scoped.of(new CatalogFactory(this.taskQueue, this.services, this.environment.catalogSource, this.dispatch, this.environment.environmentState, this.config.timeSource, this.archive, this.controller, this.watcher, this.cursor, this.config.syncSource, this.listProvider, this.config.analyticsSource, this.config.throttleSource, this.config.storageSource, this.config.persistenceSource, this.display));
    }

    /**
     * Assembles a new ServiceContext on every call from the settings and the current provider
     * values. The settings' scope and worker pool are cast and passed to Checks.notNull before
     * use.
     */
    @Override
    public final ServiceContext createContext() {
        ExecutionScope executionScope = (ExecutionScope) this.settings.scope;
        Checks.notNull(executionScope);
        WorkerPool workerPool = (WorkerPool) this.settings.workerPool;
        Checks.notNull(workerPool);
        PluginSet plugins = (PluginSet) this.pluginSet.get();
        Theme currentTheme = (Theme) this.theme.get();
        ModuleOptions moduleOptions = this.environment.module.options;
        // The same workerPool field is read again for the request config and checked on its own.
        WorkerPool requestPool = (WorkerPool) this.settings.workerPool;
        Checks.notNull(requestPool);
        String label = (String) this.settings.label;
        SessionInfo sessionInfo = (SessionInfo) this.environment.sessionInfo.get();
        SettingsSnapshot snapshot = this.settings.snapshot();
        String tag = (String) this.environment.tag.get();
        RequestConfig requestConfig = new RequestConfig(requestPool, label, sessionInfo, snapshot, tag);
        Clock currentClock = (Clock) this.clock.get();
        int marker = EntrySet.marker;
        // Recorder entries: the module's initial plugins, followed by the environment's recorder
        // tagged EntryKinds.DEFAULT.
        EntrySetBuilder recorderEntries = new EntrySetBuilder(2);
        recorderEntries.addAll(this.environment.module.initialPlugins);
        Recorder recorder = (Recorder) this.environment.recorder.get();
        EntryKind defaultKind = EntryKinds.DEFAULT;
        Checks.notNull(defaultKind);
        recorderEntries.add(new KindedEntry(recorder, defaultKind));
        EntrySet recorderSet = recorderEntries.build();
        RecorderSet recorders = new RecorderSet(recorderSet);
        // The eight values gathered above go in this order: scope, worker pool, plugins, theme,
        // module options, request config, clock, recorders.
        ContextConfig contextConfig = new ContextConfig(executionScope, workerPool, plugins, currentTheme, moduleOptions, requestConfig, currentClock, recorders);
        Context context = (Context) this.environment.contextProvider.get();
        PlatformHandle handle = this.platform.handle;
        // Route entries: the platform's entries for the current router, then loader and session,
        // both tagged EntryKinds.SHARED.
        EntrySetBuilder routeEntries = new EntrySetBuilder(3);
        Set routes = this.platform.entriesFor((Router) this.router.get());
        Checks.notNull(routes);
        routeEntries.addAll(routes);
        Loader currentLoader = (Loader) this.loader.get();
        EntryKind sharedKind = EntryKinds.SHARED;
        routeEntries.add(new KindedEntry(currentLoader, sharedKind));
        Session currentSession = (Session) this.session.get();
        routeEntries.add(new KindedEntry(currentSession, sharedKind));
        EntrySet routeSet = routeEntries.build();
        EntryRegistry entryRegistry = new EntryRegistry(routeSet);
        PlatformConfig platformConfig = this.platform.config;
        Checks.notNull(platformConfig);
        Ticker currentTicker = (Ticker) this.ticker.get();
        RootService rootService = (RootService) this.config.rootService.get();
        EventStream eventStream = (EventStream) this.events.get();
        // Bundles the config, Android context, platform handle, route registry, platform config,
        // ticker, root service and event stream.
        return new ServiceContext(contextConfig, context, handle, entryRegistry, platformConfig, currentTicker, rootService, eventStream);
    }

    /**
     * Reads ten providers in a fixed order; mediator, metrics, pluginSet and catalog are not
     * included.
     */
    public final ComponentSnapshot snapshot() {
        return new ComponentSnapshot((TaskQueue) this.taskQueue.get(), (Display) this.display.get(), (HandlerSet) this.handlers.get(), (ServiceSet) this.services.get(), (Theme) this.theme.get(), (EnvironmentState) this.environment.environmentState.get(), (Dispatch) this.dispatch.get(), (Resolver) this.resolver.get(), (Validator) this.validator.get(), (EventStream) this.events.get());
    }

    /**
     * Reads the same ten providers in the same order as snapshot() but wraps them in
     * ComponentState; keep both argument lists in step when changing either.
     */
    public final ComponentState state() {
        return new ComponentState((TaskQueue) this.taskQueue.get(), (Display) this.display.get(), (HandlerSet) this.handlers.get(), (ServiceSet) this.services.get(), (Theme) this.theme.get(), (EnvironmentState) this.environment.environmentState.get(), (Dispatch) this.dispatch.get(), (Resolver) this.resolver.get(), (Validator) this.validator.get(), (EventStream) this.events.get());
    }

    /**
     * This is the same plugin set value that createContext places into ContextConfig.
     */
    public final PluginSet pluginSet() {
        return (PluginSet) this.pluginSet.get();
    }

    /**
     * The catalog and its seventeen inputs are resolved here on demand.
     */
    public final Catalog catalog() {
        return (Catalog) this.catalog.get();
    }

    /**
     * These four accessors override BaseServiceComponent. Each casts the provider's current value,
     * so a provider yielding another type throws ClassCastException.
     */
    @Override
    public final TaskQueue taskQueue() {
        return (TaskQueue) this.taskQueue.get();
    }

    @Override
    public final HandlerSet handlers() {
        return (HandlerSet) this.handlers.get();
    }

    @Override
    public final Mediator mediator() {
        return (Mediator) this.mediator.get();
    }

    @Override
    public final Metrics metrics() {
        return (Metrics) this.metrics.get();
    }

    /**
     * This same dispatch value also appears in snapshot() and state().
     */
    public final Dispatch dispatch() {
        return (Dispatch) this.dispatch.get();
    }
}
