package indexitems;

/**
 * A row of the juz'/hizb index: a juz' header (empty startEnd) or one of its eight quarters.
 * index is the quarter index 0..239 (a header carries its first quarter's); expanded says whether
 * a quarter row is shown under its header.
 */
public final class QuarterItem {
    public final int index;
    public final String title;
    public final String englishTitle;
    public final String startEnd;
    public boolean expanded;

    public QuarterItem(int index, String title, String englishTitle, String startEnd, boolean expanded) {
        this.index = index;
        this.title = title;
        this.englishTitle = englishTitle;
        this.startEnd = startEnd;
        this.expanded = expanded;
    }
}
