package a1;

import com.pritetix.mushaf.R;

/**
 * Styleable attribute sets of the app's own views.
 */
public final class CollectionUtils {
    /** ScalableVideoView's attributes: scalableType, an ordinal of cc.ScaleType. */
    public static final int[] SCALABLE_VIDEO_VIEW_ATTRS = R.styleable.ScalableVideoView;

    private CollectionUtils() {
    }
}
