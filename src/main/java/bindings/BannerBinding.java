/*
 * Banner variant of DialogBinding; it adds no fields or behaviour of its own.
 */
package bindings;

import android.view.LayoutInflater;

import settings.SheetSettings;
import ui.DialogLayoutParams;

/**
 * Binding of a banner dialog.
 */
public final class BannerBinding extends DialogBinding {
    /**
     * Hands all three values to DialogBinding, which keeps them as final fields.
     */
    public BannerBinding(DialogLayoutParams params, LayoutInflater inflater, SheetSettings settings) {
        super(params, inflater, settings);
    }
}
