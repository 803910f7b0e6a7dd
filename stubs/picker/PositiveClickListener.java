package picker;

import android.view.View;

/** Stand-in for the colour picker library's positive button handler: closes the dialog. */
public final class PositiveClickListener implements View.OnClickListener {
    private final ColorPickerDialogBuilder builder;

    public PositiveClickListener(ColorPickerDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }
}
