package app.plugins;

/**
 * Callback a PluginLoader reports to.
 */
public interface PluginCallback {
}
