package strings;

/**
 * String joining for messages.
 */
public final class StringFormats {
    private StringFormats() {
    }

    /** a followed by b; a null part reads "null". */
    public static String concat(String a, Object b) {
        return a + b;
    }
}
