package com.pritetix.mushaf.quran.presentation;

/**
 * Carries the display activity whose pager the OK listener moves.
 */
public final class GotoSuraAyahHandler implements GotoSuraAyahDialog.GotoSuraAyahListener {
    public final QuranDisplayActivity activity;

    public GotoSuraAyahHandler(QuranDisplayActivity activity) {
        this.activity = activity;
    }
}
