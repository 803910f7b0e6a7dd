package com.pritetix.mushaf.admob;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritetix.mushaf.general.business.StaticObjects;

/**
 * The application's screen on/off receiver: it tells the shared player (StaticObjects.player), if
 * there is one, to stop redrawing the highlighted word while the screen is off and to resume when
 * it is on.
 */
public final class ScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (StaticObjects.player == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            StaticObjects.player.followHighlight = true;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            StaticObjects.player.followHighlight = false;
        }
    }
}
