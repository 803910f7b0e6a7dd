/*
 * Supplies a new DisplayMetrics on each get, filled from the default display of the Application's
 * window manager. The dialog params providers read their pixel sizes from it.
 */
package app.provider;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import javax.inject.Provider;

public final class DisplayMetricsProvider implements Provider
{
    public final DialogModule module;
    public final Provider<Application> applicationProvider;

    public DisplayMetricsProvider(final DialogModule module, final Provider<Application> provider) {
        this.module = module;
        this.applicationProvider = provider;
    }
    
    @Override
    public final Object get() {
        final DialogModule module = this.module;
        final Application application = this.applicationProvider.get();
        // Throws NullPointerException when module is null, before the Application's window service
        // is queried.
        module.getClass();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager)application.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
