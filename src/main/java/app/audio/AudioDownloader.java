/*
 * Serves two unrelated roles, chosen by kind. Built from a Context (kind 0), downloadAudios builds
 * a map from file name to URL, sums the remote sizes of the requested files, then fetches each one
 * through FileDownloader with this object as listener. Built from a parsed status line (kind 1),
 * it holds version, code and reason, and toString rebuilds the line. Both roles share the same
 * fields: source holds the Context or the HttpVersion, extra holds the activity or the reason, and
 * status holds the listener result or the HTTP code.
 */
package app.audio;

import android.content.Context;
import android.preference.PreferenceManager;

import com.pritetix.mushaf.audio.DownloadAudiosActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.component.AssetReader;
import app.data.DownloadListener;
import app.data.FileDownloader;
import http.HttpVersion;
import strings.StringFormats;
import app.utils.AppUtils;

public final class AudioDownloader implements DownloadListener
{
    public final int kind;
    /**
     * HTTP code for kind 1. For kind 0 it starts at 0 and takes each readChunk result from
     * onBytesRead; the size pass in downloadAudios runs only while it is 0.
     */
    public int status;
    public final Object source;
    /**
     * Reason string for kind 1. For kind 0, downloadAudios stores the activity here, and the
     * listener callbacks cast it to AudioStream.
     */
    public Object extra;
    
    public AudioDownloader(final Context context) {
        this.kind = 0;
        this.status = 0;
        this.source = context;
    }
    
    public AudioDownloader(final HttpVersion version, final int status, final String reason) {
        this.kind = 1;
        this.source = version;
        this.status = status;
        this.extra = reason;
    }
    
    // Parses an HTTP/1.x or ICY status line into version, code and reason.
    public static AudioDownloader parseStatusLine(final String s) throws ProtocolException {
        // ICY lines keep the HTTP/1.0 default. i is where the three-digit code starts: 9 after
        // "HTTP/1.x " and 4 after "ICY ".
        HttpVersion version = HttpVersion.HTTP_1_0;
        final boolean startsWith = s.startsWith("HTTP/1.");
        int i = 9;
        if (startsWith) {
            if (s.length() < 9 || s.charAt(8) != ' ') {
                throw new ProtocolException(StringFormats.concat("Unexpected status line: ", s));
            }
            // Only the minor digit at index 7 is read: '0' keeps HTTP/1.0, '1' gives HTTP/1.1, and
            // anything else, e.g. "HTTP/1.2 200", is rejected.
            final int digit = s.charAt(7) - '0';
            if (digit != 0) {
                if (digit != 1) {
                    throw new ProtocolException(StringFormats.concat("Unexpected status line: ", s));
                }
                version = HttpVersion.HTTP_1_1;
            }
        }
        else {
            if (!s.startsWith("ICY ")) {
                throw new ProtocolException(StringFormats.concat("Unexpected status line: ", s));
            }
            i = 4;
        }
        final int length = s.length();
        final int codeEnd = i + 3;
        if (length < codeEnd) {
            throw new ProtocolException(StringFormats.concat("Unexpected status line: ", s));
        }
        int code;
        try {
            // Integer.parseInt also accepts a leading sign, so a code field such as "-01" parses
            // to -1 instead of failing.
            code = Integer.parseInt(s.substring(i, codeEnd));
        }
        catch (NumberFormatException ex) {
            throw new ProtocolException(StringFormats.concat("Unexpected status line: ", s));
        }
        String reason;
        // Trace of "HTTP/1.1 200 OK": codeEnd is 12, char 12 is a space, i becomes 13 and the
        // reason is "OK". "ICY 200 OK" gives codeEnd 7 and the reason from index 8. "HTTP/1.0 404"
        // ends at the code and gets an empty reason.
        if (s.length() > codeEnd) {
            if (s.charAt(codeEnd) != ' ') {
                throw new ProtocolException(StringFormats.concat("Unexpected status line: ", s));
            }
            i += 4;
            reason = s.substring(i);
        }
        else {
            reason = "";
        }
        return new AudioDownloader(version, code, reason);
    }
    
    public final int downloadAudios(final Vector files, final String s, final DownloadConfig audioSource, final DownloadAudiosActivity activity) {
        // Set first, so FileDownloader callbacks during this call find the activity in extra.
        this.extra = activity;
        final Context context = (Context)this.source;
        final StringBuilder builder = new StringBuilder()
                .append(PreferenceManager.getDefaultSharedPreferences(context).getString("AUDIO_FILES_PATH", AppUtils.getWritableStoragePaths(context)[0]));
        final String separator = File.separator;
        final String audiosDir = builder.append(separator).append("audios").toString();
        new AssetReader((Context)this.source).copyAsset("audios" + separator + "audiourls", audiosDir);
        HashMap hashMap;
        // A <audioId>.zip file in audiosDir is read as text and parsed as a JSON array of objects;
        // each object's F1 string becomes the key and its F2 string the URL.
        if (new File(audiosDir + separator + audioSource.audioId + ".zip").exists()) {
            final String urlsFile = audiosDir + separator + audioSource.audioId + ".zip";
            hashMap = new HashMap<>();
            try {
                final String content = AssetReader.readFile(urlsFile);
                // A null read makes the map null, and the method returns -1. A JSONException keeps
                // whatever entries were added before it.
                if (content == null) {
                    hashMap = null;
                }
                else {
                    final JSONArray jsonArray = new JSONArray(content);
                    for (int j = 0; j < jsonArray.length(); ++j) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(j);
                        hashMap.put(jsonObject.getString("F1"), jsonObject.getString("F2"));
                    }
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        else {
            hashMap = new HashMap<>();
            // Without that file, keys are built for numbers 1 to 114. For example, i = 7 maps
            // "007.mp3" to baseUrl + "007.mp3".
            for (int i = 1; i <= 114; ++i) {
                hashMap.put(zeroPad(i) + ".mp3", audioSource.baseUrl + zeroPad(i) + ".mp3");
            }
        }
        if (hashMap == null) {
            return -1;
        }
        // Sums the content lengths of all files; a failed request stops the sum at -1.
        int totalSize = 0;
        for (int i = 0; i < files.size() && this.status == 0; ++i) {
            try {
                final String url = (String)hashMap.get((String)files.get(i) + ".mp3");
                HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
                // On a 404, a second request goes to the URL with the unpadded number, e.g.
                // "007.mp3" becomes "7.mp3". A non-numeric name makes parseInt throw
                // NumberFormatException, which propagates out of this method.
                if (connection.getResponseCode() == 404) {
                    connection.disconnect();
                    connection = (HttpURLConnection)new URL(url.replace((String)files.get(i) + ".mp3", Integer.parseInt((String)files.get(i)) + ".mp3")).openConnection();
                }
                final int contentLength = connection.getContentLength();
                connection.disconnect();
                // A length of -1 (unknown) or 0 adds nothing. For the retried URL only the length
                // is read, not the status code.
                if (contentLength <= 0) {
                    continue;
                }
                totalSize += contentLength;
                continue;
            }
            catch (MalformedURLException ex) {
                ex.printStackTrace();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
            totalSize = -1;
            break;
        }
        if (totalSize == -1) {
            return -1;
        }
        activity.totalSize = totalSize;
        for (int k = 0; k < files.size(); ++k) {
            new FileDownloader().downloadFile((String)hashMap.get((String)files.get(k) + ".mp3"),
                    s + File.separator + files.get(k) + ".mp3", this);
            // Percent of files done. For example, after the second of 4 files: (2.0 / 4) * 100 =
            // 50.
            activity.updateProgress((int)((k + 1.0) / files.size() * 100.0));
        }
        activity.onDownloadComplete();
        return 0;
    }
    
    /**
     * Left empty; downloadAudios reports completion itself through onDownloadComplete after its
     * loop.
     */
    @Override
    public final void onComplete() {
    }
    
    @Override
    public final long onBytesRead(final long n) {
        // Stores the readChunk result as status, which the size loop in downloadAudios checks, and
        // returns it widened to long.
        return this.status = ((AudioStream)this.extra).readChunk(n);
    }
    
    /**
     * Left empty, so errors reported here do not change the result of downloadAudios.
     */
    @Override
    public final void onError() {
    }
    
    /**
     * Ignores n and closes the AudioStream held in extra on every call.
     */
    @Override
    public final void onProgress(final int n) {
        ((AudioStream)this.extra).close();
    }
    
    // Left-pads the number with zeros to three digits.
    public static String zeroPad(final int n) {
        // For example, 7 gives two '\0' chars turned into "00", so the result is "007"; 114 stays
        // "114". A value with four or more digits makes the array size negative and throws
        // NegativeArraySizeException.
        final String s = "" + n;
        return new String(new char[3 - s.length()]).replace("\0", "0") + s;
    }
    
    @Override
    public final String toString() {
        switch (this.kind) {
            case 1: {
                final StringBuilder sb = new StringBuilder();
                // Compared by identity: any source other than HTTP_1_0 prints as HTTP/1.1.
                sb.append((this.source == HttpVersion.HTTP_1_0) ? "HTTP/1.0" : "HTTP/1.1");
                sb.append(' ');
                sb.append(this.status);
                // An empty reason still adds the space, e.g. code 404 with reason "" gives
                // "HTTP/1.0 404 ".
                if ((String)this.extra != null) {
                    sb.append(' ');
                    sb.append((String)this.extra);
                }
                return sb.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
