package android.support.v4.media;

/**
 * String-building helper.
 */
public final class c_2 {
    private c_2() {
    }

    /** Returns a new builder that starts with the given text. */
    public static StringBuilder e(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);
        return sb;
    }
}
