/*
 * Holds the AppConfig that ModuleProvider returns for kind 0.
 */
package app.provider;

import config.AppConfig;

public final class ConfigHolder
{
    public final AppConfig config;
    
    public ConfigHolder(final AppConfig config) {
        this.config = config;
    }
}
