package sources;

import android.content.Context;

import model.WordMeaningSource;
import wordmeaning.WordMeaningSourceLoader;

/**
 * Finds a word-meaning source by the id stored in WORD_MEANING_SOURCE_ID.
 */
public final class MeaningSourceRepository {
    public final WordMeaningSourceLoader loader;

    public MeaningSourceRepository(Context context) {
        this.loader = new WordMeaningSourceLoader(context);
    }

    /** The source whose id reads as the given text, or null when there is none. */
    public WordMeaningSource getSource(String id) {
        for (WordMeaningSource source : loader.load()) {
            if (String.valueOf(source.id).equals(id))
                return source;
        }
        return null;
    }
}
