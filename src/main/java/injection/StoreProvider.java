/*
 * Adapts AppComponent.getStore to a raw Provider; get delegates on every call and throws on a null
 * store.
 */
package injection;

import display.DisplayStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreProvider implements Provider {
  public final AppComponent component;

  public StoreProvider(AppComponent component) {this.component = component;}

  @Override
  public Object get() {
    DisplayStore store = component.getStore();
    Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
    return store;
  }
}
