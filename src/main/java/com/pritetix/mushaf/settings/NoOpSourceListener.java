package com.pritetix.mushaf.settings;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Change listener for the word meaning source that ignores the value.
 */
public final class NoOpSourceListener implements Preference.d_2 {

    @Override
    public final void a(Serializable serializable) {
    }
}
