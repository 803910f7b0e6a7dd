/*
 * Runs one audio download for DownloadAudiosActivity and reports the outcome on its UI thread. run
 * builds the target directory from the stored audio path and the source's audioId. It then calls
 * AudioDownloader.downloadAudios and waits for its result, 0 or -1. Afterwards it posts a
 * completion runnable and, for -1, an error-dialog runnable, in that order. Each posted runnable
 * returns at once when the activity's isActive flag is false.
 */
package app.audio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.audio.DownloadAudiosActivity;

import java.io.File;
import java.util.Vector;

import app.component.PlayerState;
import app.utils.AppUtils;

public final class DownloadTask implements Runnable
{
    public final DownloadAudiosActivity activity;
    public final AudioDownloader downloader;
    public final Vector files;
    /**
     * Only its context field is used, cast to Context for the preferences and storage paths.
     */
    public final PlayerState dialogHelper;
    
    public DownloadTask(final DownloadAudiosActivity activity, final AudioDownloader downloader, final Vector files, final PlayerState dialogHelper) {
        this.activity = activity;
        this.downloader = downloader;
        this.files = files;
        this.dialogHelper = dialogHelper;
    }
    
    @Override
    public final void run() {
        final AudioDownloader downloader;
        final Vector files;
        final StringBuilder builder;
        final SharedPreferences preferences;
        final String defaultPath;
        // Both branches assign the same values, so audioId does not affect the root path here.
        if (this.activity.audioSource.audioId < 1000) {
            downloader = this.downloader;
            files = this.files;
            builder = new StringBuilder();
            final Context context = (Context)this.dialogHelper.context;
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            defaultPath = AppUtils.getWritableStoragePaths(context)[0];
        }
        else {
            downloader = this.downloader;
            files = this.files;
            builder = new StringBuilder();
            final Context context = (Context)this.dialogHelper.context;
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            defaultPath = AppUtils.getWritableStoragePaths(context)[0];
        }
        // Same root that downloadAudios computes: the AUDIO_FILES_PATH preference, or else the
        // first writable storage path.
        final StringBuilder pathBuilder = builder.append(preferences.getString("AUDIO_FILES_PATH", defaultPath));
        final String separator = File.separator;
        // Target directory is <AUDIO_FILES_PATH or first writable path>/audios/<audioId>.
        final String targetDir = pathBuilder.append(separator).append("audios").append(separator).append(this.activity.audioSource.audioId).toString();
        final DownloadAudiosActivity activity = this.activity;
        // Runs on the calling thread and returns only after every file has been fetched. A result
        // of -1 means the URL map could not be read or the size pass failed.
        final int downloadAudios = downloader.downloadAudios(files, targetDir, activity.audioSource, activity);
        // Posted whatever the result: it restores orientation, dismisses a showing progress
        // dialog, then, unless the download failed, finishes the activity and restarts it with its
        // own intent.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                final DownloadAudiosActivity activity = DownloadTask.this.activity;
                if (!activity.isActive) {
                    return;
                }
                // Drops any fixed orientation so the screen can rotate again.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                final Dialog dialog = DownloadTask.this.activity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    DownloadTask.this.activity.progressDialog.dismiss();
                }
                // A failed download keeps the screen for the error dialog posted below.
                if (downloadAudios == -1) {
                    return;
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(DownloadTask.this.activity);
                builder.setTitle(R.string.completed);
                builder.setMessage(R.string.completed_successfuly);
                builder.setPositiveButton(R.string.ok, null);
                // The activity finishes, and a new one starts from the intent it was launched
                // with.
                DownloadTask.this.activity.finish();
                final DownloadAudiosActivity restarted = DownloadTask.this.activity;
                restarted.startActivity(restarted.getIntent());
            }
        });
        // On failure it shows on the screen that the completion runnable kept, while isActive is
        // still true.
        if (downloadAudios == -1) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (!DownloadTask.this.activity.isActive) {
                        return;
                    }
                    final AlertDialog.Builder builder = new AlertDialog.Builder(DownloadTask.this.activity);
                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.connection_error);
                    builder.setPositiveButton(R.string.ok, null);
                    // show runs before getButton, because the dialog's buttons exist only once it
                    // is shown. Each button found gets the first theme colour.
                    final AlertDialog create = builder.create();
                    create.show();
                    final TextView textView = create.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (textView != null) {
                        textView.setTextColor(AppUtils.getThemeColors(DownloadTask.this.activity)[0]);
                    }
                    final TextView textView2 = create.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (textView2 != null) {
                        textView2.setTextColor(AppUtils.getThemeColors(DownloadTask.this.activity)[0]);
                    }
                }
            });
        }
    }
}
