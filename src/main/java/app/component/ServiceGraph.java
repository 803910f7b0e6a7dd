/*
 * Builds a service-level dependency graph on top of a RootComponent and a ModuleComponent, taking
 * request inputs from ServiceArgs and a RequestContext. The constructor creates every provider in
 * dependency order, and each factory receives providers built on earlier lines. Many providers are
 * wrapped with ScopedProviders.cached, and many are gathered into SetBinding collections that mix
 * module-supplied bindings with local ones. After construction the other methods call get() on
 * these providers and cast the values. The getters return single values, buildSnapshot returns a
 * fixed group of eleven, and buildRuntime assembles a ServiceRuntime from args, module and root
 * state plus fresh provider reads.
 */
package app.component;

import android.content.Context;

import java.util.List;
import java.util.Set;

import bindings.SharedBindings;

public final class ServiceGraph extends ServiceGraphBase {

    public final DependencyProvider dispatcher;
    public final DependencyProvider loader;
    /**
     * Supplies source, target, alias and details to buildRuntime, and is also wrapped by gate and
     * the two args factories.
     */
    public final ServiceArgs args;
    public final DependencyProvider sorter;
    public final DependencyProvider footerProvider;
    public final DependencyProvider mailer;
    /**
     * Wrapped by many context entry factories and read directly by buildRuntime for its settings,
     * params and collected listener bindings.
     */
    public final RequestContext context;
    public final DependencyProvider syncWorker;
    public final DependencyProvider stats;
    public final RootComponent root;
    public final DependencyProvider notifier;
    public final ModuleComponent module;
    public final DependencyProvider uiState;
    public final DependencyProvider summaryCenter;
    public final DependencyProvider bundleProvider;
    public final DependencyProvider tracker;
    public final DependencyProvider builder;
    public final DependencyProvider eventBus;
    public final DependencyProvider loaderSource;
    public final DependencyProvider tokenStore;
    public final DependencyProvider hub;
    public final DependencyProvider factory;
    public final DependencyProvider uploadQueue;
    public final DependencyProvider headerProvider;
    public final DependencyProvider limiter;
    public final DependencyProvider listener;
    public final DependencyProvider state;
    public final DependencyProvider mediator;
    public final DependencyProvider sentinel;
    public final DependencyProvider index;
    public final DependencyProvider connector;
    public final DependencyProvider inbox;
    public final DependencyProvider timer;
    public final DependencyProvider gateway;
    public final UrlModule shared;
    public final DependencyProvider decoder;
    public final DependencyProvider tokenSource;
    public final DependencyProvider retry;
    public final DependencyProvider watcher;
    public final DependencyProvider timerSource;
    public final DependencyProvider graph;
    public final DependencyProvider handle;
    public final DependencyProvider accountStore;
    public final DependencyProvider router;
    public final DependencyProvider history;
    public final DependencyProvider clock;
    public final CacheState cache;
    public final DependencyProvider logger;
    public final DependencyProvider bridge;
    public final DependencyProvider clientFactory;
    public final PendingState pending;
    public final DependencyProvider profileSource;
    public final DependencyProvider scheduler;
    public final DependencyProvider responseMapper;
    public final DependencyProvider config;
    public final DependencyProvider feed;
    public final DependencyProvider alerts;
    public final DependencyProvider sessionHolder;
    public final DependencyProvider sink;
    public final GateFactory gate;
    public final DependencyProvider networkFactory;
    public final DependencyProvider requestFactory;
    public final DependencyProvider listSource;
    public final DependencyProvider listStore;
    public final DependencyProvider prefs;
    public final DependencyProvider requestMonitor;

    /**
     * Every field is final and assigned here exactly once. A blank final field cannot be read by
     * simple name before it is assigned, and locals must be declared before use, so a step can
     * move only to a point after all of its inputs are built.
     */
    public ServiceGraph(RootComponent root, ModuleComponent module, ServiceArgs args, RequestContext context) {
        this.root = root;
        this.module = module;
        // A single PendingState instance is shared by sessionHolder, limiter and handleEntry.
        this.pending = new PendingState();
        // Used only by seedEntry, which becomes part of the logger set.
        final UrlModule seedModule = new UrlModule(0);
        this.args = args;
        this.context = context;
        // A UrlModule separate from seedModule, consumed only by the stats provider.
        this.shared = new UrlModule();
        // Created with a null argument and consumed only by history.
        this.cache = new CacheState((Object) null);
        // gate wraps args and is passed to many factories below, including accountStore, config,
        // networkFactory, loader, scheduler and history.
        this.gate = new GateFactory(args);

        // accountStore must come before sessionHolder and limiter, which both take it together
        // with pending.
        accountStore = ScopedProviders.cached(new AccountStoreFactory(module.contextProvider, this.gate, root.accountSource, 1));
        sessionHolder = ScopedProviders.cached(new SessionHolderFactory(pending, accountStore, 1));
        // clock wraps root.clockProvider without ScopedProviders.cached, unlike the providers
        // around it. It feeds responseMapper and requestFactory.
        clock = new StandInFactory(root.clockProvider, 0);
        config = ScopedProviders.cached(new ConfigFactory(this.gate, 0));
        // networkFactory needs config, so config is built first. tokenSource and responseMapper
        // both read networkFactory, and requestFactory then combines clock, tokenSource and
        // responseMapper with root's store and output providers.
        networkFactory = ScopedProviders.cached(new NetworkFactory(this.gate, root.networkSource, config, module.locator, 1));
        final ExecutorSource executorSource = root.executorSource;
        tokenSource = ScopedProviders.cached(new TokenFactory(executorSource, networkFactory, 0));
        responseMapper = ScopedProviders.cached(new ResponseMapperFactory(networkFactory, clock, MapperDefaults.settings, 1));
        requestFactory = ScopedProviders.cached(new RequestBuilderFactory(clock, tokenSource, root.storeProvider, responseMapper, root.outputProvider, 0));

        final TimeSource timeSource = SharedBindings.timeSource;
        // configProvider is simply config. uploadQueue, gateway, retry and requestMonitor all take
        // requestFactory and configProvider, and all except gateway also take timeSource.
        final DependencyProvider configProvider = config;
        uploadQueue = ScopedProviders.cached(new QueueFactory(requestFactory, timeSource, configProvider, 0));

        // contextFactory wraps the request context and is reused by wrapperFactory, syncWorker and
        // clientFactory.
        final ContextFactory contextFactory = new ContextFactory(context);
        final ContextWrapperFactory wrapperFactory = new ContextWrapperFactory(contextFactory);
        final EntryFactory seedEntry = new EntryFactory(seedModule, wrapperFactory, 3);
        int marker = SetBinding.marker;
        // Each SetBinding is fed by presized lists whose argument equals the add calls that
        // follow. Here slots gets 2 (sessionHolder, seedEntry) and sources gets 3 (two module
        // bindings and uploadQueue), so keep each count in step when adding a contribution.
        final List slots = ListFactories.presized(2);
        final List sources = ListFactories.presized(3);
        sources.add(module.loggerBindings);
        sources.add(module.loggerDefaults);
        slots.add(sessionHolder);
        sources.add(uploadQueue);
        slots.add(seedEntry);
        // logger goes through StringFormats.combine rather than ScopedProviders.cached. hub is
        // later built from it, and buildRuntime and getLogger read its value.
        logger = StringFormats.combine(new SetBinding(slots, sources), 3);

        // timerSource is shared by timer, feed, listSource, listStore, footerProvider, tokenStore
        // and loaderSource, which each pair it with root.storeProvider. buildRuntime reads its
        // TimerState.
        timerSource = ScopedProviders.cached(SharedBindings.timerBinding);
        timer = PathUtils.derive(timerSource, root.storeProvider, 0);

        // targetFactory goes to syncWorker, eventBus and notifier, while sourceFactory goes only
        // to uiState.
        final ArgsTargetFactory targetFactory = new ArgsTargetFactory(args);
        final ArgsSourceFactory sourceFactory = new ArgsSourceFactory(args);
        uiState = ScopedProviders.cached(new UiStateFactory(root.eventProvider, root.profileProvider, this.gate, sourceFactory, module.sessionProvider, 2));

        final ContextDataFactory contextData = new ContextDataFactory(2, context);
        // syncWorker takes uiState, so uiState must exist first. It feeds five wrappers built
        // later: syncEntry, syncChannel, tickerSource, syncStore and syncToken.
        syncWorker = ScopedProviders.cached(new SyncWorkerFactory(root.executorSource, root.storeProvider, root.settingsProvider, targetFactory, this.gate, module.syncProvider, uiState, contextData, contextFactory, root.monitorProvider, module.workerProvider, root.flagSource, module.sessionProvider));
        final SyncEntryFactory syncEntry = new SyncEntryFactory(syncWorker, timeSource, 1);

        // The trio of eventBus, timeSource and notifier is reused by four providers: dispatcher,
        // headerProvider, profileSource and connector.
        eventBus = ScopedProviders.cached(new EventBusFactory(root.executorSource, root.handlerProvider, root.queryProvider, targetFactory, this.gate, root.eventProvider));
        notifier = ScopedProviders.cached(new ClientSourceFactory(root.executorSource, root.handlerProvider, targetFactory, this.gate, root.eventProvider, root.logProvider, module.notifierProvider, 0));
        dispatcher = ScopedProviders.cached(new DispatcherFactory(eventBus, timeSource, notifier, 1));

        listSource = ScopedProviders.cached(new ListSourceFactory(timerSource, root.storeProvider, 1));
        listStore = ScopedProviders.cached(new ListStoreFactory(timerSource, root.storeProvider, 3));

        final List sources2 = ListFactories.presized(1);
        final List slots2 = ListFactories.presized(1);
        slots2.add(module.sorterBinding);
        sources2.add(listStore);
        // sorter reads listStore through a one-entry list beside module.sorterBinding, so
        // listStore must come before it.
        sorter = ScopedProviders.cached(new ListStoreFactory(new SetBinding(sources2, slots2), this.gate, 4));

        // Channel wrappers over sorter and syncWorker, both of which go into the bundle set.
        final ChannelFactory sorterChannel = new ChannelFactory(sorter, timeSource, 0);
        final ChannelFactory syncChannel = new ChannelFactory(syncWorker, timeSource, 1);

        gateway = ScopedProviders.cached(new GatewayFactory(requestFactory, configProvider, 0));

        // clientFactory feeds three context wrappers that land in different sets: clientEntry in
        // bundle, clientHook in sentinel and clientListener in sink.
        clientFactory = ScopedProviders.cached(new RequestBuilderFactory(root.executorSource, contextFactory, this.gate, root.networkSource, module.sentinelFactory, 1));
        final ClientEntryFactory clientEntry = new ClientEntryFactory(context, clientFactory, 2);

        // Bundle set: 7 sources (two module bindings, dispatcher, listSource, both channels and
        // clientEntry) and 3 slots (two module bindings and gateway), matching the presized
        // counts.
        final List sources3 = ListFactories.presized(7);
        final List slots3 = ListFactories.presized(3);
        sources3.add(module.bundleSources);
        sources3.add(module.bundleExtras);
        slots3.add(module.bundleCollections);
        slots3.add(module.bundleDefaults);
        sources3.add(dispatcher);
        sources3.add(listSource);
        sources3.add(sorterChannel);
        sources3.add(syncChannel);
        slots3.add(gateway);
        sources3.add(clientEntry);
        bundleProvider = ScopedProviders.cached(new BundleFactory(new SetBinding(sources3, slots3), 1));

        // loader depends on bundleProvider. Its wrappers loaderEntry, loaderHandle, loaderHook and
        // loaderSession carry it into the listener, bridge, mediator and alerts sets, and
        // buildRuntime passes loader.get() to context.collectFor.
        loader = ScopedProviders.cached(new LoaderFactory(bundleProvider, this.gate, root.settingsProvider, timeSource, 0));
        final LoaderEntryFactory loaderEntry = new LoaderEntryFactory(context, loader, 1);

        final MailConfigFactory mailConfig = new MailConfigFactory(root.executorSource, module.mailSettings);
        final MailContextFactory mailContext = new MailContextFactory(context);
        // mailer uses module mail settings and the request context. mailerEntry puts it into the
        // listener set, and buildRuntime binds mailer.get() to the secondary runner.
        mailer = ScopedProviders.cached(new MailerFactory(mailConfig, root.executorSource, root.channelProvider, mailContext, module.sentinelFactory, 0));
        final MailerEntryFactory mailerEntry = new MailerEntryFactory(context, mailer, 1);

        // Listener set: 5 slots (two module bindings, timer, syncEntry and mailerEntry) and 3
        // sources (two module bindings and loaderEntry).
        final List slots4 = ListFactories.presized(5);
        final List sources4 = ListFactories.presized(3);
        slots4.add(this.module.listenerSource);
        sources4.add(this.module.listenerCollection);
        sources4.add(this.module.listenerDefaults);
        slots4.add(this.module.listenerExtras);
        slots4.add(timer);
        slots4.add(syncEntry);
        sources4.add(loaderEntry);
        slots4.add(mailerEntry);
        // listener is consumed by handle, scheduler, builder and graph, and its value is returned
        // by getListener and buildSnapshot.
        listener = ScopedProviders.cached(new ConfigFactory(new SetBinding(slots4, sources4), 1));

        headerProvider = ScopedProviders.cached(new HeaderFactory(eventBus, timeSource, notifier, 1));
        footerProvider = ScopedProviders.cached(new TokenFactory(timerSource, this.root.storeProvider, 1));

        final ListSourceFactory tickerSource = new ListSourceFactory(syncWorker, timeSource, 0);

        // Summary set: 5 sources (two module bindings, headerProvider, footerProvider and
        // tickerSource) and 2 module terminals, combined through StringFormats.combine in the same
        // way as logger and tracker.
        final List srcA = ListFactories.presized(5);
        final List terminalsB = ListFactories.presized(2);
        srcA.add(this.module.summarySource);
        srcA.add(this.module.summaryExtras);
        terminalsB.add(this.module.summaryCollection);
        terminalsB.add(this.module.summaryDefaults);
        srcA.add(headerProvider);
        srcA.add(footerProvider);
        srcA.add(tickerSource);
        this.summaryCenter = StringFormats.combine(new SetBinding(srcA, terminalsB), 2);

        this.prefs = ScopedProviders.cached(new PrefsFactory(this.gate, this.root.profileProvider, 0));
        final PrefsEntryFactory prefsEntry = new PrefsEntryFactory(prefs, timeSource, 0);

        final List extendedSrcA = ListFactories.presized(1);
        final List extendedTerminalsB = ListFactories.presized(1);
        extendedTerminalsB.add(this.module.trackerBinding);
        extendedSrcA.add(prefsEntry);
        this.tracker = StringFormats.combine(new SetBinding(extendedSrcA, extendedTerminalsB), 4);

        // feed is a second PathUtils.derive over the same timerSource and storeProvider as timer,
        // differing only in its last argument. It reaches inbox through inboxMapper.
        this.feed = PathUtils.derive(timerSource, this.root.storeProvider, 1);

        final List legsA = ListFactories.presized(1);
        final List collectorsB = ListFactories.presized(1);
        collectorsB.add(this.module.inboxBinding);
        legsA.add(feed);
        final SetBinding inboxMapper = new SetBinding(legsA, collectorsB);
        this.inbox = ScopedProviders.cached(new InboxFactory(inboxMapper, 1));

        // limiter shares pending and accountStore with sessionHolder and is one of the sentinel
        // sources.
        this.limiter = ScopedProviders.cached(new LimiterFactory(pending, accountStore, 1));

        final ListStoreFactory syncStore = new ListStoreFactory(syncWorker, timeSource, 2);
        final ClientHookFactory clientHook = new ClientHookFactory(context, clientFactory, 2);
        final HistoryFactory contextHistory = new HistoryFactory(context, this.module.contextProvider, this.root.networkSource, this.gate, this.module.mailSettings, 1);
        // Sentinel set: 8 sources (four module bindings, limiter, syncStore, clientHook and
        // contextHistory) and 3 module slots.
        final List sources5 = ListFactories.presized(8);
        final List slots5 = ListFactories.presized(3);
        sources5.add(this.module.sentinelSource);
        sources5.add(this.module.sentinelExtras);
        sources5.add(this.module.sentinelInputs);
        slots5.add(this.module.sentinelCollection);
        slots5.add(this.module.sentinelDefaults);
        slots5.add(this.module.sentinelOutputs);
        sources5.add(this.module.sentinelHooks);
        sources5.add(this.limiter);
        sources5.add(syncStore);
        sources5.add(clientHook);
        sources5.add(contextHistory);
        this.sentinel = ScopedProviders.cached(new SentinelFactory(new SetBinding(sources5, slots5), 0));

        // handle wraps listener without caching. handleEntry joins the sink set together with
        // pending, and buildRuntime reads handle.get().
        this.handle = new StandInFactory(listener, 1);
        final HandleEntryFactory handleEntry = new HandleEntryFactory(pending, handle, 1);

        this.tokenStore = ScopedProviders.cached(new TokenStoreFactory(timerSource, this.root.storeProvider, 1));
        retry = ScopedProviders.cached(new RetryFactory(requestFactory, timeSource, configProvider, 0));
        final ClientListenerFactory clientListener = new ClientListenerFactory(context, clientFactory, 3);

        // Sink set: handleEntry, tokenStore and clientListener as 3 sources, with
        // module.sinkBinding and retry as 2 slots. sink then feeds index, builder and graph.
        final List sources6 = ListFactories.presized(3);
        final List slots6 = ListFactories.presized(2);
        slots6.add(this.module.sinkBinding);
        sources6.add(handleEntry);
        sources6.add(tokenStore);
        slots6.add(retry);
        sources6.add(clientListener);
        this.sink = ScopedProviders.cached(new SinkFactory(new SetBinding(sources6, slots6), 2));

        // watcher's first list is empty (presized 0, no adds), and the second holds only
        // module.watcherBinding.
        final List slots7 = ListFactories.presized(0);
        final List sources7 = ListFactories.presized(1);
        sources7.add(this.module.watcherBinding);
        watcher = ScopedProviders.cached(new WatcherFactory(new SetBinding(slots7, sources7)));

        this.profileSource = ScopedProviders.cached(new RetryFactory(eventBus, timeSource, notifier, 1));

        final HandleEntryFactory loaderHandle = new HandleEntryFactory(context, loader, 2);
        final List sources8 = ListFactories.presized(1);
        final List srcX = ListFactories.presized(1);
        sources8.add(profileSource);
        srcX.add(loaderHandle);
        this.bridge = ScopedProviders.cached(new LocatorFactory(new SetBinding(sources8, srcX), 1));

        loaderSource = ScopedProviders.cached(new PrefsEntryFactory(timerSource, this.root.storeProvider, 1));

        final TokenStoreFactory syncToken = new TokenStoreFactory(syncWorker, timeSource, 0);
        final LoaderHookFactory loaderHook = new LoaderHookFactory(context, loader, 2);
        // factory uses root's executor source and module's session provider. factoryEntry brings
        // it into the mediator input and factoryHook into state, and buildRuntime binds
        // factory.get() to the secondary runner.
        this.factory = ScopedProviders.cached(new TokenStoreFactory(this.root.executorSource, this.module.sessionProvider, 7));
        final MediatorEntryFactory factoryEntry = new MediatorEntryFactory(context, this.factory, 0);

        // Mediator input: loaderSource, syncToken and factoryEntry (3) on one side, and
        // module.mediatorBinding and loaderHook (2) on the other.
        final List s6a = ListFactories.presized(3);
        final List s6b = ListFactories.presized(2);
        s6b.add(this.module.mediatorBinding);
        s6a.add(loaderSource);
        s6a.add(syncToken);
        s6b.add(loaderHook);
        s6a.add(factoryEntry);
        final MediatorInputFactory mediatorInput = new MediatorInputFactory(new SetBinding(s6a, s6b));

        connector = ScopedProviders.cached(new ConnectorFactory(eventBus, timeSource, notifier, 1));
        final List connectorList = ListFactories.presized(1);
        final SetBinding connectorSet = SetFactory.afterAdding(connectorList, connector, connectorList, ListFactories.presized(0));
        // mediator needs both mediatorInput and connectorSet, so connector is built just before
        // it.
        this.mediator = ScopedProviders.cached(new MediatorFactory(mediatorInput, connectorSet, timeSource, this.root.settingsProvider, 0));

        // hub is built from logger. state combines hubEntry with factoryHook, and index then needs
        // both sink and state.
        this.hub = ScopedProviders.cached(new HubFactory(logger, 1));
        final WrappingFactory hubEntry = new WrappingFactory(hub, 3);
        final EntryFactory factoryHook = new EntryFactory(context, this.factory, 2);
        final List s7a = ListFactories.presized(1);
        final List s7b = ListFactories.presized(1);
        s7b.add(hubEntry);
        s7a.add(factoryHook);
        this.state = ScopedProviders.cached(new BundleFactory(new SetBinding(s7a, s7b), 2));

        this.index = ScopedProviders.cached(new ListStoreFactory(sink, state, 5));

        // scheduler is derived from listener and gate. decoder's set holds only schedulerEntry,
        // and its second list is empty.
        this.scheduler = ScopedProviders.cached(new ChannelFactory(listener, this.gate, 2));
        final SchedulerEntryFactory schedulerEntry = new SchedulerEntryFactory(context, scheduler, 2);

        final List s8a = ListFactories.presized(1);
        final List s8b = ListFactories.presized(0);
        s8a.add(schedulerEntry);
        this.decoder = ScopedProviders.cached(new DecoderFactory(new SetBinding(s8a, s8b), 3));

        this.requestMonitor = ScopedProviders.cached(new MonitorFactory(requestFactory, timeSource, configProvider, 0));
        final SessionHolderFactory loaderSession = new SessionHolderFactory(context, loader, 2);

        // Alerts set: an empty first list, and a second list of 3 holding module.alertsBinding,
        // requestMonitor and loaderSession.
        final List s9a = ListFactories.presized(0);
        final List s9b = ListFactories.presized(3);
        s9b.add(this.module.alertsBinding);
        s9b.add(requestMonitor);
        s9b.add(loaderSession);
        final SetBinding alertSet = new SetBinding(s9a, s9b);
        alerts = ScopedProviders.cached(new QueueFactory(this.module.contextProvider, alertSet, this.gate, 1));

        // history must come before stats, which takes it together with the shared UrlModule.
        // builder takes both.
        this.history = ScopedProviders.cached(new HistoryFactory(cache, this.module.contextProvider, this.root.networkSource, this.gate, this.root.historySource, 0));

        this.stats = ScopedProviders.cached(new StatsFactory(shared, this.module.contextProvider, history, 0));

        final MediatorEntryFactory storeEntry = new MediatorEntryFactory(context, this.root.storeProvider, 1);
        final List s10a = ListFactories.presized(1);
        final List s10b = ListFactories.presized(1);
        s10b.add(this.module.routerBinding);
        s10a.add(storeEntry);
        this.router = ScopedProviders.cached(new SentinelFactory(new SetBinding(s10a, s10b), 1));

        // builder comes near the end because it takes 17 providers, among them summaryCenter,
        // listener, sink, alerts, requestFactory, stats, history, router and inbox. getComposer
        // reads it.
        this.builder = ScopedProviders.cached(new ComposerFactory(summaryCenter, listener, this.module.viewProvider, sink, this.module.versionProvider, this.root.storeProvider, alerts, requestFactory, stats, history, this.root.monitorProvider, router, this.root.eventProvider, this.root.profileProvider, this.root.queryProvider, this.root.logProvider, inbox));

        // graph receives the same eleven providers, in the same order, whose values buildSnapshot
        // reads.
        this.graph = ScopedProviders.cached(new GraphFactory(summaryCenter, inbox, bundleProvider, listener, this.sentinel, mediator, this.module.versionProvider, watcher, sink, decoder, bridge));
    }

    /**
     * Calls get() once on each of the eleven providers and casts each value to its state type. A
     * provider that returns another type makes its cast throw ClassCastException.
     */
    public final Snapshot buildSnapshot() {
        return new Snapshot(
                (SummaryState) summaryCenter.get(),
                (InboxState) inbox.get(),
                (BundleState) bundleProvider.get(),
                (ListenerState) listener.get(),
                (SentinelState) sentinel.get(),
                (MediatorState) mediator.get(),
                (VersionState) module.versionProvider.get(),
                (WatcherState) watcher.get(),
                (SinkState) sink.get(),
                (DecoderState) decoder.get(),
                (BridgeState) bridge.get()
        );
    }

    /**
     * Builds a RuntimeCore from args, logger, sentinel, the module's code fetcher, request labels,
     * timer state and a report set. It adds a listener set from the context, mailer and factory,
     * then reads mediator, view, handle, target, lifecycle and feedback state directly.
     * args.target is read and passed to Checks.notNull three separate times, once for each place
     * it is used.
     */
    @Override
    public final ServiceRuntime buildRuntime() {
        SourceInfo source = (SourceInfo) args.source;
        Checks.notNull(source);
        TargetInfo target = (TargetInfo) args.target;
        Checks.notNull(target);
        LogChannel logChannel = (LogChannel) logger.get();
        SentinelState sentinelState = (SentinelState) sentinel.get();
        CodeFetcher codeFetcher = module.baseModule.fetcher;
        TargetInfo labelTarget = (TargetInfo) args.target;
        Checks.notNull(labelTarget);
        String alias = (String) args.alias;
        CounterStore counter = (CounterStore) module.counterProvider.get();
        RequestDetails details = args.details();
        String inviteCode = (String) module.codeProvider.get();
        RequestLabels labels = new RequestLabels(labelTarget, alias, counter, details, inviteCode);
        TimerState timerState = (TimerState) timerSource.get();
        int setMarker = FrozenSet.marker;
        // Report set: the module's base signal set plus one ListenerBinding of the report channel
        // on the primary runner. The builder argument, 2, equals the two add calls.
        FrozenSetBuilder reportBuilder = new FrozenSetBuilder(2);
        reportBuilder.addAll(module.baseModule.signalSet);
        ReportChannel reportChannel = (ReportChannel) module.reportProvider.get();
        TaskRunner primary = TaskRunners.primary;
        Checks.notNull(primary);
        reportBuilder.add(new ListenerBinding(reportChannel, primary));
        FrozenSet reports = reportBuilder.build();
        ReportSet reportSet = new ReportSet(reports);
        RuntimeCore core = new RuntimeCore(source, target, logChannel, sentinelState, codeFetcher, labels, timerState, reportSet);
        Context appContext = (Context) module.contextProvider.get();
        BaseRequestContext ctx = this.context;
        ContextSettings settings = ctx.settings;
        ContextParams params = ctx.params;
        Checks.notNull(params);
        // Listener set: the bindings the context collects for the current loader result, then the
        // mailer and factory outputs, both on the secondary runner. That is three add calls for a
        // builder sized 3.
        FrozenSetBuilder listenerBuilder = new FrozenSetBuilder(3);
        Set set = this.context.collectFor((LoadResult) loader.get());
        Checks.notNull(set);
        listenerBuilder.addAll(set);
        MailChannel mailChannel = (MailChannel) mailer.get();
        TaskRunner secondary = TaskRunners.secondary;
        listenerBuilder.add(new ListenerBinding(mailChannel, secondary));
        FactoryOutput factoryOutput = (FactoryOutput) factory.get();
        listenerBuilder.add(new ListenerBinding(factoryOutput, secondary));
        FrozenSet listeners = listenerBuilder.build();
        ListenerSet listenerSet = new ListenerSet(listeners);
        MediatorState mediatorState = (MediatorState) mediator.get();
        ViewState viewState = (ViewState) module.viewProvider.get();
        HandleState handleState = (HandleState) handle.get();
        TargetInfo runtimeTarget = (TargetInfo) args.target;
        Checks.notNull(runtimeTarget);
        LifecycleState lifecycleState = (LifecycleState) root.lifecycleProvider.get();
        FeedbackState feedbackState = (FeedbackState) module.feedbackProvider.get();
        return new ServiceRuntime(
                core,
                appContext,
                settings,
                params,
                listenerSet,
                mediatorState,
                viewState,
                handleState,
                runtimeTarget,
                lifecycleState,
                feedbackState
                );
    }

    /**
     * The builder field holds the ComposerFactory provider, so this returns that provider's
     * Composer value.
     */
    @Override
    public final Composer getComposer() {
        return (Composer) builder.get();
    }

    public final SinkState getSink() {
        return (SinkState) sink.get();
    }

    public final LogChannel getLogger() {
        return (LogChannel) logger.get();
    }

    public final ListenerState getListener() {
        return (ListenerState) listener.get();
    }

    /**
     * Returns graph's value. graph was built from the same providers that buildSnapshot reads one
     * by one.
     */
    public final GraphState getGraph() {
        return (GraphState) graph.get();
    }


    @Override
    public final SummaryState getSummary() {
        return (SummaryState) summaryCenter.get();
    }

    @Override
    public final BundleState getBundle() {
        return (BundleState) bundleProvider.get();
    }

    @Override
    public final DecoderState getDecoder() {
        return (DecoderState) decoder.get();
    }

    /**
     * index was built from sink and state, so this read depends on both of those providers.
     */
    @Override
    public final IndexState getIndex() {
        return (IndexState) index.get();
    }
}
