package fontdownload;

/**
 * Receives the progress of a FontDownloadQueue; the implementation (app.quran.ui.ProgressListener)
 * carries the dialog that FontDownloadRunnable updates from the queue's downloadedBytes.
 */
public interface DownloadProgressListener {
}
