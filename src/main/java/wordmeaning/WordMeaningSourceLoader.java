package wordmeaning;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.utils.AppUtils;
import model.WordMeaningSource;

/**
 * Reads the word-meaning sources from the asset db/meaning_sources.json, an array of
 * {"id", "name", "arabicName", "databaseName"} objects.
 */
public final class WordMeaningSourceLoader {
    public final Context context;

    public WordMeaningSourceLoader(Context context) {
        this.context = context;
    }

    /** The sources in file order; a malformed file gives the ones read before the fault. */
    public ArrayList<WordMeaningSource> load() {
        ArrayList<WordMeaningSource> sources = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(AppUtils.readAssetText(context, "db/meaning_sources.json"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                sources.add(new WordMeaningSource(o.getInt("id"), o.getString("name"),
                        o.getString("arabicName"), o.getString("databaseName")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sources;
    }
}
