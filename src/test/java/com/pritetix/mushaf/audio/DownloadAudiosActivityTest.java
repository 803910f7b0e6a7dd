/*
 * Drives DownloadAudiosActivity under Robolectric by ticking list rows, pressing download and
 * pumping the main looper until the progress dialog closes. Files land under audios/1 in the first
 * writable storage path. One test serves mp3 files from a temporary folder and checks the
 * download, the restart, which rows end up disabled and a cancel. The other runs with no server
 * and expects the connection error dialog.
 */
package com.pritetix.mushaf.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.quran.presentation.RecitationTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.utils.AppUtils;
import standin.NetworkStandIn;

/** Downloads recitations of the selected (first) reciter, served by the network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadAudiosActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static CheckBox row(DownloadAudiosActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView1);
        // The adapter is asked for a row view at that position with no view to reuse.
        return (CheckBox) list.getAdapter().getView(position, null, list);
    }

    /** Ticks the given rows, presses download and waits until the task has closed the progress dialog. */
    static void download(DownloadAudiosActivity activity, int... rows) throws Exception {
        for (int position : rows) row(activity, position).setChecked(true);
        activity.findViewById(R.id.download_now).performClick();
        // Polls up to 600 times at 50 ms, about 30 seconds, running main-looper tasks each time so
        // that the background task's results reach the UI.
        for (int i = 0; i < 600 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    static File sura(int sura) {
        // %03d pads the sura number to three digits, e.g. sura 2 gives audios/1/002.mp3.
        return new File(AppUtils.getWritableStoragePaths(RuntimeEnvironment.getApplication())[0], String.format("audios/1/%03d.mp3", sura));
    }

    @Test
    public void downloadsTheTickedSurasAndRestarts() throws Exception {
        // Sets up sura 1's file beforehand, which is why row 0 is disabled below.
        RecitationTest.mp3(1, 1);
        File folder = new File(tmp.getRoot(), "audio.backend.example/alafasy");
        folder.mkdirs();
        // Files for suras 2 to 4 get distinct sizes, so each downloaded file can be matched by its
        // length.
        Files.write(new File(folder, "002.mp3").toPath(), new byte[3000]);
        Files.write(new File(folder, "003.mp3").toPath(), new byte[5000]);
        Files.write(new File(folder, "004.mp3").toPath(), new byte[200000]);
        NetworkStandIn server = new NetworkStandIn(tmp.getRoot());
        try {
            DownloadAudiosActivity activity = Robolectric.setupActivity(DownloadAudiosActivity.class);
            assertEquals(114, ((ListView) activity.findViewById(R.id.listView1)).getAdapter().getCount());
            assertFalse(row(activity, 0).isEnabled());
            // Rows are zero-based, so rows 1 and 2 are suras 2 and 3.
            download(activity, 1, 2);
            assertTrue(activity.isFinishing());
            assertEquals(3000, sura(2).length());
            assertEquals(5000, sura(3).length());
            assertEquals(100, activity.progressDialog.getProgress());
            // After a successful download the activity finishes and starts itself again. Building
            // that Intent shows sura 3 now disabled and sura 4 still available.
            Intent restart = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(DownloadAudiosActivity.class, restart).setup().get();
            assertFalse(row(activity, 2).isEnabled());
            assertTrue(row(activity, 3).isEnabled());

            // Cancel in the progress dialog stops the download: nothing is kept.
            row(activity, 3).setChecked(true);
            activity.findViewById(R.id.download_now).performClick();
            activity.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Waits until cancelling has finished the activity; sura 4's file must then be absent.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertFalse(sura(4).exists());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailingServerShowsTheConnectionError() throws Exception {
        // No server runs in this test, so row 5, sura 6, cannot be fetched.
        DownloadAudiosActivity activity = Robolectric.setupActivity(DownloadAudiosActivity.class);
        download(activity, 5);
        assertFalse(activity.isFinishing());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.connection_error), shadowOf(error).getMessage().toString());
        assertFalse(sura(6).exists());
    }
}
