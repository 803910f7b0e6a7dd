/*
 * Banner card variant of DialogBinding; it adds no fields or behaviour of its own.
 */
package bindings;

import android.view.LayoutInflater;

import settings.SheetSettings;
import ui.DialogLayoutParams;

/**
 * Binding of a banner card dialog.
 */
public final class BannerCardBinding extends DialogBinding {
    /**
     * Hands all three values to DialogBinding, which keeps them as final fields.
     */
    public BannerCardBinding(DialogLayoutParams params, LayoutInflater inflater, SheetSettings settings) {
        super(params, inflater, settings);
    }
}
