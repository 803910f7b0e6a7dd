package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.NetworkStandIn;

/**
 * Runs FileDownloader against a NetworkStandIn that serves a temporary folder, where each
 * top-level folder name is used as a host in the URLs. The tests cover a full download with
 * progress, cancelling through onBytesRead, a connection cut short of its Content-Length, a file
 * that is not found, and fetching the translation list. The served files and the server are shared
 * by all tests and stopped once at the end.
 */
public class FileDownloaderTest {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static NetworkStandIn server;
    /**
     * serve() fills this with the low byte of each index, so a chunk written at the wrong offset
     * would fail the byte comparisons.
     */
    static byte[] body = new byte[5000];

    @BeforeClass public static void serve() throws Exception {
        File site = tmp.newFolder("www");
        new File(site, "backend.example").mkdirs();
        new File(site, "android.quran.com/data").mkdirs();
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        Files.write(new File(site, "backend.example/f.bin").toPath(), body);
        // The list file contains a line break that fetchTranslationList is expected to drop, as
        // fetchesTranslationListFromServer shows.
        Files.write(new File(site, "android.quran.com/data/translations.php").toPath(), "{\"data\":\n[]}".getBytes());
        server = new NetworkStandIn(site);
    }

    @AfterClass public static void stop() { server.stop(); }

    /** Records the calls a download makes; answers onBytesRead with cancelAfter's verdict. */
    static class Recorder implements DownloadListener {
        final List<String> calls = new ArrayList<>();
        /**
         * Returned from every onBytesRead call: 0 lets the download go on, and 1 cancels it in
         * nonZeroOnBytesReadCancelsAndDeletes.
         */
        final long cancel;
        Recorder(long cancel) { this.cancel = cancel; }
        public void onComplete() { calls.add("complete"); }
        public long onBytesRead(long n) { return cancel; }
        public void onError() { calls.add("error"); }
        public void onProgress(int p) { calls.add("p" + p); }
    }

    @Test public void downloadsWithProgress() throws Exception {
        // The folders a/b do not exist beforehand, so the byte comparison below only passes if
        // downloadFile creates them.
        File out = new File(tmp.getRoot(), "a/b/f.bin");
        Recorder r = new Recorder(0);
        new FileDownloader().downloadFile("https://backend.example/f.bin", out.getPath(), r);
        assertArrayEquals(body, Files.readAllBytes(out.toPath()));
        // Progress must start at p0, reach p100 somewhere, and end with complete.
        assertEquals("p0", r.calls.get(0));
        assertTrue(r.calls.contains("p100"));
        assertEquals("complete", r.calls.get(r.calls.size() - 1));
    }

    @Test public void nonZeroOnBytesReadCancelsAndDeletes() throws Exception {
        File out = new File(tmp.getRoot(), "c.bin");
        Recorder r = new Recorder(1);
        FileDownloader downloader = new FileDownloader();
        downloader.downloadFile("http://backend.example/f.bin", out.getPath(), r);
        assertFalse(out.exists());
        // A cancelled download still ends with complete rather than error, and it leaves no file
        // behind.
        assertEquals("complete", r.calls.get(r.calls.size() - 1));
        // The same downloader fetches the next file whole.
        downloader.downloadFile("http://backend.example/f.bin", out.getPath(), new Recorder(0));
        assertArrayEquals(body, Files.readAllBytes(out.toPath()));
    }

    @Test public void connectionCutBeforeTheAnnouncedSizeIsAnError() throws Exception {
        // A raw loopback server on a free port announces 5000 bytes, sends only the first 100 and
        // then closes the connection.
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            while (true) {
                try (java.net.Socket c = socket.accept()) {
                    java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(c.getInputStream()));
                    // Reads and discards the request lines up to the blank line that ends the
                    // headers.
                    while (!in.readLine().isEmpty()) { }
                    c.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\n\r\n".getBytes());
                    c.getOutputStream().write(body, 0, 100);
                } catch (Exception e) {
                    // accept throws once the test closes the socket, which ends the thread.
                    return;
                }
            }
        });
        serving.start();
        File out = new File(tmp.getRoot(), "cut.bin");
        Recorder r = new Recorder(0);
        new FileDownloader().downloadFile("http://127.0.0.1:" + socket.getLocalPort() + "/f.bin", out.getPath(), r);
        socket.close();
        assertFalse(out.exists());
        // A short body ends in error, and the partial file is removed.
        assertEquals("error", r.calls.get(r.calls.size() - 1));
    }

    @Test public void unreachableUrlCompletesWithoutFile() {
        File out = new File(tmp.getRoot(), "d.bin");
        Recorder r = new Recorder(0);
        new FileDownloader().downloadFile("https://backend.example/missing.bin", out.getPath(), r);
        assertFalse(out.exists());
        // A path the server does not have gives just p0 and then complete: no error call and no
        // file.
        assertEquals(List.of("p0", "complete"), r.calls);
    }

    @Test public void fetchesTranslationListFromServer() throws Exception {
        assertEquals("{\"data\":[]}", FileDownloader.fetchTranslationList());
    }
}
