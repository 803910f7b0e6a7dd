/*
 * Builds the app-level object graph once, in its constructor, and serves it through the
 * AppComponent getters. The Application, DisplayConfig and DisplayStore providers are wrapped in
 * DoubleCheck, so each yields one instance that later calls reuse. The eight dialog layout
 * providers share one DisplayMetricsProvider and the dialog module, and getFormatProviders exposes
 * them keyed by format name.
 */
package injection;

import android.app.Application;

import dagger.internal.MapBuilder;

import java.util.Map;

import ui.DialogLayoutParams;
import display.DisplayConfig;
import display.DisplayConfigFactory;
import display.DisplayStore;
import display.DisplayStoreFactory;

import app.provider.ApplicationHolder;
import app.provider.ApplicationProvider;
import app.provider.CenterDialogParamsProvider;
import app.provider.CenterRightDialogParamsProvider;
import app.provider.CenterWideDialogParamsProvider;
import app.provider.DialogModule;
import app.provider.DisplayMetricsProvider;
import app.provider.FullDialogParamsProvider;
import app.provider.FullWidthDialogParamsProvider;
import app.provider.ScreenWidthDialogParamsProvider;
import app.provider.TopDialogAltParamsProvider;
import app.provider.TopDialogParamsProvider;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class AppComponentImpl implements AppComponent {
  public Provider<Application> applicationProvider;

  public Provider<DisplayConfig> configProvider;

  public Provider<DisplayStore> storeProvider;

  public FullWidthDialogParamsProvider imageOnlyPortraitFormat;

  public FullDialogParamsProvider imageOnlyLandscapeFormat;

  public ScreenWidthDialogParamsProvider modalLandscapeFormat;

  public CenterRightDialogParamsProvider modalPortraitFormat;

  public CenterDialogParamsProvider cardLandscapeFormat;

  public CenterWideDialogParamsProvider cardPortraitFormat;

  public TopDialogAltParamsProvider bannerPortraitFormat;

  public TopDialogParamsProvider bannerLandscapeFormat;

  /**
   * Assignment order matters here: storeProvider and the metrics provider take
   * applicationProvider, so it must be assigned first or they would receive null.
   */
  public AppComponentImpl(
      ApplicationHolder applicationModule, DialogModule dialogModule) {

    this.applicationProvider =
        DoubleCheck.provider(new ApplicationProvider(applicationModule));

    // The factory holder's shared INSTANCE is wrapped, so the config is created on the first
    // getConfig call and cached after that.
    this.configProvider = DoubleCheck.provider((DisplayConfigFactory.Holder.INSTANCE));

    // The store factory gets the cached Application provider, so the store and getApplication see
    // the same Application object.
    this.storeProvider =
        DoubleCheck.provider(new DisplayStoreFactory(applicationProvider));

    // one metrics provider shared by all layout formats
    DisplayMetricsProvider displayMetricsProvider =
        new DisplayMetricsProvider(
            dialogModule, applicationProvider);

    // None of the eight format providers is wrapped in DoubleCheck, so any caching of their params
    // is left to each provider class.
    this.imageOnlyPortraitFormat =
        new FullWidthDialogParamsProvider(
            dialogModule,
            displayMetricsProvider);

    this.imageOnlyLandscapeFormat =
        new FullDialogParamsProvider(
            dialogModule,
            displayMetricsProvider);

    this.modalLandscapeFormat =
        new ScreenWidthDialogParamsProvider(
            dialogModule,
            displayMetricsProvider);

    this.modalPortraitFormat =
        new CenterRightDialogParamsProvider(
            dialogModule,
            displayMetricsProvider);

    this.cardLandscapeFormat =
        new CenterDialogParamsProvider(
            dialogModule,
            displayMetricsProvider);

    this.cardPortraitFormat =
        new CenterWideDialogParamsProvider(
            dialogModule,
            displayMetricsProvider);

    this.bannerPortraitFormat =
        new TopDialogAltParamsProvider(
            dialogModule,
            displayMetricsProvider);

    this.bannerLandscapeFormat =
        new TopDialogParamsProvider(
            dialogModule,
            displayMetricsProvider);
  }

  @Override
  public Map<String, Provider<DialogLayoutParams>> getFormatProviders() {
    // The 0 is only an expected-size hint; the eight puts below still all go into the map, and
    // each call builds a new map around the same provider instances.
    MapBuilder<String, Provider<DialogLayoutParams>> mapBuilder = MapBuilder.newMapBuilder(0);
    mapBuilder.put("IMAGE_ONLY_PORTRAIT", imageOnlyPortraitFormat);
    mapBuilder.put("IMAGE_ONLY_LANDSCAPE", imageOnlyLandscapeFormat);
    mapBuilder.put("MODAL_LANDSCAPE", modalLandscapeFormat);
    mapBuilder.put("MODAL_PORTRAIT", modalPortraitFormat);
    mapBuilder.put("CARD_LANDSCAPE", cardLandscapeFormat);
    mapBuilder.put("CARD_PORTRAIT", cardPortraitFormat);
    mapBuilder.put("BANNER_PORTRAIT", bannerPortraitFormat);
    mapBuilder.put("BANNER_LANDSCAPE", bannerLandscapeFormat);
    // The built map is read-only, also when empty. Any attempt to modify it throws
    // UnsupportedOperationException.
    return mapBuilder.build();
  }

  /**
   * Each getter delegates to a cached provider, so repeated calls return the instance made on the
   * first call.
   */
  @Override
  public DisplayConfig getConfig() {
    return configProvider.get();
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public DisplayStore getStore() {
    return storeProvider.get();
  }
}
