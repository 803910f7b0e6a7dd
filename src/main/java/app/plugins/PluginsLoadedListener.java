/*
 * Listener for a JSON array response from a network response handler, holding the plugin loader
 * plus the plugin id and name lists given at construction.
 */
package app.plugins;

import java.util.ArrayList;

import org.json.JSONArray;

import network.ResponseHandler;

public final class PluginsLoadedListener implements ResponseHandler.Listener<JSONArray> {
public final ArrayList pluginIds;
    public final PluginLoader loader;
    public final ArrayList pluginNames;

    public PluginsLoadedListener(PluginLoader loader, ArrayList<String> pluginIds, ArrayList<String> pluginNames) {
        this.loader = loader;
        this.pluginIds = pluginIds;
        this.pluginNames = pluginNames;
    }


}
