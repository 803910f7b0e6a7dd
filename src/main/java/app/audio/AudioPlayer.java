/*
 * Wraps one BASS stream handle. The constructor initialises the default output device at 44100 Hz.
 * The two queries read the position and play state of streamHandle, which is 0 when no stream is
 * set.
 */
package app.audio;

import com.un4seen.bass.BASS;

public final class AudioPlayer
{
    public int streamHandle;
    
    public AudioPlayer() {
        this.streamHandle = 0;
        new BASS.FloatValue().value = 1.0f;
        BASS.BASS_Init(-1, 44100, BASS.BASS_DEVICE_LATENCY);
        BASS.BASS_SetConfig(BASS.BASS_CONFIG_DEV_BUFFER, 0);
    }
    
    public final double getPositionSeconds() {
        double bass_ChannelBytes2Seconds = 0.0;
        // Gives 0.0 when no stream is set or when BASS reports position -1.
        if (this.streamHandle != 0) {
            final long bass_ChannelGetPosition = BASS.BASS_ChannelGetPosition(this.streamHandle, BASS.BASS_POS_BYTE);
            if (bass_ChannelGetPosition != -1L) {
                bass_ChannelBytes2Seconds = BASS.BASS_ChannelBytes2Seconds(this.streamHandle, bass_ChannelGetPosition);
            }
        }
        return bass_ChannelBytes2Seconds;
    }
    
    public final boolean isPlaying() {
        return this.streamHandle != 0 && BASS.BASS_ChannelIsActive(this.streamHandle) == BASS.BASS_ACTIVE_PLAYING;
    }
}
