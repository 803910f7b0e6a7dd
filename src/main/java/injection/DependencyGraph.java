package injection;

import android.view.LayoutInflater;

import display.DialogLayoutParams;

import bindings.AdCardBinding;
import bindings.AdCardBindingFactory;
import bindings.BannerBinding;
import bindings.BannerBindingFactory;
import bindings.BannerCardBinding;
import bindings.BannerCardBindingFactory;
import bindings.CardBinding;
import bindings.CardBindingFactory;

import app.provider.DialogHolder;
import app.provider.DialogParamsProvider;
import app.provider.ModuleProvider;
import app.provider.SheetConfigProvider;

import provider.Provider;

import scope.ScopedProvider;

/**
 * Wires the four binding factories for one dialog module. All four share the same source, inflater
 * and module providers.
 */
public final class DependencyGraph {
  public Provider<DialogLayoutParams> sourceProvider;

  public Provider<LayoutInflater> inflaterProvider;

  public Provider<CardBinding> cardProvider;

  public Provider<BannerBinding> bannerProvider;

  public Provider<AdCardBinding> adCardProvider;

  public Provider<BannerCardBinding> bannerCardProvider;

  public SheetConfigProvider moduleHolder;

  public DependencyGraph(DialogHolder module) {

    this.sourceProvider =
        ScopedProvider.of(new DialogParamsProvider(module));

    this.inflaterProvider =
        ScopedProvider.of(new ModuleProvider(1, module));

    // Unlike every other provider here, this one is not wrapped in ScopedProvider.
    this.moduleHolder = new SheetConfigProvider(module);

    // These fields are read here, so the source, inflater and module holder must be assigned above
    // first. Moving them lower would pass nulls to the factories.
    this.cardProvider =
        ScopedProvider.of(
            new CardBindingFactory(
                sourceProvider, inflaterProvider, moduleHolder));

    this.bannerProvider =
        ScopedProvider.of(
            new BannerBindingFactory(
                sourceProvider, inflaterProvider, moduleHolder));

    this.adCardProvider =
        ScopedProvider.of(
            new AdCardBindingFactory(
                sourceProvider, inflaterProvider, moduleHolder));

    this.bannerCardProvider =
        ScopedProvider.of(
            new BannerCardBindingFactory(
                sourceProvider, inflaterProvider, moduleHolder));
  }
}
