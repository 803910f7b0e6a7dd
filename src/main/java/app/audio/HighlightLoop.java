/*
 * The polling loop for audio ids below 1000, started on a worker thread by
 * AudioPlayer2.playFromWord. Every 300 ms while the stream plays, it finds the last timings[0]
 * entry at or below the position and writes that row's timings[1] entry into
 * StaticObjects.currentWordIndex. It then asks the player to redraw unless followHighlight is set.
 * It ends when playback stops, when the position reaches the stream length, or when the thread is
 * interrupted.
 */
package app.audio;

import android.util.Log;

import com.pritetix.mushaf.general.business.StaticObjects;

import com.un4seen.bass.BASS;

import java.util.Collections;

public final class HighlightLoop implements Runnable {
    public final AudioPlayer2 player;

    public HighlightLoop(AudioPlayer2 player) {
        this.player = player;
    }

    @Override
    public final void run() {
        AudioPlayer2 player = this.player;
        // A null table means prepareSura never ran, so there is nothing to track.
        if (player.timings == null) {
            return;
        } else {
            while (player.stream.isPlaying()) {
                double duration = 0.0d;
                double currentTime = player.stream.getPositionSeconds();
                if (player.stream.streamHandle != 0) {
                    long length = BASS.BASS_ChannelGetLength(player.stream.streamHandle, BASS.BASS_POS_BYTE);
                    if (length != -1) {
                        duration = BASS.BASS_ChannelBytes2Seconds(player.stream.streamHandle, length);
                    }
                }
                if (currentTime == duration) {
                    throw new NullPointerException();
                } else {
                    // The last start time at or below the position: for start times
                    // [0,400,900,1500] and 1000 ms, index 2. An exact hit at k gives k.
                    int currentIndexOfSoundPositionList = Math.abs(Collections.binarySearch(player.timings[0], (int) (player.stream.getPositionSeconds() * 1000.0d)) + 1) - 1;
                    // Before the first start time the index is -1, and the current word keeps its
                    // value.
                    if (currentIndexOfSoundPositionList >= 0) {
                        StaticObjects.currentWordIndex = player.timings[1].get(currentIndexOfSoundPositionList).intValue();
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("testprogressNew4: currentIndexOfSoundPositionList=");
                    sb.append(currentIndexOfSoundPositionList);
                    sb.append(" ,currentHilightWordIndexOfSura=");
                    sb.append(StaticObjects.currentWordIndex);
                    Log.d("QuranMediaPlayer", sb.toString());
                    if (!player.followHighlight) {
                        player.refreshHighlight();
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
    }
}
