package meaning;

/**
 * A word and its meaning, from the word_meanings table of a word-meaning database.
 */
public final class WordMeaning {
    public final String word;
    public final String meaning;

    public WordMeaning(String word, String meaning) {
        this.word = word;
        this.meaning = meaning;
    }
}
