/*
 * Holds the dialog and the size flag that FontDownloadRunnable reads to compute and show download
 * progress; it defines no methods here.
 */
package app.quran.ui;

import android.app.ProgressDialog;

import fontdownload.DownloadProgressListener;

public final class ProgressListener implements DownloadProgressListener {
    public final boolean large;
    public final ProgressDialog dialog;

    public ProgressListener(boolean large, ProgressDialog progressDialog) {
        this.large = large;
        this.dialog = progressDialog;
    }
}
