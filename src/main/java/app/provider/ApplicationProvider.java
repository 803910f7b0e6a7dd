/*
 * Supplies the Application stored in ApplicationHolder through the javax.inject Provider
 * interface.
 */
package app.provider;

import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationProvider implements Provider
{
    public final ApplicationHolder holder;
    
    public ApplicationProvider(final ApplicationHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final Object get() {
        final Application application = holder.application;
        // Fails with NullPointerException and this message when the holder's application is null.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
