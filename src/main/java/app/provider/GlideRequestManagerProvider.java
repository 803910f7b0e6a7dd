/*
 * Supplies a Glide RequestManager for the Application, with the injected RequestListener added as
 * a default listener for its requests.
 */
package app.provider;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import component.GlideModule;
import javax.inject.Provider;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestManagerProvider implements Provider
{
    public final GlideModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<RequestListener> requestManagerListenerProvider;

    public GlideRequestManagerProvider(final GlideModule module, final Provider<Application> provider, final Provider<RequestListener> requestManagerListenerProvider) {
        this.module = module;
        this.applicationProvider = provider;
        this.requestManagerListenerProvider = requestManagerListenerProvider;
    }
    
    @Override
    public final Object get() {
        final GlideModule glideModule = this.module;
        final Application application = this.applicationProvider.get();
        final RequestListener requestListener = this.requestManagerListenerProvider.get();
        // Throws NullPointerException when module is null; both injected providers have already
        // been called by then.
        glideModule.getClass();
        // Glide.with given an Application returns a manager tied to the application's lifetime
        // rather than to an activity.
        final RequestManager requestManager = Glide.with(application);
        requestManager.addDefaultRequestListener(requestListener);
        return requestManager;
    }
}
