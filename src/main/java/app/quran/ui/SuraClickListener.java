/*
 * Forwards a tap on a sura row to the adapter's itemClickListener, using the Integer row position
 * stored as the view's tag.
 */
package app.quran.ui;

import android.view.View;

public final class SuraClickListener implements View.OnClickListener {
    public final SuraAdapter adapter;

    @Override
    public final void onClick(View view) {
        this.adapter.itemClickListener.onItemClick(null, null, ((Integer) view.getTag()).intValue(), 0L);
    }

    public SuraClickListener(SuraAdapter suraAdapter) {
        this.adapter = suraAdapter;
    }
}
