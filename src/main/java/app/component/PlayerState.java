package app.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Vector;

import app.audio.DownloadConfig;
import app.utils.AppUtils;

/**
 * The recitation settings: the reciters of audios/reciters.json, the one selected in
 * DEFAULT_RECIETER (the first reciter while none is), and the suras downloaded for a reciter as
 * AUDIO_FILES_PATH/audios/&lt;audioId&gt;/&lt;sura padded to 3 digits&gt;.mp3.
 */
public final class PlayerState {
    public final int kind;
    public final Context context;
    /** AUDIO_FILES_PATH, or the first writable storage path while none is stored; found once. */
    private String audioRoot;

    public PlayerState(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    /** Every reciter, as DownloadConfig, in file order. */
    public Vector<DownloadConfig> loadReciters() {
        Vector<DownloadConfig> reciters = new Vector<>();
        try {
            JSONArray array = new JSONArray(AppUtils.readAssetText(context, "audios/reciters.json"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                reciters.add(new DownloadConfig(context, o.getInt("id"), o.getString("name"),
                        o.getString("arabicName"), o.getString("baseUrl")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reciters;
    }

    /** The selected reciter, or null when the stored id names none. */
    public DownloadConfig getDownloadConfig() {
        Vector<DownloadConfig> reciters = loadReciters();
        if (reciters.isEmpty())
            return null;
        String id = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("DEFAULT_RECIETER", "" + reciters.get(0).audioId);
        for (DownloadConfig reciter : reciters) {
            if (id.equals("" + reciter.audioId))
                return reciter;
        }
        return null;
    }

    /** The folder that holds the reciter's downloaded suras. */
    private String getAudioFolder(int audioId) {
        if (audioRoot == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The storage scan behind the default is slow, so it runs only when no path is stored.
            audioRoot = prefs.contains("AUDIO_FILES_PATH") ? prefs.getString("AUDIO_FILES_PATH", "")
                    : AppUtils.getWritableStoragePaths(context)[0];
        }
        return audioRoot + File.separator + "audios" + File.separator + audioId;
    }

    /** Whether sura (1 to 114) of the reciter is downloaded; false for any other number. */
    public boolean isSuraDownloaded(int audioId, int sura) {
        if (sura < 1 || sura > 114)
            return false;
        return new File(getAudioFolder(audioId), String.format("%03d.mp3", sura)).isFile();
    }
}
