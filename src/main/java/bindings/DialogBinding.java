package bindings;

import android.view.LayoutInflater;

import settings.SheetSettings;
import ui.DialogLayoutParams;

/**
 * What one in-app message dialog is bound from: its layout params, inflater and sheet settings.
 */
public class DialogBinding {
    public final DialogLayoutParams params;
    public final LayoutInflater inflater;
    public final SheetSettings settings;

    public DialogBinding(DialogLayoutParams params, LayoutInflater inflater, SheetSettings settings) {
        this.params = params;
        this.inflater = inflater;
        this.settings = settings;
    }
}
