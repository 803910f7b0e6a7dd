/*
 * Seeds the BookMarks preferences with three serialized ReadingPosition values and drives
 * BookmarksActivity. The test checks that the list is sorted by page, not by key; that a row shows
 * sura name, ayah and page; and that a click opens QuranDisplayActivity. It also checks that a
 * confirmed long click deletes one bookmark and that clear-all empties both the list and the
 * preferences.
 */
package com.pritetix.mushaf.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import reading.ReadingPosition;

@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {

    /**
     * Joins the page of each adapter item with spaces, e.g. "1 24 312".
     */
    private static String pages(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.append(((ReadingPosition) list.getAdapter().getItem(i)).page).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void listsInMushafOrderOpensDeletesAndClears() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("BookMarks", Context.MODE_PRIVATE);
        // stored as the page menu stores them: key = creation time, value = serialized position
        prefs.edit().putString("30", new ReadingPosition(163, 2, 30, 24).serialize())
                .putString("10", new ReadingPosition(1, 1, 10, 1).serialize())
                .putString("20", new ReadingPosition(5, 20, 20, 312).serialize()).commit();
        BookmarksActivity activity = Robolectric.setupActivity(BookmarksActivity.class);
        ListView list = activity.findViewById(R.id.lv_bookmarks);
        // Sorting the keys as strings ("10", "20", "30") would give pages 1 312 24, so this order
        // shows the list is sorted by page.
        assertEquals("1 24 312", pages(list));
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.row_title);
        // The row text takes the ayah from the first constructor argument, the sura from the
        // second and the page from the last.
        assertEquals("Al-Baqarah, ayah 163, page 24", row.getText().toString());

        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuranDisplayActivity.class.getName(), open.getComponent().getClassName());
        // Page 24 opens as pageIndex 23, because the extra is zero-based.
        assertEquals(23, open.getIntExtra("pageIndex", -1));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the list refresh after the delete is confirmed.
        ShadowLooper.idleMainLooper();
        assertEquals("24 312", pages(list));
        // Deleting row 0 removes its key "10" from the preferences.
        assertFalse(prefs.contains("10"));

        shadowOf(activity).clickMenuItem(R.id.menuItemClearAll);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, prefs.getAll().size());
    }
}
