/*
 * Shows a long toast in the adapter's activity to confirm the background choice; VideoListAdapter
 * posts it to the main looper after saving that choice.
 */
package cyralor;

import android.widget.Toast;

import com.pritetix.mushaf.R;

public final class BackgroundSelectedToast implements Runnable {

    public final VideoListAdapter adapter;

    public BackgroundSelectedToast(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Toast.makeText(adapter.activity, R.string.background_seleted, Toast.LENGTH_LONG).show();
    }
}
