/*
 * Click handler for a juz' header's expand button. It flips the expanded flag on the eight quarter
 * rows after the header, sets the button icon to match the first of them, and redraws the whole
 * list.
 */
package app.quran.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.pritetix.mushaf.R;

public final class QuarterExpandListener implements View.OnClickListener {
    public final QuarterAdapter adapter;

    @Override
    public final void onClick(View view) {
        Log.d("AjaaAdapter", "Expand Clicked" + view.getTag());
        // The tag must be the Integer row position set in onBindViewHolder; e.g. a header at row 9
        // toggles rows 10 to 17.
        int position = (Integer) view.getTag();
        int i = position + 1;
        // toggle the eight quarter rows that follow the clicked juz' header
        for (int i2 = i; i2 < position + 9; i2++) {
            this.adapter.quarters.get(i2).expanded = !this.adapter.quarters.get(i2).expanded;
        }
        boolean expanded = this.adapter.quarters.get(i).expanded;
        ((ImageButton) view).setImageResource(expanded ? R.drawable.ic_baseline_expand_less_24 : R.drawable.ic_baseline_expand_more_24);
        this.adapter.notifyDataSetChanged();
    }

    public QuarterExpandListener(QuarterAdapter quarterAdapter) {
        this.adapter = quarterAdapter;
    }
}
