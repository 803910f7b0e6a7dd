/*
 * A Runnable that runs AudioPlayer2.trackProgress on the thread that playFromWord starts.
 */
package app.audio;

public final class HighlightTask implements Runnable {
    public final AudioPlayer2 player;

    public HighlightTask(AudioPlayer2 player) {
        this.player = player;
    }

    @Override
    public final void run() {
        this.player.trackProgress();
    }
}
