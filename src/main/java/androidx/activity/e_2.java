package androidx.activity;

/**
 * String-building helper.
 */
public final class e_2 {
    private e_2() {
    }

    /** Appends a and b to the builder and returns the whole string. */
    public static String g(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
