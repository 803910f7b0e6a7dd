/*
 * A preference change listener that accepts every new value by returning true; the settings screen
 * uses it for DEFAULT_TAFSIR.
 */
package com.pritetix.mushaf.settings;

import androidx.preference.Preference;

public final class NoOpPreferenceListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        return true;
    }
}
