package picker;

import android.view.View;

/** Stand-in for the colour picker library's negative button handler: closes the dialog, dropping the choice. */
public final class NegativeClickListener implements View.OnClickListener {
    private final ColorPickerDialogBuilder builder;

    public NegativeClickListener(ColorPickerDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialogBuilder.chosenPosition = -1;
        builder.dismiss();
    }
}
