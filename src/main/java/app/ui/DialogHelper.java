package app.ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user which sura a recitation plays.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * Shows the name of the sura at the zero-based index as a short toast, on the UI thread: the
     * end sync that calls this runs on the audio engine's mixing thread.
     */
    public static void onSuraPlayback(final Activity activity, final int suraIndex) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, helpers.DialogHelper.getSuraName(activity, suraIndex), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
