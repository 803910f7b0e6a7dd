package model;

import android.graphics.Point;
import android.graphics.Rect;

import meaning.WordMeaning;

/**
 * One word of a mushaf page, as QuranViewNew builds it from the page texts and linemap.txt.
 */
public final class Ayah {
    /** The word as drawn in the page font. */
    public String text;
    /** The same word in plain letters; a verse marker reads "(n)", a sura header the sura number. */
    public String plainText = "";
    public int suraNumber;
    /** Index of the word within its sura (markers counted); negative on header and basmala lines. */
    public int ayahNumber;
    /** Number of the verse the word belongs to; 0 on header and basmala lines. */
    public int verseNumber;
    /** Meaning from the word-meaning database, or null. */
    public WordMeaning meaning;
    public Rect bounds;
    /** Right edge and baseline of the word where it was last drawn. */
    public Point position;

    public Ayah(String text) {
        this.text = text;
    }
}
