/*
 * Each time the sura picker changes, this passes the new value to the dialog's updateAyahPicker so
 * the ayah picker follows the chosen sura; the old value is ignored.
 */
package ui;

import android.widget.NumberPicker;

import com.pritetix.mushaf.quran.presentation.GotoSuraAyahDialog;

/**
 * Refills the ayah picker for the chosen sura.
 */
public final class SuraValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final GotoSuraAyahDialog dialog;

    public SuraValueChangeListener(GotoSuraAyahDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.updateAyahPicker(newVal);
    }
}
