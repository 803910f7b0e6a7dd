/*
 * Forwards each juz picker change to the dialog held at construction, which refills its hezb
 * picker for the new value; the old value is ignored.
 */
package ui;

import android.widget.NumberPicker;

import com.pritetix.mushaf.quran.presentation.GotoJuzHezbDialog;

/**
 * Refills the hezb picker for the chosen juz.
 */
public final class JuzValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final GotoJuzHezbDialog dialog;

    public JuzValueChangeListener(GotoJuzHezbDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dialog.updateHezbPicker(newVal);
    }
}
