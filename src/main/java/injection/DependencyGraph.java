/*
 * Wires the dialog-level graph from one DialogHolder module. Cached dialog params and inflater
 * providers, plus an uncached sheet config provider, feed four binding factories.
 */
package injection;

import android.view.LayoutInflater;

import ui.DialogLayoutParams;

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

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

public final class DependencyGraph {
  public Provider<DialogLayoutParams> sourceProvider;

  public Provider<LayoutInflater> inflaterProvider;

  public Provider<CardBinding> cardProvider;

  public Provider<BannerBinding> bannerProvider;

  public Provider<AdCardBinding> adCardProvider;

  public Provider<BannerCardBinding> bannerCardProvider;

  public SheetConfigProvider moduleHolder;

  public DependencyGraph(DialogHolder module) {

    // These provider fields are assigned before the bindings because the binding factories take
    // them at construction; a later assignment would pass null.
    this.sourceProvider =
        DoubleCheck.provider(new DialogParamsProvider(module));

    this.inflaterProvider =
        DoubleCheck.provider(new ModuleProvider(1, module));

    // Unlike every other provider here, this one is not wrapped in DoubleCheck.
    this.moduleHolder = new SheetConfigProvider(module);

    // Each binding is wrapped in DoubleCheck, so it is built once on the first get, and all four
    // bindings share the same cached params and inflater instances.
    this.cardProvider =
        DoubleCheck.provider(
            new CardBindingFactory(
                sourceProvider, inflaterProvider, moduleHolder));

    this.bannerProvider =
        DoubleCheck.provider(
            new BannerBindingFactory(
                sourceProvider, inflaterProvider, moduleHolder));

    this.adCardProvider =
        DoubleCheck.provider(
            new AdCardBindingFactory(
                sourceProvider, inflaterProvider, moduleHolder));

    this.bannerCardProvider =
        DoubleCheck.provider(
            new BannerCardBindingFactory(
                sourceProvider, inflaterProvider, moduleHolder));
  }
}
