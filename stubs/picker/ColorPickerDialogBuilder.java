package picker;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Stand-in for the colour picker library's dialog builder (the library is not served): the
 * settings screen sets its fields and shows the dialog itself. The dialog view holds a title
 * (id title), the swatch grid, a row of the buttons given to addButton, and the library's own
 * positive and negative buttons.
 */
public final class ColorPickerDialogBuilder {
    /** Called when a button of the dialog is pressed; the dialog closes afterwards. */
    public interface ButtonCallback {
        void onClick();
    }

    /** The swatch last tapped in a picker (one is open at a time): its position and colour. */
    public static int chosenPosition = -1;
    public static int chosenColor;

    public WeakReference<Activity> contextRef;
    public WeakReference<ColorPickerDialog> dialogRef;
    public ArrayList<ColorItem> colors;
    public TypedArray defaultColorsArray;
    public String title;
    public String positiveText;
    public String negativeText;
    public boolean hideButtons;
    public boolean showTitle;
    public int columnCount = 5;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    public final View dialogView;
    public final RecyclerView recyclerView;
    public ColorAdapter adapter;
    public final Button positiveButton;
    public final Button negativeButton;
    private final LinearLayout buttonRow;

    public ColorPickerDialogBuilder(Activity activity) {
        contextRef = new WeakReference<>(activity);
        chosenPosition = -1;
        positiveText = activity.getString(android.R.string.ok);
        negativeText = activity.getString(android.R.string.cancel);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        AppCompatTextView titleView = new AppCompatTextView(activity);
        titleView.setId(androidx.appcompat.R.id.title);
        titleView.setTextSize(20);
        root.addView(titleView);
        recyclerView = new RecyclerView(activity);
        root.addView(recyclerView);
        buttonRow = new LinearLayout(activity);
        positiveButton = new Button(activity);
        negativeButton = new Button(activity);
        buttonRow.addView(negativeButton);
        buttonRow.addView(positiveButton);
        root.addView(buttonRow);
        dialogView = root;
    }

    /** Adds a button with the given text that runs the callback and closes the dialog. */
    public ColorPickerDialogBuilder addButton(String text, final ButtonCallback callback) {
        Button button = new Button(dialogView.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick();
                dismiss();
            }
        });
        buttonRow.addView(button, buttonRow.getChildCount() - 2);
        return this;
    }

    /** Closes the dialog if it is still there. */
    public void dismiss() {
        ColorPickerDialog dialog = dialogRef == null ? null : dialogRef.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
