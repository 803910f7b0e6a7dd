/*
 * Provider of banner card bindings, meant to be asked for each new banner card dialog.
 */
package bindings;

import android.view.LayoutInflater;

import javax.inject.Provider;

import settings.SheetSettings;
import ui.DialogLayoutParams;

public final class BannerCardBindingFactory extends BindingFactory<BannerCardBinding> {
    public BannerCardBindingFactory(Provider<DialogLayoutParams> params, Provider<LayoutInflater> inflater, Provider<SheetSettings> settings) {
        super(params, inflater, settings);
    }

    /**
     * Caches nothing: each call asks the three providers again, in order params, inflater,
     * settings, and returns a distinct new binding.
     */
    @Override
    public BannerCardBinding get() {
        return new BannerCardBinding(params.get(), inflater.get(), settings.get());
    }
}
