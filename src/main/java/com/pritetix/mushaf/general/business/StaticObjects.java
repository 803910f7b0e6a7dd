package com.pritetix.mushaf.general.business;

import ads.ActivityAdHelper;

import app.audio.AudioPlayer2;

import app.audio.HighlightState;

/**
 * The app's shared state, read and written by the index, page, search, bookmark and audio code.
 */
public final class StaticObjects {
    /** Sura (1-based) of the highlighted word; -1 when nothing is highlighted. */
    public static int currentSuraId = -1;
    /** Index of the highlighted word within sura currentSuraId; -1 when nothing is highlighted. */
    public static int currentWordIndex = -1;
    /** The recitation player of the page screen, made on the first play. */
    public static AudioPlayer2 player;
    /** The highlight state of the latest player. */
    public static HighlightState highlightState;
    /** The ad helper shown when an activity starts. */
    public static ActivityAdHelper adHelper;
    /** Page whose font failed to load, or -1 when every page font loaded. */
    public static int failedFontPage = -1;

    private StaticObjects() {
    }
}
