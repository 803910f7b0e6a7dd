/*
 * Reads the input dialog's field when the positive button fires and passes the stored dialog and
 * that text to the wrapped callback, returning its result.
 */
package input;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Positive button of an input dialog: hands the text of its field to the input callback.
 */
public final class InputOkCallback implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final Function2<MaterialDialog, CharSequence, Unit> callback;

    public InputOkCallback(MaterialDialog dialog, Function2<MaterialDialog, CharSequence, Unit> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public Unit invoke(MaterialDialog clicked) {
        // Reads from the dialog held at construction, not the clicked argument; null text becomes
        // an empty string, so the callback never receives null.
        CharSequence text = DialogInputExtKt.getInputField(dialog).getText();
        return callback.invoke(dialog, text != null ? text : "");
    }
}
