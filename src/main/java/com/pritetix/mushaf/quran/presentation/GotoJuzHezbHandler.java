/*
 * Keeps the display activity for the juz and hezb dialog as its listener.
 */
package com.pritetix.mushaf.quran.presentation;

public final class GotoJuzHezbHandler implements GotoJuzHezbDialog.GotoJuzHezbListener {
    public final QuranDisplayActivity activity;

    public GotoJuzHezbHandler(QuranDisplayActivity activity) {
        this.activity = activity;
    }
}
