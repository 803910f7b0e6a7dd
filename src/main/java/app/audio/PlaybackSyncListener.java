package app.audio;

import com.pritetix.mushaf.general.business.StaticObjects;
import com.un4seen.bass.BASS;

import app.component.PlayerState;

public final class PlaybackSyncListener implements BASS.SYNCPROC
{
    /**
     * Must hold a SyncListener, because SYNCPROC casts it back.
     */
    public final SyncListener streamHolder;
    
    public PlaybackSyncListener(final SyncListener streamHolder) {
        this.streamHolder = streamHolder;
    }
    
    @Override
    public final void SYNCPROC(final int handle, final int channel, final int data, final Object user) {
        final SyncListener syncListener = this.streamHolder;
        final AudioPlayer2 player = syncListener.player;
        final DownloadConfig sura = player.sura;
        // With no sura nothing happens. When the check passes for the next sura, it becomes current, the word index
        // resets to 0, and playback restarts at word 0.
        if (sura != null) {
            if (new PlayerState(15, player.activity).isSuraDownloaded(sura.audioId, StaticObjects.currentSuraId + 1)) {
                ++StaticObjects.currentSuraId;
                StaticObjects.currentWordIndex = 0;
                syncListener.player.playFromWord(0);
                syncListener.player.refreshHighlight();
            }
            boolean autoStart = syncListener.player.autoStart;
        }
    }
}
