/*
 * Dialog callback for the open-last-reading choice. If the dialog's checkbox is ticked, it stores
 * "1" under OPEN_LAST_READING_POS. It then opens QuranDisplayActivity at the saved reading page,
 * or shows a toast when no position was passed in.
 */
package app.quran.ui;

import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.general.business.StaticObjects;
import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import callbacks.ResultCallback;
import com.afollestad.materialdialogs.MaterialDialog;
import reading.ReadingPosition;
import settings.NightModeChecker;

public final class LastReadingClickHandler implements ResultCallback {
    public final AlQuranNewActivity activity;
    public final ReadingPosition lastReading;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be the MaterialDialog that carries the checkbox prompt, or the cast
        // fails.
        MaterialDialog dialog = (MaterialDialog) obj;

        if (DialogCheckboxExtKt.getCheckBoxPrompt(dialog).isChecked()) {
            // "1" marks this choice; LastReadingSaveHandler writes "2" for the other one.
            NightModeChecker.savePreference(this.activity, "OPEN_LAST_READING_POS", "1");
        }
        this.activity.getSharedPreferences("lastReadingPositionNew2", 0);
        // With no saved position, only a long toast (duration 1) is shown.
        if (this.lastReading == null) {
            Toast.makeText(this.activity, R.string.noLastReadingPositionSaved, 1).show();
        } else {
            int i = this.lastReading.page;
            int zero = SuraGridFragment.ZERO;
            Intent intent = new Intent(this.activity, QuranDisplayActivity.class);
            // The stored page is sent minus one, the same conversion the sura list applies; e.g.
            // page 50 becomes pageIndex 49.
            intent.putExtra("pageIndex", i - 1);
            StaticObjects.currentSuraId = -1;
            StaticObjects.currentWordIndex = -1;
            this.activity.startActivity(intent);
        }
        // The callback has no result, so it returns null.
        return null;
    }

    public LastReadingClickHandler(AlQuranNewActivity alQuranNewActivity, ReadingPosition lp) {
        this.activity = alQuranNewActivity;
        this.lastReading = lp;
    }
}
