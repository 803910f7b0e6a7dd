/*
 * Error listener for a network response handler, holding the plugin loader and plugin id list
 * given at construction.
 */
package app.plugins;

import java.util.ArrayList;

import network.ResponseHandler;

public final class PluginsErrorListener implements ResponseHandler.ErrorListener {
    public final PluginLoader loader;
    public final ArrayList pluginIds;

    public PluginsErrorListener(PluginLoader loader, ArrayList<String> pluginIds) {
        this.loader = loader;
        this.pluginIds = pluginIds;
    }


}
