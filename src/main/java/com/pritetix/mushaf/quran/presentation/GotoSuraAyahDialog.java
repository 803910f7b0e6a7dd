/*
 * Builds a dialog with a sura picker, using Arabic or English names, and an ayah picker whose
 * labels follow the chosen sura. It preselects the sura of the last saved reading position. A sura
 * change goes to SuraValueChangeListener, which is given this dialog and can rebuild the ayahs
 * through updateAyahPicker. OK goes to GotoSuraAyahOkListener, which reads suraPicker and uses the
 * handler stored in listener to move the pager.
 */
package com.pritetix.mushaf.quran.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pritetix.mushaf.R;

import java.text.NumberFormat;
import java.util.Locale;

import reading.ReadingPosition;
import ui.SuraCancelListener;
import ui.SuraValueChangeListener;
import util.DialogHelper;

public class GotoSuraAyahDialog extends DialogFragment {
    public interface GotoSuraAyahListener {}
    public NumberPicker suraPicker;
    public NumberPicker ayahPicker;
    /**
     * Set by the caller before show(). The OK listener casts it to GotoSuraAyahHandler and does
     * nothing when it is null.
     */
    public GotoSuraAyahListener listener;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.goto_sura_ayah_dialog, null);
        suraPicker = view.findViewById(R.id.numberPicker_sura_name);
        ayahPicker = view.findViewById(R.id.numberPicker_ayah_num);
        String[] suraNames;
        // Only the language code "ar" picks the Arabic names; every other language gets the
        // English ones.
        String deviceLocale = getContext().getResources().getConfiguration().locale.getLanguage();
        if (deviceLocale.equals("ar")) {
            suraNames = DialogHelper.arabicSuraNames;
        } else {
            suraNames = DialogHelper.englishSuraNames;
        }
        // Values 0..113 stand for suras 1..114, so each names array must hold at least 114 entries
        // to cover that range.
        suraPicker.setDisplayedValues(suraNames);
        suraPicker.setMinValue(0);
        suraPicker.setMaxValue(113);
        suraPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        suraPicker.setOnValueChangedListener(new SuraValueChangeListener(this));

        // Stays 0, the first sura, when no position has been saved.
        int sura = 0;
        SharedPreferences sharePrefs = getContext().getSharedPreferences("lastReadingPositionNew2", Context.MODE_PRIVATE);
        String defaultPosiiton = "";
        String lastPos = sharePrefs.getString("lastReadingPositionStringNew2", defaultPosiiton);
        if (!lastPos.equals("")) {
            ReadingPosition defaultReadingPosition = new ReadingPosition(lastPos);
            // The stored sura is 1-based, so sura 2 becomes picker value 1.
            sura = defaultReadingPosition.sura - 1;
        }
        suraPicker.setValue(sura);
        // Builds the ayah labels for the preselected sura, so the second picker agrees with the
        // first when the dialog opens.
        updateAyahPicker(sura);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);

        builder.setTitle(R.string.gotoSuraOrAyah);

        builder.setPositiveButton(R.string.ok, new GotoSuraAyahOkListener(this))
                .setNegativeButton(R.string.cancel, new SuraCancelListener());
        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        return alertDialog;
    }

    /**
     * Looks up the ayah count by the 0-based sura value and labels ayahs 1..n in locale digits.
     * The choice is reset to the first ayah.
     */
    public final void updateAyahPicker(int sura) {
        int numAyah = DialogHelper.ayahCounts[sura];

        String[] ayahs = new String[numAyah];
        Locale l = getContext().getResources().getConfiguration().locale;
        NumberFormat myFormat = NumberFormat.getNumberInstance(l);
        for (int i = 0; i < numAyah; i++) ayahs[i] = myFormat.format(i+1);

        // The range is cut to 0..1 before the new labels go in, so a shorter array still covers
        // the old range, for example when moving from a long sura to a short one. The real maximum
        // of numAyah-1 is set once the labels are in place.
        ayahPicker.setMinValue(0);
        ayahPicker.setMaxValue(1);
        ayahPicker.setValue(0);
        ayahPicker.setDisplayedValues(ayahs);
        ayahPicker.invalidate();
        ayahPicker.setMinValue(0);
        ayahPicker.setMaxValue(numAyah - 1);
        ayahPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
