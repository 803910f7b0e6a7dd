/*
 * Adapts AppComponent.getApplication to a raw Provider, so code that takes a Provider can fetch
 * the Application lazily, and get fails fast on null.
 */
package injection;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {
  public final AppComponent component;

  public ApplicationProvider(AppComponent component) {this.component = component;}

  @Override
  public Object get() {
    Application application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    return application;
  }
}
