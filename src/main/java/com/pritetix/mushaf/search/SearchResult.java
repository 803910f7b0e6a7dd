package com.pritetix.mushaf.search;

/**
 * One hit of the search screen: the text around it, the hit's word position in its sura (markers
 * counted, as in the page word maps), its ayah, sura and 1-based page.
 */
public final class SearchResult {
    public final String snippet;
    public final int wordPosition;
    public final int ayahNumber;
    public final int suraNumber;
    public final int pageNumber;

    public SearchResult(String snippet, int wordPosition, int ayahNumber, int suraNumber, int pageNumber) {
        this.snippet = snippet;
        this.wordPosition = wordPosition;
        this.ayahNumber = ayahNumber;
        this.suraNumber = suraNumber;
        this.pageNumber = pageNumber;
    }
}
