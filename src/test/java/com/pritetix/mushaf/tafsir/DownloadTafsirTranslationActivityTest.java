/*
 * Robolectric tests of the screen that lists tafsir translations and downloads the ticked ones.
 * serve() builds a folder tree, with one subfolder per host name, holding a translation list and
 * two translation files, and hands it to NetworkStandIn; one test skips serve() so that the list
 * cannot be fetched. The activity's work finishes later, so every step waits through waitFor,
 * which polls a condition and idles the main looper between polls. Downloads land in app storage
 * that outlives a test, so serve() first empties the tafsir folder.
 */
package com.pritetix.mushaf.tafsir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.pritetix.mushaf.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.tafsir.download.TafsirManager;
import app.utils.AppUtils;
import standin.NetworkStandIn;

@RunWith(RobolectricTestRunner.class)
public class DownloadTafsirTranslationActivityTest {
    /**
     * Gives each test a fresh folder for the served tree; newFolder("www") would throw if serve()
     * ran twice in one test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Stays null in the test that never calls serve(), so stop() must check it.
     */
    NetworkStandIn server;

    @After public void stop() {
        if (server != null) server.stop();
    }

    /** A translation database as android.quran.com serves it: table verses(sura, ayah, text). */
    static void translationDb(File file, String... suraOne) {
        // Opens the database through Android's SQLite with the default cursor factory; the file is
        // created if absent.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE verses (sura INTEGER, ayah INTEGER, text TEXT)");
        for (int i = 0; i < suraOne.length; i++) {
            // Every row goes in sura 1 as ayah i + 1, so the third string, "Master of the Day",
            // becomes sura 1 ayah 3, which the first test reads back.
            db.execSQL("INSERT INTO verses VALUES (1, ?, ?)", new Object[]{i + 1, suraOne[i]});
        }
        db.close();
    }

    /** Serves the list and two files: a .db (id 5) and a zipped .db (id 7). */
    void serve() throws Exception {
        // the storage of the test JVM outlives a test: start without earlier downloads
        File[] old = new File(AppUtils.getWritableStoragePaths(RuntimeEnvironment.getApplication())[0], "tafsir").listFiles();
        // listFiles gives null when the folder does not exist yet, which ends the loop at once;
        // only plain files are removed, since delete fails on a folder that is not empty.
        for (int i = 0; old != null && i < old.length; i++) old[i].delete();
        File site = tmp.newFolder("www");
        // The first path segment is the host named in the list's fileUrl values.
        File files = new File(site, "backend.example/t");
        files.mkdirs();
        translationDb(new File(files, "sahih.db"), "In the name of God", "PREV", "Master of the Day");
        // The archive holds one entry, muyassar.db, with the same bytes as sahih.db, so ayah 3
        // reads the same from either translation.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(files, "muyassar.zip")))) {
            zip.putNextEntry(new ZipEntry("muyassar.db"));
            zip.write(Files.readAllBytes(new File(files, "sahih.db").toPath()));
            zip.closeEntry();
        }
        new File(site, "android.quran.com/data").mkdirs();
        // Entry 5 has a translator; entry 7 has only translatorForeign, and its URL carries a
        // query after the .zip name.
        Files.write(new File(site, "android.quran.com/data/translations.php").toPath(), ("{\"data\":["
                + "{\"id\":5,\"displayName\":\"Sahih\",\"translator\":\"Saheeh Intl\",\"languageCode\":\"en\","
                + "\"fileUrl\":\"https://backend.example/t/sahih.db\"},"
                + "{\"id\":7,\"displayName\":\"Muyassar\",\"translatorForeign\":\"King Fahd\",\"languageCode\":\"ar\","
                + "\"fileUrl\":\"https://backend.example/t/muyassar.zip?ext=zip\"}]}").getBytes("UTF-8"));
        server = new NetworkStandIn(site);
    }

    /**
     * Polls up to 1500 times, 20 ms apart, so at least 30 s of sleep before giving up; the final
     * assert fails the test if the condition is still false.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void downloadsTickedDbAndZipThenReloadsWithThemDisabled() throws Exception {
        serve();
        DownloadTafsirTranslationActivity activity = Robolectric.setupActivity(DownloadTafsirTranslationActivity.class);
        // The adapter is set only once the list has loaded.
        waitFor(() -> activity.adapter != null);
        assertEquals(2, activity.adapter.getCount());
        // With no translator field, the row shows translatorForeign after a " - " prefix.
        assertEquals(" - King Fahd", activity.adapter.getItem(1).translator);

        // Clicking with nothing ticked shows an alert instead of starting a download.
        activity.findViewById(R.id.download_now).performClick();
        AlertDialog nothing = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_sura_selected), shadowOf(nothing).getMessage().toString());

        activity.adapter.getItem(0).selected = true;
        activity.adapter.getItem(1).selected = true;
        // Drawing a ticked row leaves the list as it is.
        int[] changes = {0};
        activity.adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override public void onChanged() { changes[0]++; }
        });
        // A null convertView and parent make the adapter inflate a fresh row; the observer counts
        // any change notice this raises.
        activity.adapter.getView(1, null, null);
        assertEquals(0, changes[0]);
        activity.findViewById(R.id.download_now).performClick();
        assertTrue(activity.downloadProgress.isShowing());
        // When the downloads end, the activity restarts itself with its own component and
        // finishes.
        waitFor(activity::isFinishing);
        Intent reload = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getIntent().getComponent(), reload.getComponent());
        assertEquals(100, activity.downloadProgress.getProgress());

        File tafsir = new File(AppUtils.getWritableStoragePaths(activity)[0], "tafsir");
        // The info file holds displayName, languageCode and translator separated by tabs; trim
        // drops any trailing line end.
        assertEquals("Sahih\ten\tSaheeh Intl", new String(Files.readAllBytes(new File(tafsir, "qcom5.info").toPath()), "UTF-8").trim());
        TafsirManager manager = new TafsirManager(activity);
        // Reading qcom7 proves the zip was unpacked into a database named by id.
        assertEquals("Master of the Day", manager.getVerseText(1, 3, "qcom7"));

        // Starting from the reload intent gives the list as the user would see it after the
        // restart.
        DownloadTafsirTranslationActivity again = Robolectric.buildActivity(DownloadTafsirTranslationActivity.class, reload).setup().get();
        waitFor(() -> again.adapter != null);
        // Downloaded entries are shown but can no longer be ticked.
        assertFalse(again.adapter.getItem(0).enabled);
        assertFalse(again.adapter.getItem(1).enabled);
    }

    @Test
    public void cancelDeletesWhatWasBeingDownloaded() throws Exception {
        serve();
        DownloadTafsirTranslationActivity activity = Robolectric.setupActivity(DownloadTafsirTranslationActivity.class);
        waitFor(() -> activity.adapter != null);
        activity.adapter.getItem(0).selected = true;
        activity.findViewById(R.id.download_now).performClick();
        // Cancel is clicked before any download can complete.
        activity.downloadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The cancel flag is 1 and the activity still finishes, leaving no partial .db behind.
        assertEquals(1, activity.cancelFlag);
        waitFor(activity::isFinishing);
        assertFalse(new File(AppUtils.getWritableStoragePaths(activity)[0], "tafsir/qcom5.db").exists());
    }

    @Test
    public void failedSizeKeepsTheScreenForItsErrorAndABrokenArchiveIsNotListed() throws Exception {
        serve();
        File www = new File(tmp.getRoot(), "www");
        File list = new File(www, "android.quran.com/data/translations.php");
        // Only Sahih's URL is moved to a host with no folder, so its request fails.
        Files.write(list.toPath(), new String(Files.readAllBytes(list.toPath()), "UTF-8").replace("backend.example/t/sahih", "nowhere.example/sahih").getBytes("UTF-8"));
        File zip = new File(www, "backend.example/t/muyassar.zip");
        byte[] whole = Files.readAllBytes(zip.toPath());
        // Keeps the first half of the archive (integer division), giving a zip that cannot be read
        // whole.
        Files.write(zip.toPath(), java.util.Arrays.copyOf(whole, whole.length / 2));
        DownloadTafsirTranslationActivity activity = Robolectric.setupActivity(DownloadTafsirTranslationActivity.class);
        waitFor(() -> activity.adapter != null);
        // The failed size lookup comes before a good one.
        activity.adapter.getItem(0).selected = true;
        activity.adapter.getItem(1).selected = true;
        activity.findViewById(R.id.download_now).performClick();
        // The progress dialog closes on the failure before the error alert is read.
        waitFor(() -> !activity.downloadProgress.isShowing());
        assertEquals(activity.getString(R.string.connection_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A failed size lookup keeps the screen open so the error stays visible.
        assertFalse(activity.isFinishing());

        // Unticking Sahih leaves only the broken archive for the second attempt.
        activity.adapter.getItem(0).selected = false;
        activity.findViewById(R.id.download_now).performClick();
        waitFor(activity::isFinishing);
        // The broken archive finishes the activity but writes no info file, so it will not be
        // listed as downloaded.
        assertFalse(new File(AppUtils.getWritableStoragePaths(activity)[0], "tafsir/qcom7.info").exists());
    }

    @Test
    public void listThatCannotBeFetchedShowsErrorWhoseOkFinishes() throws Exception {
        // Without serve() there is no server, so the list request fails.
        DownloadTafsirTranslationActivity activity = Robolectric.setupActivity(DownloadTafsirTranslationActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The message is read from the dialog's own text view, since this dialog is not an
        // AlertDialog.
        TextView message = error.getView().findViewById(R.id.md_text_message);
        assertEquals(activity.getString(R.string.connection_error), message.getText().toString());
        // The positive button has to be reached through the library's extension helper; clicking
        // it finishes the activity.
        DialogActionExtKt.getActionButton(error, WhichButton.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
