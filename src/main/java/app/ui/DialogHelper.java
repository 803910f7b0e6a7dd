package app.ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user which sura a recitation plays.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** Shows the name of the sura at the zero-based index as a short toast. */
    public static void onSuraPlayback(Activity activity, int suraIndex) {
        Toast.makeText(activity, helpers.DialogHelper.getSuraName(activity, suraIndex), Toast.LENGTH_SHORT).show();
    }
}
