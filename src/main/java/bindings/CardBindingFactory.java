/*
 * Provider of card bindings, meant to be asked for each new card dialog.
 */
package bindings;

import android.view.LayoutInflater;

import javax.inject.Provider;

import settings.SheetSettings;
import ui.DialogLayoutParams;

public final class CardBindingFactory extends BindingFactory<CardBinding> {
    public CardBindingFactory(Provider<DialogLayoutParams> params, Provider<LayoutInflater> inflater, Provider<SheetSettings> settings) {
        super(params, inflater, settings);
    }

    /**
     * Caches nothing: each call asks the three providers again, in order params, inflater,
     * settings, and returns a new binding.
     */
    @Override
    public CardBinding get() {
        return new CardBinding(params.get(), inflater.get(), settings.get());
    }
}
