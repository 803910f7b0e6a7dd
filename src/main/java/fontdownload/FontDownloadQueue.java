package fontdownload;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the 604 page fonts p1.ttf..p604.ttf from the font server into the first external
 * files dir. FontDownloadRunnable keeps up to ten FontDownloadTask threads in threads, each taking
 * the next page; nextPage counts the pages taken, downloadedBytes the bytes received, and
 * cancelled stops new pages and running downloads.
 */
public final class FontDownloadQueue {
    /** Page N's font is FONT_URL + N + ".ttf". */
    public static final String FONT_URL = "https://backend.example/fonts/p";

    public final Context context;
    public Thread[] threads = new Thread[10];
    public int nextPage;
    public volatile boolean cancelled;
    public volatile long downloadedBytes;
    public DownloadProgressListener progressListener;

    public FontDownloadQueue(Context context) {
        this.context = context;
    }

    /** Returns the next page to download (1-based), or -1 when all are taken or cancelled. */
    public synchronized int takePage() {
        if (cancelled || nextPage >= 604) {
            return -1;
        }
        return ++nextPage;
    }

    private synchronized void addBytes(long count) {
        downloadedBytes += count;
    }

    /**
     * Downloads page's font. A present file is kept unless overwrite is set. The file appears only
     * when complete; a failure or cancel leaves none. Returns true when the file is there.
     */
    public boolean downloadPage(int page, boolean overwrite) {
        File target = new File(context.getExternalFilesDirs(null)[0], "p" + page + ".ttf");
        if (target.exists() && !overwrite) {
            return true;
        }
        File part = new File(target.getPath() + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(FONT_URL + page + ".ttf").openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new java.io.IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                    addBytes(read);
                }
            }
            target.delete();
            return part.renameTo(target);
        } catch (Exception e) {
            Log.w("FontDownloadQueue", "page " + page + ": " + e);
            part.delete();
            return false;
        }
    }
}
