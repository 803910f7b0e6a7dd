/*
 * Robolectric tests of the page-font download that AlQuranNewActivity offers when it starts. A
 * class-wide temporary folder holds 604 small font files, laid out by host and path. Each test
 * starts a NetworkStandIn over that folder, starts the activity and answers the dialog it shows.
 * It then waits through finish() for the activity's font threads before checking the files in the
 * app's first external files directory. StaticObjects.failedFontPage is static state that outlives
 * a test, so it is set to -1 both before and after each one.
 */
package com.pritetix.mushaf.index;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.pritetix.mushaf.general.business.StaticObjects;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.NetworkStandIn;

/** The page fonts, from the font server stand-in (backend.example/fonts/pN.ttf). */
@RunWith(RobolectricTestRunner.class)
public class FontDownloadTest {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Static only so the class holds one server at a time; it is replaced in fresh() and stopped
     * in reset().
     */
    static NetworkStandIn server;
    /**
     * The app's first external files directory, where the assertions look for the downloaded
     * pN.ttf files.
     */
    File dir;

    /**
     * Each page's file holds the text "font N", so every downloaded file can be matched to its own
     * page byte for byte.
     */
    @BeforeClass public static void serve() throws Exception {
        File fonts = new File(tmp.newFolder("www"), "backend.example/fonts");
        fonts.mkdirs();
        // The file sizes add up to the total checked later: pages 1-9 are 6 bytes each (54), pages
        // 10-99 are 7 bytes (630) and pages 100-604 are 8 bytes (4040), 4724 in all.
        for (int page = 1; page <= 604; page++) {
            Files.write(new File(fonts, "p" + page + ".ttf").toPath(), ("font " + page).getBytes());
        }
    }

    /** Made per test, inside the test's sandbox, so the server and the app share one TLS provider. */
    @Before public void fresh() throws Exception {
        server = new NetworkStandIn(tmp.getRoot().toPath().resolve("www").toFile());
        Context app = RuntimeEnvironment.getApplication();
        // With a UI language already stored, no language prompt comes first, so the latest dialog
        // is the one about fonts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("UI_LANG", "en").commit();
        dir = app.getExternalFilesDirs(null)[0];
        // -1 means no page is marked as having a broken font; only the third test sets a real
        // page.
        StaticObjects.failedFontPage = -1;
    }

    @After public void reset() {
        server.stop();
        StaticObjects.failedFontPage = -1;
    }

    AlQuranNewActivity start() {
        AlQuranNewActivity a = Robolectric.buildActivity(AlQuranNewActivity.class).setup().get();
        // Runs the work the activity posted during setup, so its startup dialog exists before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    void click(android.widget.Button button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Waits up to a minute for the main font thread and then for each downloader thread, skipping
     * null slots in the threads array. It idles the main looper last so the UI updates the threads
     * posted, such as dismissing the progress dialog, have run before the asserts.
     */
    void finish(AlQuranNewActivity a) throws Exception {
        a.fontThread.join(60000);
        for (Thread t : a.fontDownloader.threads) {
            if (t != null) t.join(60000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void missingFontsAreDownloadedWithProgress() throws Exception {
        AlQuranNewActivity a = start();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.do_you_want_to_download_fonts_now), message(ask));
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        finish(a);
        for (int page = 1; page <= 604; page++) {
            assertArrayEquals(("font " + page).getBytes(), Files.readAllBytes(new File(dir, "p" + page + ".ttf").toPath()));
        }
        assertFalse(progress.isShowing());
        // 4724 is the sum of all 604 file lengths worked out in serve(), so every page counted
        // once.
        assertEquals(4724, a.fontDownloader.downloadedBytes);
    }

    @Test public void cancelStopsTheDownload() throws Exception {
        AlQuranNewActivity a = start();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog's negative button cancels the download that is still in progress.
        click(progress.getButton(ProgressDialog.BUTTON_NEGATIVE));
        finish(a);
        assertTrue(a.fontDownloader.cancelled);
        assertFalse(progress.isShowing());
        // A next page below 604 shows the download stopped early. No file ending in .part may be
        // left behind after a cancel.
        assertTrue(a.fontDownloader.nextPage < 604);
        assertEquals(0, dir.list((d, name) -> name.endsWith(".part")).length);
    }

    @Test public void aPageWhoseFontFailedIsDownloadedAgainAlone() throws Exception {
        // An existing p604.ttf, even an empty one, keeps the download-all prompt away;
        // IndexScreenTest relies on the same file. That leaves the failed page as the only reason
        // for a dialog.
        new File(dir, "p604.ttf").createNewFile();
        // Page 7 starts out with the wrong bytes, so the assert below proves that it was replaced.
        Files.write(new File(dir, "p7.ttf").toPath(), "broken".getBytes());
        StaticObjects.failedFontPage = 7;
        AlQuranNewActivity a = start();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.font_not_found_download_now), message(ask));
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        finish(a);
        assertArrayEquals("font 7".getBytes(), Files.readAllBytes(new File(dir, "p7.ttf").toPath()));
        // After the retry, the failed-page marker is back to -1.
        assertEquals(-1, StaticObjects.failedFontPage);
        // No p8.ttf means only the failed page was fetched, not the pages after it.
        assertFalse(new File(dir, "p8.ttf").exists());
    }

    @Test public void withoutInternetOnlyTellsSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the activity only shows the
        // no-internet message.
        shadowOf(cm).setActiveNetworkInfo(null);
        AlQuranNewActivity a = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.no_internet_connection_to_download_fonts), message(dialog));
    }
}
