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

    /**
     * Google Mobile Ads stand-in: adds entry to list and returns the set binding of the given
     * single-entry providers and collection providers.
     */
    public static app.component.SetFactory g(java.util.List list, app.component.Provider entry,
            java.util.List providers, java.util.List collections) {
        list.add(entry);
        return new app.component.SetFactory(providers, collections);
    }
}
