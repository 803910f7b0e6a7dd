package com.pritetix.mushaf.settings;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Change listener that does nothing with the value it receives.
 */
public final class NoOpPreferenceListener implements Preference.d_2 {

    @Override
    public final void a(Serializable serializable) {
    }
}
