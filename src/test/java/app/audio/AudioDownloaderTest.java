/*
 * Feeds status lines to AudioDownloader.parseStatusLine and checks the parsed version, code and
 * reason, plus the line that toString prints back. It then checks that each malformed line throws
 * a ProtocolException whose message names that line.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.ProtocolException;

import org.junit.Test;

import http.HttpVersion;

/** Status lines of HTTP/1.x and ICY (SHOUTcast) servers. */
public class AudioDownloaderTest {

    /**
     * The parsed object keeps the version in source, the code in status and the reason in extra.
     */
    static void check(String line, HttpVersion version, int code, String reason, String printed) throws Exception {
        AudioDownloader status = AudioDownloader.parseStatusLine(line);
        assertEquals(version, status.source);
        assertEquals(code, status.status);
        assertEquals(reason, status.extra);
        assertEquals(printed, status.toString());
    }

    @Test
    public void parsesHttp10Http11AndIcy() throws Exception {
        check("HTTP/1.0 200 OK", HttpVersion.HTTP_1_0, 200, "OK", "HTTP/1.0 200 OK");
        check("HTTP/1.1 404 Not Found", HttpVersion.HTTP_1_1, 404, "Not Found", "HTTP/1.1 404 Not Found");
        // With no reason, extra is empty, yet toString still prints the space after the code.
        check("HTTP/1.1 204", HttpVersion.HTTP_1_1, 204, "", "HTTP/1.1 204 ");
        // An ICY line is read as HTTP/1.0 and printed back as HTTP/1.0.
        check("ICY 200 OK", HttpVersion.HTTP_1_0, 200, "OK", "HTTP/1.0 200 OK");
    }

    @Test
    public void rejectsEachMalformedForm() {
        // Covers an unknown minor version, a missing code, a wrong separator, a two-digit code, a
        // non-digit code, no space before the reason and an unknown protocol.
        String[] bad = {"HTTP/1.2 200 OK", "HTTP/1.1", "HTTP/1.1-200 OK", "HTTP/1.1 20", "HTTP/1.1 2x0 OK",
                "HTTP/1.1 200OK", "SPDY/3 200 OK"};
        for (String line : bad) {
            try {
                AudioDownloader.parseStatusLine(line);
                fail(line);
            } catch (ProtocolException e) {
                assertEquals("Unexpected status line: " + line, e.getMessage());
            }
        }
    }
}
