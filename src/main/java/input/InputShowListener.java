package input;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.InputUtilExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Show listener of an input dialog: brings up the soft keyboard for its field.
 */
public final class InputShowListener implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;

    public InputShowListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(MaterialDialog shown) {
        InputUtilExtKt.showKeyboardIfApplicable(dialog);
        return Unit.INSTANCE;
    }
}
