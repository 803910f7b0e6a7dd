package bindings;

import android.view.LayoutInflater;

import javax.inject.Provider;

import settings.SheetSettings;
import ui.DialogLayoutParams;

/**
 * Makes a new binding on each get() from the params, inflater and settings provided at that time.
 */
public abstract class BindingFactory<T extends DialogBinding> implements Provider<T> {
    public final Provider<DialogLayoutParams> params;
    public final Provider<LayoutInflater> inflater;
    public final Provider<SheetSettings> settings;

    public BindingFactory(Provider<DialogLayoutParams> params, Provider<LayoutInflater> inflater, Provider<SheetSettings> settings) {
        this.params = params;
        this.inflater = inflater;
        this.settings = settings;
    }
}
