package app.quran.ui;

import androidx.activity.p_2;

import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;

import callbacks.ResultCallback;
import dialogs.DialogBuilder;
import settings.NightModeChecker;

/**
 * Dialog callback for the choice that opens nothing. It only stores "2" under
 * OPEN_LAST_READING_POS when the box is checked.
 */
public final class LastReadingSaveHandler implements ResultCallback {
    public final AlQuranNewActivity activity;

    @Override
    public final Object invoke(Object obj) {

        DialogBuilder dialog = (DialogBuilder) obj;
        if (p_2.n(dialog).isChecked()) {
            NightModeChecker.savePreference(this.activity, "OPEN_LAST_READING_POS", "2");
        }
        return null;
    }

    public LastReadingSaveHandler(AlQuranNewActivity alQuranNewActivity) {
        this.activity = alQuranNewActivity;
    }
}
