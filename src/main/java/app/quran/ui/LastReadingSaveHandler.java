/*
 * Dialog callback for the other last-reading choice. When the checkbox is ticked it stores "2"
 * under OPEN_LAST_READING_POS, where LastReadingClickHandler stores "1"; otherwise it does
 * nothing.
 */
package app.quran.ui;

import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;

import callbacks.ResultCallback;
import com.afollestad.materialdialogs.MaterialDialog;
import settings.NightModeChecker;

public final class LastReadingSaveHandler implements ResultCallback {
    public final AlQuranNewActivity activity;

    @Override
    public final Object invoke(Object obj) {

        // The argument must be the MaterialDialog carrying the checkbox prompt, or the cast fails.
        MaterialDialog dialog = (MaterialDialog) obj;
        if (DialogCheckboxExtKt.getCheckBoxPrompt(dialog).isChecked()) {
            NightModeChecker.savePreference(this.activity, "OPEN_LAST_READING_POS", "2");
        }
        return null;
    }

    public LastReadingSaveHandler(AlQuranNewActivity alQuranNewActivity) {
        this.activity = alQuranNewActivity;
    }
}
