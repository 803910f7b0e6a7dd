/*
 * A preference change listener that accepts every new value by returning true; the settings screen
 * uses it for WORD_MEANING_SOURCE_ID.
 */
package com.pritetix.mushaf.settings;

import androidx.preference.Preference;

public final class NoOpSourceListener implements Preference.OnPreferenceChangeListener {

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        return true;
    }
}
