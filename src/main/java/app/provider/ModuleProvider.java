/*
 * Serves two bindings chosen by kind: 0 returns the AppConfig from a ConfigHolder, and any other
 * value returns the layout inflater service of a DialogHolder's Application.
 */
package app.provider;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Preconditions;
import config.AppConfig;
import javax.inject.Provider;

public final class ModuleProvider implements Provider
{
    public final int kind;
    public final Object holder;

    public ModuleProvider(final int kind, final Object holder) {
        this.kind = kind;
        this.holder = holder;
    }
    
    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                final AppConfig config = ((ConfigHolder)holder).config;
                Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
                return config;
            }
            // Here holder must be a DialogHolder, and for kind 0 a ConfigHolder, or the cast
            // throws ClassCastException. A null service fails the check below.
            default: {
                final LayoutInflater systemService = (LayoutInflater)((DialogHolder)holder).context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                Preconditions.checkNotNull(systemService, "Cannot return null from a non-@Nullable @Provides method");
                return systemService;
            }
        }
    }
}
