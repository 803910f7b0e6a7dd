/*
 * Looks up the Ayah for the label picked in a MaterialDialog list through the labels map, stores
 * that ayah's sura in StaticObjects.currentSuraId and asks the activity to play from its ayah
 * number. The list index is not used, and Unit is returned in every case.
 */
package ui;

import com.pritetix.mushaf.general.business.StaticObjects;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import model.Ayah;

/**
 * List callback of the "play from" choice: plays from the word that the chosen label starts at.
 */
public final class PageChoiceCallback implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final QuranDisplayActivity activity;
    public final HashMap<String, Ayah> labels;

    public PageChoiceCallback(QuranDisplayActivity activity, HashMap<String, Ayah> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence label) {
        Ayah ayah = labels.get(label.toString());
        // A label that is not a key of the map does nothing at all.
        if (ayah != null) {
            StaticObjects.currentSuraId = ayah.suraNumber;
            activity.playAyah(ayah.ayahNumber);
        }
        return Unit.INSTANCE;
    }
}
