/*
 * Ad card variant of DialogBinding; it adds no fields or behaviour of its own.
 */
package bindings;

import android.view.LayoutInflater;

import settings.SheetSettings;
import ui.DialogLayoutParams;

/**
 * Binding of an ad card dialog.
 */
public final class AdCardBinding extends DialogBinding {
    /**
     * Hands all three values to DialogBinding, which keeps them as final fields.
     */
    public AdCardBinding(DialogLayoutParams params, LayoutInflater inflater, SheetSettings settings) {
        super(params, inflater, settings);
    }
}
