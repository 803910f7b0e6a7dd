// Google Mobile Ads stand-in: the SDK's environment component, which its host fills in.
package app.component;

public final class EnvironmentComponent {
    public EnvironmentModule module;
    public Provider contextProvider, environmentState, sessionInfo, tag, recorder, basePlugins, optionalPlugins,
            analyticsConfig, syncConfig, syncOptions, storageConfig, pipelineStages, defaultHandler,
            fallbackHandler, defaultHandlers, extraHandlers, loaderOrigin, coreService, coreServices,
            auxiliaryServices, auxiliaryService, primaryTask, secondaryTask, primaryTasks, secondaryTasks,
            mediatorEntries, displayEntries, baseStyle, accentStyle, textStyle, baseStyles, accentStyles,
            textStyles, iconStyle, dispatchEntries, resolverEntries, badgeEntries, archiveEntries, listEntries,
            catalogSource;
}
