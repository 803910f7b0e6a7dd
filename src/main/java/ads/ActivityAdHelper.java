package ads;

import android.app.Activity;
import android.util.Log;

/**
 * Shows the app's ad when an activity starts. With no ad network (see the MobileAds stand-in)
 * there is nothing to load, so showing only records which activity it was shown for.
 */
public final class ActivityAdHelper {
    /** The activity the helper was made for. */
    public final Activity activity;
    /** The activity of the latest show, and how many shows there were. */
    public Activity shownOn;
    public int shows;

    public ActivityAdHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shows the ad over the given activity. */
    public void show(Activity activity) {
        shownOn = activity;
        shows++;
        Log.d("ActivityAdHelper", "ad shown for " + activity.getClass().getSimpleName());
    }
}
