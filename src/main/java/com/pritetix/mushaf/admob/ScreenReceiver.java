package com.pritetix.mushaf.admob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.platform.j_2;

/**
 * The application's screen on/off receiver: it tells the shared player (j_2.x), if there is one,
 * to stop redrawing the highlighted word while the screen is off and to resume when it is on.
 */
public final class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (j_2.x == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            j_2.x.followHighlight = true;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            j_2.x.followHighlight = false;
        }
    }
}
