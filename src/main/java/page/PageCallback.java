package page;

import android.view.View;

/**
 * Told when a page of the pager is tapped, with the tapped page view.
 */
public interface PageCallback {
    void onMenuClick(View v);
}
