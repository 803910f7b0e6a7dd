package locale;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritetix.mushaf.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Choice of the first-launch language dialog: stores the chosen language code (R.array
 * languages_values at the chosen index) as UI_LANG, applies it, closes the dialog and recreates the
 * activity in that language.
 */
public final class LanguageListener implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final Activity activity;

    public LanguageListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence name) {
        String lang = activity.getResources().getStringArray(R.array.languages_values)[index];
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("UI_LANG", lang).commit();
        LocaleHelper.applyLocale(activity.getBaseContext());
        dialog.dismiss();
        activity.recreate();
        return Unit.INSTANCE;
    }
}
