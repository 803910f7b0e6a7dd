package androidx.compose.ui.platform;

import ads.ActivityAdHelper;

import app.audio.AudioPlayer2;

import app.audio.HighlightState;

/**
 * The app's shared state, read and written by the index, page, search, bookmark and audio code.
 */
public final class j_2 {
    /** Sura (1-based) of the highlighted word; -1 when nothing is highlighted. */
    public static int w = -1;
    /** Index of the highlighted word within sura w; -1 when nothing is highlighted. */
    public static int z = -1;
    /** The recitation player of the page screen, made on the first play. */
    public static AudioPlayer2 x;
    /** The highlight state of the latest player. */
    public static HighlightState y;
    /** The ad helper shown when an activity starts. */
    public static ActivityAdHelper A;
    /** Page whose font failed to load, or -1 when every page font loaded. */
    public static int B = -1;

    private j_2() {
    }
}
