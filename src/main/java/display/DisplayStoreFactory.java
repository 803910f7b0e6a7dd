/*
 * Provider that builds a new DisplayStore on each get(), from whatever application
 * applicationProvider returns at that moment.
 */
package display;

import android.app.Application;

import javax.inject.Provider;

/**
 * Makes a DisplayStore for the provided application.
 */
public final class DisplayStoreFactory implements Provider<DisplayStore> {
    public final Provider<Application> applicationProvider;

    public DisplayStoreFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DisplayStore get() {
        // The application provider is asked only here, never in the constructor.
        return new DisplayStore(applicationProvider.get());
    }
}
