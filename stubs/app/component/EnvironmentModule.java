// Google Mobile Ads stand-in: the module of the SDK's environment component.
package app.component;

import java.util.Set;

public final class EnvironmentModule {
    public ModuleOptions options;
    public Set initialPlugins;
}
