/*
 * Dismisses the dialog it receives and returns Unit, so it can serve as any button callback.
 */
package ui;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Button callback that closes its dialog.
 */
public final class CloseCallback implements Function1<MaterialDialog, Unit> {
    @Override
    public Unit invoke(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
