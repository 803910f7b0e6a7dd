/*
 * Provider of banner bindings, meant to be asked for each new banner dialog.
 */
package bindings;

import android.view.LayoutInflater;

import javax.inject.Provider;

import settings.SheetSettings;
import ui.DialogLayoutParams;

public final class BannerBindingFactory extends BindingFactory<BannerBinding> {
    public BannerBindingFactory(Provider<DialogLayoutParams> params, Provider<LayoutInflater> inflater, Provider<SheetSettings> settings) {
        super(params, inflater, settings);
    }

    /**
     * Caches nothing: each call asks the three providers again, in order params, inflater,
     * settings, and returns a new binding.
     */
    @Override
    public BannerBinding get() {
        return new BannerBinding(params.get(), inflater.get(), settings.get());
    }
}
