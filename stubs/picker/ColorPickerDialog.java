package picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Stand-in for the colour picker library's dialog: a plain dialog showing the builder's view. */
public final class ColorPickerDialog extends Dialog {
    public ColorPickerDialog(Activity activity, View view) {
        super(activity);
        setContentView(view);
        // The builder holds the dialog only weakly; its view holds it strongly until it is shown.
        view.setTag(this);
    }
}
