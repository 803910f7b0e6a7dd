package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Reads the UI language chosen by the user (UI_LANG in the default preferences) and applies it to
 * a context's resources.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** Returns the saved UI language code, or null when none has been chosen yet. */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("UI_LANG", null);
    }

    /** Applies the saved UI language to the context's resources; with none saved nothing changes. */
    public static void applyLocale(Context context) {
        String lang = getLanguage(context);
        if (lang == null) {
            return;
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
