/*
 * Exposes AppComponent.getFormatProviders as a raw Provider; each get fetches the map again and
 * rejects a null result.
 */
package injection;

import java.util.Map;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapComponentProvider implements Provider {
  public final AppComponent component;

  public MapComponentProvider(AppComponent component) {this.component = component;}

  @Override
  public Object get() {
    Map map = component.getFormatProviders();
    Preconditions.checkNotNull(map, "Cannot return null from a non-@Nullable component method");
    return map;
  }
}
