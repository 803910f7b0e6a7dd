/*
 * Carries an AudioPlayer2 into the PlaybackSyncListener that prepareSura registers.
 */
package app.audio;

public final class SyncListener {
    public final AudioPlayer2 player;

    public SyncListener(AudioPlayer2 player) {
        this.player = player;
    }
}
