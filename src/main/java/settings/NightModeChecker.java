package settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the reading preferences kept in the default preferences: night mode
 * (NEIGHT_READING_MODE), word meanings (WORD_MEANING) and plain string values.
 */
public final class NightModeChecker {
    private NightModeChecker() {
    }

    /** True when night reading mode is on; off by default. */
    public static boolean isNightMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NEIGHT_READING_MODE", false);
    }

    /** Stores a string value under key, written at once. */
    public static void savePreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    /** Turns the word meanings shown on the pages on or off. */
    public static void setWordMeaning(Context context, boolean on) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("WORD_MEANING", on).commit();
    }
}
