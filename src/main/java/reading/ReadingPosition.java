package reading;

/**
 * A place in the mushaf (ayah, sura, 1-based page) with the time it was saved. It is stored as
 * text: serialize() gives "ayah,sura,timestamp,page" and the String constructor parses it back.
 */
public final class ReadingPosition {
    public final int ayah;
    public final int sura;
    public final long timestamp;
    public final int page;

    public ReadingPosition(int ayah, int sura, long timestamp, int page) {
        this.ayah = ayah;
        this.sura = sura;
        this.timestamp = timestamp;
        this.page = page;
    }

    /** Parses the text made by serialize(); throws NumberFormatException or
     * ArrayIndexOutOfBoundsException for other text. */
    public ReadingPosition(String serialized) {
        String[] parts = serialized.split(",");
        this.ayah = Integer.parseInt(parts[0].trim());
        this.sura = Integer.parseInt(parts[1].trim());
        this.timestamp = Long.parseLong(parts[2].trim());
        this.page = Integer.parseInt(parts[3].trim());
    }

    public String serialize() {
        return ayah + "," + sura + "," + timestamp + "," + page;
    }
}
