package model;

/**
 * A word-meaning source listed in the asset db/meaning_sources.json: the database (under the
 * assets' db/ folder) that holds its word_meanings table.
 */
public final class WordMeaningSource {
    public final int id;
    public final String name;
    public final String arabicName;
    public final String databaseName;

    public WordMeaningSource(int id, String name, String arabicName, String databaseName) {
        this.id = id;
        this.name = name;
        this.arabicName = arabicName;
        this.databaseName = databaseName;
    }
}
