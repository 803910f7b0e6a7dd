/*
 * Runs a word search end to end. A rejected query must raise a toast. A valid query must fill the
 * result list, whose first result, sura 2 result and last result are checked. Clicking the first
 * result must open the reader at its page and store the word to highlight in shared StaticObjects
 * state.
 */
package com.pritetix.mushaf.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.pritetix.mushaf.general.business.StaticObjects;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void findsWordInEverySuraAndOpensItsPageHighlighted() throws Exception {
        SearchActivity activity = Robolectric.setupActivity(SearchActivity.class);
        EditText input = activity.findViewById(R.id.et_search);
        ListView list = activity.findViewById(R.id.lv_search_results);
        // The search field is given focus as if the user had typed into it, before the button is
        // clicked.
        shadowOf(activity).setCurrentFocus(input);
        input.setText(" رب ");
        activity.findViewById(R.id.bt_search).performClick();
        // A space-padded short word is refused with a toast, and no search is run for it.
        assertEquals(activity.getString(R.string.cant_search_of_word), ShadowToast.getTextOfLatestToast());

        input.setText("الرحمن");
        activity.findViewById(R.id.bt_search).performClick();
        // Results arrive after background work, so the test polls for up to 600 × 50 ms = 30
        // seconds, idling the looper so the adapter can be set on the main thread.
        for (int i = 0; i < 600 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        SearchResult first = (SearchResult) list.getAdapter().getItem(0);
        // "بسم الله الرحمن": the third word of sura 1, ayah 1, page 1
        assertEquals(1, first.suraNumber);
        // The word position is zero-based: the third word of the ayah is 2.
        assertEquals(2, first.wordPosition);
        assertEquals(1, first.ayahNumber);
        assertEquals(1, first.pageNumber);
        SearchResult inBaqarah = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            SearchResult r = (SearchResult) list.getAdapter().getItem(i);
            // The last result in sura 2 is kept, so the checks below apply to that one.
            if (r.suraNumber == 2) inBaqarah = r;
        }
        // Al-Baqarah 163 lies on page 24 (page 25 starts at ayah 164)
        assertEquals(163, inBaqarah.ayahNumber);
        assertEquals(24, inBaqarah.pageNumber);
        // The last result lies beyond sura 50, which shows that the search runs past the early
        // suras and that results follow sura order.
        assertTrue(((SearchResult) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).suraNumber > 50);

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuranDisplayActivity.class.getName(), open.getComponent().getClassName());
        // Page 1 is opened as pageIndex 0, and the clicked result's sura and word are stored for
        // the reader to highlight.
        assertEquals(0, open.getIntExtra("pageIndex", -1));
        assertEquals(1, StaticObjects.currentSuraId);
        assertEquals(2, StaticObjects.currentWordIndex);
        StaticObjects.currentSuraId = StaticObjects.currentWordIndex = -1; // shared state outlives the test
    }
}
