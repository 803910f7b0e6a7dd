package app.audio;

import android.content.Context;

/**
 * A reciter from the asset audios/reciters.json. audioId names the reciter's folder under
 * AUDIO_FILES_PATH/audios and its URL list audios/audiourls/&lt;audioId&gt;.zip. Its timing asset
 * audios/durs/&lt;audioId&gt;/007.dur holds, below 1000, "start ms,word" lines and, from 1000 on,
 * "ayah:word:time ms" lines, a word being the index of the word in the sura as linemap.txt
 * counts it.
 */
public final class DownloadConfig {
    public final int audioId;
    public final String name;
    public final String arabicName;
    /** The name in the app's language: arabicName under Arabic, name otherwise. */
    public final String reciterName;
    /** Where the sura files are fetched when no URL list is stored: baseUrl + "007.mp3". */
    public final String baseUrl;
    public final Context context;

    public DownloadConfig(Context context, int audioId, String name, String arabicName, String baseUrl) {
        this.context = context;
        this.audioId = audioId;
        this.name = name;
        this.arabicName = arabicName;
        this.baseUrl = baseUrl;
        boolean arabic = context.getResources().getConfiguration().locale.getLanguage().equals("ar");
        this.reciterName = arabic ? arabicName : name;
    }
}
