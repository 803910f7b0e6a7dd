package com.pritetix.mushaf.bookmarks;

import java.util.Comparator;

import reading.ReadingPosition;

/**
 * Orders bookmarks as they come in the mushaf: by page, then sura, then ayah; bookmarks of the
 * same place keep the order they were made in.
 */
public final class BookmarkComparator implements Comparator<ReadingPosition> {
    @Override
    public int compare(ReadingPosition a, ReadingPosition b) {
        if (a.page != b.page) {
            return Integer.compare(a.page, b.page);
        }
        if (a.sura != b.sura) {
            return Integer.compare(a.sura, b.sura);
        }
        if (a.ayah != b.ayah) {
            return Integer.compare(a.ayah, b.ayah);
        }
        return Long.compare(a.timestamp, b.timestamp);
    }
}
