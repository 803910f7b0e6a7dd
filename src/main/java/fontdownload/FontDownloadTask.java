package fontdownload;

/**
 * One download thread's work: takes the next page of the queue and downloads its font, unless
 * every page is taken or the queue was cancelled.
 */
public final class FontDownloadTask implements Runnable {
    public final FontDownloadQueue queue;

    public FontDownloadTask(FontDownloadQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        int page = queue.takePage();
        if (page > 0) {
            queue.downloadPage(page, false);
        }
    }
}
