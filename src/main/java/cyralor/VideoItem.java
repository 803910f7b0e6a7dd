package cyralor;

/**
 * A TV background: a video asset of an installed video package, with the id stored as
 * TV_BG_CHOOSE when it is selected.
 */
public final class VideoItem {
    public final int id;
    public final String packageName;
    public final String videoAssetName;

    public VideoItem(int id, String packageName, String videoAssetName) {
        this.id = id;
        this.packageName = packageName;
        this.videoAssetName = videoAssetName;
    }
}
