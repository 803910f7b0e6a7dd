/*
 * Plays recitation through the reader's page menu and checks the shared player state kept in
 * StaticObjects. Silent MP3 files are written where the app reads downloads for reciter 1, and
 * pages are opened with QuranPagesTest.open. Menu items are driven with PageMenuTest.choose, whose
 * boolean result each step asserts. The shared player is cleared before each test and stopped
 * after it, so streams and highlight threads do not leak between tests. The follow helper runs a
 * highlight worker at a chosen stream position and reads the word it sets.
 */
package com.pritetix.mushaf.quran.presentation;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;

import com.pritetix.mushaf.general.business.StaticObjects;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.pritetix.mushaf.R;
import com.un4seen.bass.BASS;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.audio.AudioPlayer;
import app.audio.AudioPlayer2;
import app.audio.HighlightLoop;
import app.audio.HighlightTask;
import app.utils.AppUtils;

/** Recitation of the downloaded suras of the selected (first) reciter from the page menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecitationTest {

    /** A downloaded sura of reciter 1: an MP3 frame header (128 kbps) and silence, 16000 bytes a second. */
    public static File mp3(int sura, int seconds) throws Exception {
        // Audio for a reciter lives in audios/<reciter id> under the first writable storage path,
        // and 1 is the reciter these tests select.
        File dir = new File(AppUtils.getWritableStoragePaths(RuntimeEnvironment.getApplication())[0], "audios/1");
        dir.mkdirs();
        // At 128 kbps one second is 128000 / 8 = 16000 bytes, so a 2-second file is 32000 bytes;
        // every byte after the three header bytes stays zero.
        byte[] data = new byte[16000 * seconds];
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0xFB;
        data[2] = (byte) 0x90;
        // File names are the sura number padded to three digits; for example, sura 2 becomes
        // 002.mp3.
        File file = new File(dir, String.format("%03d.mp3", sura));
        Files.write(file.toPath(), data);
        return file;
    }

    static boolean playing() {
        // Needs StaticObjects.player to be set, so it is only called after playback has been
        // started.
        return StaticObjects.player.stream.isPlaying();
    }

    @Before
    public void noPlayer() {
        // StaticObjects is static and outlives a test, so a player left by an earlier test is
        // dropped before this one starts.
        StaticObjects.player = null;
    }

    @After
    public void stop() {
        // Stopping here ends the stream and its highlight thread, even when an assertion failed
        // partway through a test.
        if (StaticObjects.player != null) StaticObjects.player.stopPlayback();
    }

    @Test
    public void playPauseStopAndTheNextSura() throws Exception {
        QuranPagesTest.fonts(1, 10);
        mp3(1, 2);
        mp3(2, 2);
        // Page 3 is inside Al-Baqarah: its start is the one label, so play starts at once.
        QuranDisplayActivity activity = QuranPagesTest.open(2);
        // Before anything plays, choosing stop reports false; choosing play reports true and
        // starts at once.
        assertFalse(PageMenuTest.choose(activity, R.id.stop_sound_menu_item));
        assertTrue(PageMenuTest.choose(activity, R.id.play_sound_menu_item));
        assertEquals(2, StaticObjects.currentSuraId);
        // Playback starts at the first word shown on the page.
        assertEquals(activity.getCurrentQuranView().getFirstWordInPage().ayahNumber, StaticObjects.currentWordIndex);
        assertTrue(playing());
        // Playing again stops and frees the first stream and ends its highlight thread.
        int first = StaticObjects.player.stream.streamHandle;
        // The handle and thread of the first stream are saved before replaying, so the test can
        // check afterwards that they were ended.
        Thread highlight = StaticObjects.player.progressThread;
        StaticObjects.player.playFromWord(StaticObjects.currentWordIndex);
        // The join waits at most 2 seconds, so a highlight thread that never ends fails the next
        // assertion instead of hanging the test.
        highlight.join(2000);
        assertFalse(highlight.isAlive());
        assertEquals(BASS.BASS_ACTIVE_STOPPED, BASS.BASS_ChannelIsActive(first));
        assertTrue(playing());
        // While audio is playing, choosing play reports false and choosing pause reports true and
        // stops the sound. Play then resumes, and stop stops the sound again.
        assertFalse(PageMenuTest.choose(activity, R.id.play_sound_menu_item));
        assertTrue(PageMenuTest.choose(activity, R.id.pause_sound_menu_item));
        assertFalse(playing());
        assertTrue(PageMenuTest.choose(activity, R.id.play_sound_menu_item));
        assertTrue(PageMenuTest.choose(activity, R.id.stop_sound_menu_item));
        assertFalse(playing());

        // Page 1: the page start and Al-Fatiha's start are two labels, offered in a list.
        activity = QuranPagesTest.open(0);
        assertTrue(PageMenuTest.choose(activity, R.id.play_sound_menu_item));
        // The latest dialog is the label list. Clicking item 0 picks the first label, and the
        // positive button confirms it.
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((PlainListDialogAdapter) DialogListExtKt.getListAdapter(list)).itemClicked(0);
        DialogActionExtKt.getActionButton(list, WhichButton.POSITIVE).performClick();
        // Playback for the chosen label starts from work posted to the main thread, so the looper
        // is idled before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, StaticObjects.currentSuraId);
        assertTrue(playing());

        // Turning the screen off sets followHighlight, and turning it back on clears it; each
        // broadcast is delivered by idling the looper.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(StaticObjects.player.followHighlight);
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertFalse(StaticObjects.player.followHighlight);

        // At the end of Al-Fatiha the downloaded Al-Baqarah follows.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, StaticObjects.currentSuraId);
        assertTrue(playing());
        // Going back stops the audio and finishes the reader.
        assertTrue(PageMenuTest.choose(activity, R.id.go_back));
        assertFalse(playing());
        assertTrue(activity.isFinishing());
        // A stored reciter that the list no longer holds plays nothing.
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("DEFAULT_RECIETER", "0").commit();
        StaticObjects.player.playFromWord(0);
        assertFalse(playing());
    }

    @Test
    public void quarterStartIsOfferedAndPlaysFromItsFirstWord() throws Exception {
        QuranPagesTest.fonts(1, 10);
        mp3(2, 2);
        // Page 5 holds Al-Baqarah 25 onwards; the second quarter of hizb 1 starts at 26, word 356.
        QuranDisplayActivity activity = QuranPagesTest.open(4);
        assertTrue(PageMenuTest.choose(activity, R.id.play_sound_menu_item));
        MaterialDialog list = (MaterialDialog) ShadowDialog.getLatestDialog();
        PlainListDialogAdapter labels = (PlainListDialogAdapter) DialogListExtKt.getListAdapter(list);
        // The label is found by its text rather than by its position, because the set of labels
        // offered depends on the page. getItems$core is the accessor name the Kotlin library
        // exposes for its item list.
        labels.itemClicked(labels.getItems$core().indexOf(activity.getString(R.string.from_start_of_quarter)));
        DialogActionExtKt.getActionButton(list, WhichButton.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, StaticObjects.currentSuraId);
        assertEquals(356, StaticObjects.currentWordIndex);
        assertTrue(playing());
    }

    /** Runs a highlight worker with the stream at ms and returns the word it highlighted. */
    static int follow(AudioPlayer2 player, Runnable worker, int ms) throws Exception {
        // Passing true restarts the channel from its beginning, so after the sleep the stream
        // position is roughly ms.
        BASS.BASS_ChannelPlay(player.stream.streamHandle, true);
        SystemClock.sleep(ms);
        // Zero marks "nothing highlighted yet"; every expected word is 1 or more, so the polling
        // loop can tell when the worker has acted.
        StaticObjects.currentWordIndex = 0;
        Thread thread = new Thread(worker);
        thread.start();
        // The loop polls for up to 1500 × 20 ms = 30 seconds and idles the looper each time, so
        // highlight work posted to the main thread can run. If nothing is set, 0 is returned.
        for (int i = 0; i < 1500 && StaticObjects.currentWordIndex == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The channel is stopped before join, which then waits for the worker to end once the
        // stream has stopped.
        BASS.BASS_ChannelStop(player.stream.streamHandle);
        thread.join();
        return StaticObjects.currentWordIndex;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void highlightFollowsBothTimingLayouts() throws Exception {
        QuranPagesTest.fonts(1, 5);
        File sura = mp3(1, 2);
        // Creating the generic List array needs the unchecked suppression on the test. The stream
        // is opened by hand from the test file rather than through the menu.
        AudioPlayer2 player = new AudioPlayer2(QuranPagesTest.open(0), false, 3);
        player.stream = new AudioPlayer();
        player.stream.streamHandle = BASS.BASS_StreamCreateFile(sura.getPath(), 0, 0, 0);
        StaticObjects.currentSuraId = 1;
        // "start,word" lines (reciter ids below 1000): words 1, 2 and 5 start at 0, 400 and 900 ms.
        player.timings = new List[]{asList(0, 400, 900), asList(1, 2, 5), asList(1, 2, 5)};
        assertEquals(1, follow(player, new HighlightLoop(player), 100));
        assertEquals(2, follow(player, new HighlightLoop(player), 600));
        assertEquals(5, follow(player, new HighlightLoop(player), 900));
        // "ayah:word:time" lines (ids from 1000): ayah 1 word 1 at 0 ms, word 2 at 500 ms, ayah 2 word 5 at 1000 ms.
        player.timings = new List[]{asList(1, 1, 2), asList(1, 2, 5), asList(0, 500, 1000)};
        assertEquals(1, follow(player, new HighlightTask(player), 200));
        assertEquals(2, follow(player, new HighlightTask(player), 700));
        assertEquals(5, follow(player, new HighlightTask(player), 1200));
    }
}
