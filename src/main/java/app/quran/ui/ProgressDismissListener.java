/*
 * Button handler on the font-download progress dialog that cancels the download and restores the
 * window.
 */
package app.quran.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;

public final class ProgressDismissListener implements DialogInterface.OnClickListener {
    public final AlQuranNewActivity activity;
    public final ProgressDialog dialog;

    public ProgressDismissListener(AlQuranNewActivity alQuranNewActivity, ProgressDialog progressDialog) {
        this.activity = alQuranNewActivity;
        this.dialog = progressDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Once cancelled is set, FontDownloadRunnable stops starting workers and leaves its poll
        // loop; it still joins the running threads.
        this.activity.fontDownloader.cancelled = true;
        this.dialog.dismiss();
        // Same cleanup as FontDownloadRunnable: the screen may sleep and rotate with the sensor
        // again.
        this.activity.getWindow().clearFlags(128);
        this.activity.setRequestedOrientation(4);
    }
}
