/*
 * Adapts AppComponent.getConfig to a raw Provider; get asks the component on every call and throws
 * if it returns null.
 */
package injection;

import display.DisplayConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProvider implements Provider {
  public final AppComponent component;

  public ConfigProvider(AppComponent component) {this.component = component;}

  @Override
  public Object get() {
    DisplayConfig config = component.getConfig();
    Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
    return config;
  }
}
