/*
 * Plays the current sura's recitation through a BASS stream and keeps the highlighted word in step
 * with it. playFromWord reads the download config and calls prepareSura, which opens the mp3 and
 * loads the sura's timing table into timings. It then seeks to the requested word and starts a
 * worker thread: HighlightLoop for audio ids below 1000, HighlightTask otherwise. The worker polls
 * every 300 ms, updates StaticObjects.currentWordIndex and asks for redraws, which currentPageView
 * and refreshHighlight perform on the UI thread, turning the pager when needed. stopPlayback stops
 * and frees the stream and interrupts the worker.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.util.Log;

import com.pritetix.mushaf.general.business.StaticObjects;

import app.component.PlayerState;
import model.Ayah;
import app.ui.DialogHelper;
import app.utils.AppUtils;

import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;
import com.pritetix.mushaf.quran.presentation.QuranViewNew;
import com.un4seen.bass.BASS;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drives recitation playback for the current sura through a BASS stream and keeps the highlighted
 * word (StaticObjects.currentSuraId, currentWordIndex) in step with the audio from a background thread.
 */
public final class AudioPlayer2 {

    public final QuranDisplayActivity activity;
    /**
     * Holds the BASS channel in streamHandle; 0 means no stream is open. It is created on the
     * first prepareSura and reused for later suras.
     */
    public AudioPlayer stream;
    /**
     * The polling worker. playFromWord interrupts any live one before starting a new one, and
     * stopPlayback interrupts it.
     */
    public Thread progressThread;
    /**
     * Set by playFromWord from PlayerState. prepareSura reads its context and audioId, so it must
     * be set before that call.
     */
    public DownloadConfig sura;
    public final boolean autoStart;
    /**
     * When true, both polling loops skip the per-tick refreshHighlight.
     */
    public boolean followHighlight;

    /**
     * Three parallel lists with one entry per timing line. Below audio id 1000 they hold start ms,
     * end ms and adjusted end ms; otherwise they hold ayah, word and time in ms. The polling loops
     * binary-search one of them, so that list must be ascending.
     */
    public List<Integer>[] timings;

    public ScreenReceiver2 screenReceiver;

    public AudioPlayer2(QuranDisplayActivity activity, boolean autoStart, int ayahs) {

        this.activity = activity;
        this.autoStart = autoStart;
        activity.getApplicationContext();

        // Each player replaces the shared StaticObjects.highlightState, so a later instance discards the
        // previous one's state.
        StaticObjects.highlightState = new HighlightState();
        final IntentFilter theFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        theFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // Receives SCREEN_ON and SCREEN_OFF broadcasts for this player; it is registered on the
        // application context just below.
        this.screenReceiver = new ScreenReceiver2(this);

        activity.getApplicationContext().registerReceiver(screenReceiver, theFilter);

    }

    /**
     * Returns the page view for the current word, moving the pager by at most one page. Positions
     * are compared as sura*10000+ayahNumber; for example, sura 2 word 31 gives 20031. If the
     * page's last key is below the current key, the pager moves forward; if its first key is above
     * it, the pager moves back. The keys keep their order only while ayahNumber stays under 10000.
     */
    public QuranViewNew currentPageView() {
        QuranViewNew page = activity.getCurrentQuranView();

        int t = page.getLastWordInPage().suraNumber * 10000 + page.getLastWordInPage().ayahNumber;
        int t2 = page.getFirstWordInPage().suraNumber * 10000 + page.getFirstWordInPage().ayahNumber;
        int t3 = StaticObjects.currentSuraId * 10000 + StaticObjects.currentWordIndex;
        if (t < t3) {
            int p = activity.pager.getCurrentItem() + 1;
            activity.pager.setCurrentItem(p, true);
            page = activity.getCurrentQuranView();
        }
        if (t2 > t3) {
            int p = activity.pager.getCurrentItem() - 1;
            activity.pager.setCurrentItem(p, true);
            page = activity.getCurrentQuranView();
        }
        return page;
    }

    /**
     * Called on each worker tick. It posts currentPageView().invalidate() to the UI thread, so a
     * redraw can also turn the page once the word has left it.
     */
    public void refreshHighlight() {
        //FOR HIGHLIGHT THE WORDS WITH SOUND SYNCHRONIZING
        Log.d("QuranMediaPlayer", "StaticObjects.currentSuraId=" + StaticObjects.currentSuraId);
        Log.d("QuranMediaPlayer", "StaticObjects.currentWordIndexHilightForSoundPlay=" + StaticObjects.currentWordIndex);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            currentPageView().invalidate();

            }
        });

    }

    /**
     * Opens the current sura's mp3 and loads its timing table. It reads
     * StaticObjects.currentSuraId and sura, so both must be set first.
     */
    public void prepareSura() {
        String path = "";
        int currentSuraId = StaticObjects.currentSuraId;

        // The sura number is zero-padded to three digits: 7 gives 007.mp3, 45 gives 045.mp3 and
        // 114 gives 114.mp3. The first storage path that holds the file is used.
        for (String AYAT_DIR : AppUtils.getWritableStoragePaths(sura.context)) {
            File file = new File(AYAT_DIR + File.separator + "audios" + File.separator + sura.audioId + File.separator + (currentSuraId < 10 ? "00" : (currentSuraId < 100 ? "0" : "")) + currentSuraId + ".mp3");
            if (file.exists()) {
                path = file.getAbsolutePath();
                break;
            }
        }

        // The stream of an earlier call is stopped and freed before the new file is opened.
        if (stream == null) stream = new AudioPlayer();
        if (stream.isPlaying()) {
            if (stream.streamHandle != 0)
                BASS.BASS_ChannelStop(stream.streamHandle);
        }
        BASS.BASS_StreamFree(stream.streamHandle);
        stream.streamHandle = 0;
        // If no storage path has the file, path stays empty and streamHandle stays 0, and
        // playFromWord then skips play and seek.
        if (path.length() > 0) {
            stream.streamHandle = BASS.BASS_StreamCreateFile(path, 0L, 0L, 0);
        }

        // get notified when the stream reaches its end
        BASS.BASS_ChannelSetSync(stream.streamHandle, BASS.BASS_SYNC_MIXTIME | BASS.BASS_SYNC_END, 0L, new PlaybackSyncListener(new SyncListener(this)), 0);

        // timing files are comma separated below id 1000 and colon separated otherwise
        if (sura.audioId < 1000) {
            Context context = activity;
            int currentSuraId1 = StaticObjects.currentSuraId;
            String durationsPath = File.separator + "durs" + File.separator + sura.audioId;

            // Initialize lists
            List<Integer> startTimeList = new ArrayList<>();
            List<Integer> endTimeList = new ArrayList<>();
            List<Integer> adjustedEndTimeList = new ArrayList<>();

            try {
                // Open the file
                AssetManager assetManager = context.getAssets();
                // Uses the same three-digit padding as the mp3 name; the asset read is
                // audios/durs/<audioId>/<ss>.dur.
                String ss = "" + currentSuraId1;

                // Prepend the necessary number of zeros to ss
                int zerosToAdd = 3 - ss.length();
                StringBuilder sb = new StringBuilder(ss);
                for (int i = 0; i < zerosToAdd; i++) {
                    sb.insert(0, "0");
                }
                ss = sb.toString();
                try (InputStream inputStream = assetManager.open("audios" + durationsPath + File.separator + ss + ".dur");
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                    String line;

                    // Read and process the file line by line
                    while ((line = reader.readLine()) != null) {
                        // Each line is start,end in ms. A short or non-numeric line throws into
                        // the catch below, which keeps the rows already parsed.
                        String[] lineSplitt = line.split(",");
                        startTimeList.add(Integer.parseInt(lineSplitt[0]));
                        endTimeList.add(Integer.parseInt(lineSplitt[1]));
                        // The added offset is zero, so this list ends up equal to endTimeList.
                        adjustedEndTimeList.add(Integer.parseInt(lineSplitt[1]) + 0 /* loadingTimeDiff */);
                    }

                    // Close the BufferedReader
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // This runs even after a failed or missing asset, so timings then holds empty lists
            // instead of the previous sura's table.
            timings = new List[]{startTimeList, endTimeList, adjustedEndTimeList};

        } else {
            Context context = activity;
            int currentSuraId1 = StaticObjects.currentSuraId;
            String durationsPath = File.separator + "durs" + File.separator + sura.audioId;

            // Initialize lists
            List<Integer> ayahList = new ArrayList<>();
            List<Integer> wordList = new ArrayList<>();
            List<Integer> timeList = new ArrayList<>();

            try {
                // Open the file
                AssetManager assetManager = context.getAssets();
                String ss = "" + currentSuraId1;

                // Prepend the necessary number of zeros to ss
                int zerosToAdd = 3 - ss.length();
                StringBuilder sb = new StringBuilder(ss);
                for (int i = 0; i < zerosToAdd; i++) {
                    sb.insert(0, "0");
                }
                ss = sb.toString();
                try (InputStream inputStream = assetManager.open("audios" + durationsPath + File.separator + ss + ".dur");
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                    String line;

                    // Read and process the file line by line
                    while ((line = reader.readLine()) != null) {
                        // Each line is ayah:word:time, with time in ms.
                        String[] lineSplitt = line.split(":");
                        ayahList.add(Integer.parseInt(lineSplitt[0]));
                        wordList.add(Integer.parseInt(lineSplitt[1]));
                        timeList.add(Integer.parseInt(lineSplitt[2]));
                    }

                    // Close the BufferedReader
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The order matters: trackProgress searches timings[2] and reads the ayah and word
            // from timings[0] and timings[1].
            timings = new List[]{ayahList, wordList, timeList};

        }
    }


    /**
     * Starts playback of the current sura at the given word; -1 means from the start. It returns
     * without playing when there is no config or the sura is not downloaded. A missing config or
     * an audio id below 1000 takes the first branch; any other id takes the second.
     */
    public void playFromWord(int index) {


        sura = new PlayerState(15, activity).getDownloadConfig();
        if (sura == null || sura.audioId < 1000) {
            Log.d("MedaPlayer", "StaticObjects.currentSuraId=" + StaticObjects.currentSuraId);

        index = index != -1 ? index : 0;

            PlayerState mAppData = new PlayerState(15, activity);
        sura = mAppData.getDownloadConfig();
        boolean b = false;
        b = sura != null && mAppData.isSuraDownloaded(sura.audioId, StaticObjects.currentSuraId);
        if (b) {
            prepareSura();
        } else {
            return;
        }

        // Looks index up in timings[2] and seeks to the start time in the same row. For example,
        // timings[2]=[400,900,1500] with index 900 gives row 1 and the time timings[0].get(1).
        // With no match, the seek goes to 0 ms.
        int currentIndex = timings[2].indexOf(index);
        int miliSecondsSeekTo = 0;

        if (index >= 0 && currentIndex >= 0 && timings[0].size() > currentIndex)
            miliSecondsSeekTo = timings[0].get(currentIndex);
        if (index == 0)
            miliSecondsSeekTo = 0;

        StaticObjects.currentWordIndex = index;
        AudioPlayer audioPlayer = this.stream;
        if (audioPlayer != null) {
            if (audioPlayer.streamHandle != 0) {
                // The restart flag is false only for a paused channel, so a paused stream resumes;
                // the position is then set explicitly in either case.
                int state = BASS.BASS_ChannelIsActive(this.stream.streamHandle);
                BASS.BASS_ChannelPlay(this.stream.streamHandle, state != BASS.BASS_ACTIVE_PAUSED);
            }
            // BASS seeks in bytes, so the ms value is converted to seconds and then to bytes for
            // this stream's format.
            final double seconds = miliSecondsSeekTo / 1000.0D;
            if (this.stream.streamHandle != 0) {
                BASS.BASS_ChannelSetPosition(this.stream.streamHandle, BASS.BASS_ChannelSeconds2Bytes(this.stream.streamHandle, seconds), BASS.BASS_POS_BYTE);
            }
            final HighlightState highlightState = StaticObjects.highlightState;
            DialogHelper.onSuraPlayback(this.activity, StaticObjects.currentSuraId - 1);
            highlightState.getClass();

            // Interrupting makes the old worker return from its sleep.
            if (progressThread != null && progressThread.isAlive())
                progressThread.interrupt();
            progressThread = new Thread(new HighlightLoop(this));
            progressThread.start();

        }
    }else{
        Log.d("MedaPlayer", "StaticObjects.currentSuraId=" + StaticObjects.currentSuraId);

        // In this format the seek goes to the first entry at or after word index, or to 0 ms if
        // there is none.
        index = index >= 0 ? index : 0;

        PlayerState mAppData = new PlayerState(15, activity);
        sura = mAppData.getDownloadConfig();
        boolean b = false;
        b = sura != null && mAppData.isSuraDownloaded(sura.audioId, StaticObjects.currentSuraId);
        if (b) {
            prepareSura();
        } else {
            return;
        }

        // brings the page of the highlighted word into view
        currentPageView();
        // Each call turns at most one page, so the two calls move up to two pages.
        currentPageView();

        int miliSecondsSeekTo = 0;
        // This is a linear scan of the word list. For example, words [0,1,2,3] with times
        // [0,500,1200,1800] and index 2 give 1200 ms.
        for (int i = 0; i < timings[0].size(); i++) {
            if (timings[1].get(i) >= index) {
                miliSecondsSeekTo = timings[2].get(i);
                break;
            }

        }
        if (index >= 0) {
            StaticObjects.currentWordIndex = index;
        } else {
            StaticObjects.currentWordIndex = 0;
        }
        AudioPlayer audioPlayer = this.stream;
        if (audioPlayer != null) {
            if (audioPlayer.streamHandle != 0) {
                int state = BASS.BASS_ChannelIsActive(this.stream.streamHandle);
                BASS.BASS_ChannelPlay(this.stream.streamHandle, state != BASS.BASS_ACTIVE_PAUSED);
            }
            final double seconds = miliSecondsSeekTo / 1000.0D;
            if (this.stream.streamHandle != 0) {
                BASS.BASS_ChannelSetPosition(this.stream.streamHandle, BASS.BASS_ChannelSeconds2Bytes(this.stream.streamHandle, seconds), BASS.BASS_POS_BYTE);
            }
            final HighlightState highlightState = StaticObjects.highlightState;
            DialogHelper.onSuraPlayback(this.activity, StaticObjects.currentSuraId - 1);
            highlightState.getClass();

            if (progressThread != null && progressThread.isAlive())
                progressThread.interrupt();
            progressThread = new Thread(new HighlightTask(this));
            progressThread.start();

        }
    }
}

    /**
     * Does nothing unless both stream and progressThread are set. Afterwards streamHandle is 0, so
     * the next playFromWord reopens the file through prepareSura.
     */
    public void stopPlayback() {
        if (stream != null && progressThread != null) {
            try {
                if (stream.streamHandle != 0)
                    BASS.BASS_ChannelStop(stream.streamHandle);
                AudioPlayer player = stream;
                if (player.isPlaying()) {
                    int handle = player.streamHandle;
                    if (handle != 0)
                        BASS.BASS_ChannelStop(handle);
                }
                BASS.BASS_StreamFree(player.streamHandle);
                player.streamHandle = 0;
                StaticObjects.highlightState.getClass();
            } catch (Exception e) {
                // errors while releasing the stream are ignored
            }
            if (progressThread != null && progressThread.isAlive())
                progressThread.interrupt();
        }
    }

    /**
     * The polling loop for the ayah:word:time format, run on the worker thread by HighlightTask.
     * Every 300 ms it finds the timing row for the current position. On the UI thread it then
     * looks on the visible page for the word with the same sura, ayah and word numbers and makes
     * that word current.
     */
    public void trackProgress() {
        // Returns at once if prepareSura has never run.
        if (timings == null) {
            return;
        }

        while (stream.isPlaying()) {

            double currentTime = stream.getPositionSeconds();
            double duration = 0;
            if (stream.streamHandle != 0) {
                // Convert length in bytes to seconds
                long length = BASS.BASS_ChannelGetLength(stream.streamHandle, BASS.BASS_POS_BYTE);
                if (length != -1) {
                    duration = BASS.BASS_ChannelBytes2Seconds(stream.streamHandle, length);

                }
            }

            // When the position equals the stream length, the loop ends by throwing, which ends
            // the worker thread. duration is 0 if the length is unknown.
            if (currentTime == duration) {
                throw new NullPointerException();
            }
            int millis1 = (int) (stream.getPositionSeconds() * 1000);
            // This gives the index of the last time that is at or below millis1. For example,
            // times [0,400,900] with 650 ms give 1, and -1 before the first time.
            int currentIndexOfSoundPositionList = Math.abs(Collections.binarySearch(timings[2], millis1) + 1) - 1;
            if (currentIndexOfSoundPositionList >= 0) {

                // Held as final locals so the posted Runnable can capture them.
                final int verse = timings[0].get(currentIndexOfSoundPositionList);
                final int word = timings[1].get(currentIndexOfSoundPositionList);

                // Page turns and invalidate() must run on the UI thread, so the match is posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                // currentPageView() is called on each step and may turn the page during the scan.
                // The break below leaves only the inner loop, so the remaining lines are still
                // scanned.
                for (int i = 0; i < currentPageView().getContentLines().size(); i++) {
                    List<Ayah> line = currentPageView().getContentLines().get(i);

                    for (int j = 0; j < line.size(); j++) {
                        Ayah ayah = line.get(j);
                        if (ayah.suraNumber == StaticObjects.currentSuraId) {
                            if (ayah.verseNumber == verse) {
                                if (ayah.ayahNumber == word) {
                                    // Only a word found on the page updates currentWordIndex;
                                    // otherwise the value is left unchanged.
                                    StaticObjects.currentWordIndex = ayah.ayahNumber;
                                    currentPageView().invalidate();
                                    break;
                                }
                            }
                        }

                    }
                }
                    }
                });
            }
            Log.d("QuranMediaPlayer", "testprogressNew4: currentIndexOfSoundPositionList=" + currentIndexOfSoundPositionList + " ,currentHilightWordIndexOfSura=" + StaticObjects.currentWordIndex);
            // When followHighlight is false, the page is redrawn on every tick whether or not a
            // word matched.
            if (!followHighlight) {
                refreshHighlight();
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // playFromWord or stopPlayback interrupts this thread to end it.
                return;
            }
        }
    }


}
