/*
 * Opens the Quran reader at chosen pages and checks what each page shows. Each page is rendered to
 * a bitmap and its pixels are counted by colour, and its text lines and first word are checked.
 * Swiping must save the reading position, the backlight setting must control the keep-screen-on
 * flag, and a missing page font must close the reader. The open and fonts helpers are shared with
 * the recitation tests, which open pages the same way.
 */
package com.pritetix.mushaf.quran.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.pritetix.mushaf.general.business.StaticObjects;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import model.Ayah;
import reading.ReadingPosition;

/** The pages of QuranDisplayActivity, opened with pageIndex as the other screens open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuranPagesTest {

    /** Puts the page fonts of pages from..to where the font download leaves them. */
    static void fonts(int from, int to) throws Exception {
        // Page fonts are looked up in the first external files directory, so the links are made
        // there.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
        for (int p = from; p <= to; p++) {
            Path font = new File(dir, "p" + p + ".ttf").toPath();
            // Existing links are skipped, because Files.createSymbolicLink throws when the target
            // already exists and the helper is called by several tests in one JVM.
            if (!Files.exists(font))
                Files.createSymbolicLink(font, Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"));
        }
    }

    static QuranDisplayActivity open(int pageIndex) {
        // The page index is zero-based: page 1 is index 0, which is why callers pass page number
        // minus one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuranDisplayActivity.class).putExtra("pageIndex", pageIndex);
        // setup() runs the activity through create, start and resume, so the pager and its page
        // views exist before the looper is idled.
        QuranDisplayActivity activity = Robolectric.buildActivity(QuranDisplayActivity.class, intent).setup().get();
        // Idling runs work the activity posted during start-up, such as page loading, before the
        // test reads the view.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Colours drawn by the page view: {sura frame, verse-marker brown, black text} pixel counts. */
    static int[] draw(QuranViewNew view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] counts = new int[3];
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                // Each pixel is counted in at most one bucket, and the checks run in order. An
                // exact match on the frame colour wins first, then a strongly red pixel, then a
                // dark one, so a dark-red pixel is never counted as text.
                if (c == 0xFFC8E6C9) counts[0]++;
                else if (Color.red(c) > 120 && Color.green(c) < 80 && Color.blue(c) < 80) counts[1]++;
                else if (Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60) counts[2]++;
            }
        return counts;
    }

    @Test
    public void pagesDrawInTheirFontAndSwipingSavesThePosition() throws Exception {
        fonts(1, 604);
        // Each pair is {page number, sura of the page's first word}; for example, page 300 starts
        // inside sura 18.
        int[][] expected = {{1, 1}, {2, 2}, {300, 18}, {604, 112}};
        for (int[] page : expected) {
            QuranDisplayActivity activity = open(page[0] - 1);
            QuranViewNew view = activity.getCurrentQuranView();
            assertEquals(page[0], view.pageNum);
            assertNotNull(view.paint.getTypeface());
            // The first two pages lay out 8 content lines and every other page 15.
            assertEquals(page[0] < 3 ? 8 : 15, view.getContentLines().size());
            int[] drawn = draw(view);
            // Page 300 expects no frame pixels and every other listed page expects some, so this
            // checks both that frames appear and that they are absent.
            assertEquals("sura frame on page " + page[0], page[0] != 300, drawn[0] > 0);
            assertTrue("verse markers on page " + page[0], drawn[1] > 0);
            assertTrue("text on page " + page[0], drawn[2] > 0);
            for (List<Ayah> line : view.getContentLines())
                for (Ayah word : line)
                    if (word.ayahNumber >= 0) assertNotNull(word.position);
            assertEquals(page[1], view.getFirstWordInPage().suraNumber);
            // A fresh view first set to page 1 and then to the target page checks that a second
            // setPageNum gives the same first sura as a direct open, so earlier content does not
            // linger.
            QuranViewNew reused = new QuranViewNew(activity, null);
            reused.setPageNum(1);
            reused.setPageNum(page[0]);
            assertEquals(page[1], reused.getFirstWordInPage().suraNumber);
            if (page[0] == 300) {
                // Pager item 49 is page 50, since items are zero-based like pageIndex; the
                // position saved on that swipe must record sura 3 and page 50.
                activity.pager.setCurrentItem(49, false);
                String saved = activity.getSharedPreferences("lastReadingPositionNew2", Context.MODE_PRIVATE)
                        .getString("lastReadingPositionStringNew2", "");
                assertEquals(3, new ReadingPosition(saved).sura);
                assertEquals(50, new ReadingPosition(saved).page);
            }
        }
    }

    @Test
    public void backlightSettingAndMissingPageFont() throws Exception {
        // Page 10 is deliberately left without a font so that opening it fails while its
        // neighbours load.
        fonts(1, 9);
        fonts(11, 20);
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Index 3 is page 4, whose font exists. With no stored setting the window keeps the screen
        // on, and after BACKLIGHT is stored as false a newly opened reader clears the flag.
        assertTrue((open(3).getWindow().getAttributes().flags & keepOn) != 0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("BACKLIGHT", false).commit();
        assertFalse((open(3).getWindow().getAttributes().flags & keepOn) != 0);

        QuranDisplayActivity activity = open(9);
        // Index 9 is page 10, the one without a font, so the failing page is recorded in shared
        // state and the activity finishes itself.
        assertEquals(10, StaticObjects.failedFontPage);
        assertTrue(activity.isFinishing());
    }
}
