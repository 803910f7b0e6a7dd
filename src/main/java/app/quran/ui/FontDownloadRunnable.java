/*
 * Drives the font download behind a progress dialog. In full mode it keeps ten thread slots filled
 * with FontDownloadTask workers on the shared FontDownloadQueue, polls that queue every half
 * second to move the progress bar, then joins the workers. In single-page mode it retries the one
 * page stored in StaticObjects.failedFontPage. Both modes end by dismissing the dialog on the UI
 * thread and resetting the window state. The queue's cancelled flag, which ProgressDismissListener
 * sets, is the only shown way to stop early.
 */
package app.quran.ui;

import android.app.ProgressDialog;
import android.util.Log;

import com.pritetix.mushaf.general.business.StaticObjects;
import com.pritetix.mushaf.index.presentation.AlQuranNewActivity;

import fontdownload.DownloadProgressListener;
import fontdownload.FontDownloadQueue;
import fontdownload.FontDownloadTask;

/**
 * Runs off the UI thread. It either downloads all 604 pages with at most ten threads, or one page
 * from StaticObjects.failedFontPage, then closes the dialog on the UI thread.
 */
public final class FontDownloadRunnable implements Runnable {

    /**
     * Closed on the UI thread once either mode finishes.
     */
    public final ProgressDialog progressDialog;
    /**
     * True for the full 604-page download; false retries only StaticObjects.failedFontPage.
     */
    public final boolean withDownload;

    /**
     * Supplies the shared fontDownloader queue and the UI thread used for the final cleanup.
     */
    public final AlQuranNewActivity activity;

    @Override
    public final void run() {
        if (this.withDownload) {
            FontDownloadQueue fontDownloadQueue = this.activity.fontDownloader;
            // Fresh slots and nextPage 0 make the queue start from the first page, even if it was
            // used before.
            fontDownloadQueue.threads = new Thread[10];
            fontDownloadQueue.nextPage = 0;
            while (true) {
                // keep up to ten download threads busy until all 604 pages are queued or cancelled
                for (int slot = 0; slot < 10 && fontDownloadQueue.nextPage + 1 <= 604 && !fontDownloadQueue.cancelled; slot++) {
                    // A slot is refilled only when it is empty or its thread has ended, so no more
                    // than ten workers run at once.
                    Thread thread = fontDownloadQueue.threads[slot];
                    if (thread == null || !thread.isAlive()) {
                        fontDownloadQueue.threads[slot] = new Thread(new FontDownloadTask(fontDownloadQueue));
                        fontDownloadQueue.threads[slot].start();
                    }
                }
                // Same exit test as the fill loop: polling stops once nextPage reaches 604 or a
                // cancel is seen. This method never advances nextPage, so the loop ends only when
                // nextPage or cancelled is changed outside it.
                if (fontDownloadQueue.nextPage + 1 > 604 || fontDownloadQueue.cancelled) {
                    break;
                }
                Log.d("FontDownloaderQueue", "" + fontDownloadQueue.downloadedBytes);
                DownloadProgressListener downloadProgressListener = fontDownloadQueue.progressListener;
                long j = fontDownloadQueue.downloadedBytes;
                // The cast requires the queue's listener to be a ProgressListener; its large flag
                // picks the byte total that counts as 100%.
                ProgressListener progressListener = (ProgressListener) downloadProgressListener;
                // Bytes so far against the chosen total; e.g. with large false, 175000 bytes gives
                // 175000 / 350000 * 100 = 50.
                int progress = (int) ((float) j / (progressListener.large ? 206599042L : 350000L) * 100.0f);
                progressListener.dialog.setProgress(progress);
                try {
                    // Half-second poll, so slots are refilled and the bar is updated twice a
                    // second.
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Pages still downloading finish before the dialog is closed.
            for (Thread thread : fontDownloadQueue.threads) {
                try {
                    // An interrupted join is only logged, and the remaining slots are still
                    // joined.
                    if (thread != null) thread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Retry mode downloads just the page recorded as failed, then clears the marker to -1.
            this.activity.fontDownloader.downloadPage(StaticObjects.failedFontPage, true);
            StaticObjects.failedFontPage = -1;
        }
        // The dialog and window must be changed on the UI thread, because run executes on a
        // background thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                FontDownloadRunnable.this.progressDialog.dismiss();
                // 128 is FLAG_KEEP_SCREEN_ON and 4 is SCREEN_ORIENTATION_SENSOR, so the screen may
                // sleep and rotate again; ProgressDismissListener does the same on cancel.
                FontDownloadRunnable.this.activity.getWindow().clearFlags(128);
                FontDownloadRunnable.this.activity.setRequestedOrientation(4);
            }
        });
    }

    /**
     * Only stores the collaborators; nothing starts until run is called.
     */
    public FontDownloadRunnable(AlQuranNewActivity alQuranNewActivity, boolean withDownload, ProgressDialog progressDialog) {
        this.activity = alQuranNewActivity;
        this.withDownload = withDownload;
        this.progressDialog = progressDialog;
    }
}
