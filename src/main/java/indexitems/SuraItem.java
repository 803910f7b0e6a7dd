package indexitems;

/**
 * A sura row of the index: its number, its name and number as glyphs of a sura font, and the name
 * of that font (suras1.ttf to suras5.ttf).
 */
public final class SuraItem {
    public final int number;
    public final String nameGlyph;
    public final String fontName;
    public final String numberGlyphs;

    public SuraItem(int number, String nameGlyph, String fontName, String numberGlyphs) {
        this.number = number;
        this.nameGlyph = nameGlyph;
        this.fontName = fontName;
        this.numberGlyphs = numberGlyphs;
    }
}
