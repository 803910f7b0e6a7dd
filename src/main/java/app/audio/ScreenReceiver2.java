package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen on/off receiver of one player: while the screen is off the player stops redrawing the
 * highlighted word (followHighlight true), and resumes when it comes back on.
 */
public final class ScreenReceiver2 extends BroadcastReceiver {
    public final AudioPlayer2 player;

    public ScreenReceiver2(AudioPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            player.followHighlight = true;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            player.followHighlight = false;
        }
    }
}
