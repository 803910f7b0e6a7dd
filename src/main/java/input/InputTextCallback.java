package input;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Text watcher of an input dialog: the positive button is enabled only while the field holds
 * text, so the input callback never gets an empty text. The callback itself waits for that button.
 */
public final class InputTextCallback implements Function1<CharSequence, Unit> {
    public final MaterialDialog dialog;
    public final Function2<MaterialDialog, CharSequence, Unit> callback;

    public InputTextCallback(MaterialDialog dialog, Function2<MaterialDialog, CharSequence, Unit> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public Unit invoke(CharSequence text) {
        DialogActionExtKt.setActionButtonEnabled(dialog, WhichButton.POSITIVE, text.length() > 0);
        return Unit.INSTANCE;
    }
}
