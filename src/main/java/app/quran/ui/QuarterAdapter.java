/*
 * RecyclerView adapter for the juz' and quarter index that JozaTabFragment builds. Every row
 * inflates one layout with a header part and a quarter part, and onBindViewHolder shows one part
 * and hides the other depending on whether startEnd is empty. Quarter rows shrink to zero size
 * unless their expanded flag is set. QuarterExpandListener flips those flags from a header's
 * button and then refreshes the whole list. Taps on any row go to itemClickListener with the
 * adapter position.
 */
package app.quran.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritetix.mushaf.R;

import java.util.ArrayList;
import java.util.List;

import indexitems.QuarterItem;
import settings.NightModeChecker;

public final class QuarterAdapter extends RecyclerView.Adapter {
    /**
     * Set by JozaTabFragment after construction; every row tap is passed to it.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    public final Context context;
    /**
     * Shared with QuarterExpandListener, which flips the expanded flags of these items in place.
     */
    public final List<QuarterItem> quarters;
    /**
     * 20dp in pixels, used as right padding: one step for a hizb's first quarter and two steps for
     * the other three.
     */
    public final int padding;

    public final class QuarterViewHolder extends RecyclerView.ViewHolder {

        public TextView hezbNumber;
        public TextView englishTitle;

        public TextView arabicTitle;
        public LinearLayout quarterLayout;

        public ImageView icon;

        public ImageButton expandButton;

        public LinearLayout jozaLayout;

        public TextView firstWords;

        public TextView startEnd;

        public QuarterViewHolder(final View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    // The position is read at tap time and counts header rows, so it indexes
                    // quarters directly.
                    QuarterAdapter.this.itemClickListener.onItemClick(null, view2, QuarterViewHolder.this.getAdapterPosition(), 0L);
                }
            });

            this.englishTitle = (TextView) view.findViewById(R.id.textViewJozaNameEn);
            this.arabicTitle = (TextView) view.findViewById(R.id.textViewJozaNameAr);

            this.expandButton = (ImageButton) view.findViewById(R.id.imageButtonExpandCollaps);

            this.quarterLayout = (LinearLayout) view.findViewById(R.id.linearLayoutQuarter);

            this.jozaLayout = (LinearLayout) view.findViewById(R.id.linearLayoutJoza);

            this.firstWords = (TextView) view.findViewById(R.id.textViewQuarterFirstWords);

            this.startEnd = (TextView) view.findViewById(R.id.textViewQuarterStartEnd);

            this.hezbNumber = (TextView) view.findViewById(R.id.textViewHezpNum);

            this.icon = (ImageView) view.findViewById(R.id.imageViewQuarterIcon);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        QuarterViewHolder quarterViewHolder = (QuarterViewHolder) holder;
        // rows without a start/end text are juz' headers
        if (this.quarters.get(i).startEnd.equals("")) {
            // 8 is View.GONE and 0 is View.VISIBLE, so a header shows only its juz' part.
            quarterViewHolder.quarterLayout.setVisibility(8);
            quarterViewHolder.jozaLayout.setVisibility(0);
            // The tag holds the header's row position, which QuarterExpandListener uses to find
            // the eight rows after it.
            quarterViewHolder.expandButton.setTag(Integer.valueOf(i));
            quarterViewHolder.expandButton.setOnClickListener(new QuarterExpandListener(this));
            quarterViewHolder.englishTitle.setTag(Integer.valueOf(i));
            quarterViewHolder.englishTitle.setText(this.quarters.get(i).englishTitle);
            if (NightModeChecker.isNightMode(context)) {
                // -1 is opaque white and -16777216 is opaque black, chosen by night mode.
                quarterViewHolder.englishTitle.setTextColor(-1);
            } else {
                quarterViewHolder.englishTitle.setTextColor(-16777216);
            }
            quarterViewHolder.arabicTitle.setTag(Integer.valueOf(i));
            quarterViewHolder.arabicTitle.setText(this.quarters.get(i).title);
            if (NightModeChecker.isNightMode(context)) {
                quarterViewHolder.arabicTitle.setTextColor(-1);
                // A header bind ends here, so the hidden quarter part keeps whatever a recycled
                // holder last held.
                return;
            } else {
                quarterViewHolder.arabicTitle.setTextColor(-16777216);
                return;
            }
        }
        quarterViewHolder.quarterLayout.setVisibility(0);
        quarterViewHolder.jozaLayout.setVisibility(8);
        // Collapsed rows stay in the list but get 0×0 params so they take no space; expanded rows
        // match the parent's width and wrap their height (-1, -2).
        if (!this.quarters.get(i).expanded) {
            quarterViewHolder.quarterLayout.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
        } else {
            quarterViewHolder.quarterLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        }
        quarterViewHolder.firstWords.setText(this.quarters.get(i).title);
        quarterViewHolder.startEnd.setText(this.quarters.get(i).startEnd);
        // For quarter 9, 9 % 4 = 1 picks the second icon and indent, and 9 / 4 = 2 would display
        // as "3".
        int quarterOfHizb = this.quarters.get(i).index % 4;
        int hizbIndex = this.quarters.get(i).index / 4;
        quarterViewHolder.hezbNumber.setText("" + (hizbIndex + 1));
        if (NightModeChecker.isNightMode(context)) {
            quarterViewHolder.firstWords.setTextColor(-1);
            quarterViewHolder.startEnd.setTextColor(-1);
            quarterViewHolder.hezbNumber.setTextColor(-1);
        } else {
            quarterViewHolder.firstWords.setTextColor(-16777216);
            quarterViewHolder.startEnd.setTextColor(-16777216);
            quarterViewHolder.hezbNumber.setTextColor(-16777216);
        }
        // Only the first quarter of a hizb shows its number and sits one step in; the other three
        // use the quarter, half and tri icons, two steps in.
        if (quarterOfHizb == 0) {
            quarterViewHolder.icon.setImageResource(R.drawable.quarter_full);
            quarterViewHolder.quarterLayout.setPadding(0, 0, this.padding, 0);
            quarterViewHolder.hezbNumber.setVisibility(0);
        } else if (quarterOfHizb == 1) {
            quarterViewHolder.icon.setImageResource(R.drawable.quarter);
            quarterViewHolder.quarterLayout.setPadding(0, 0, this.padding * 2, 0);
            quarterViewHolder.hezbNumber.setVisibility(8);
        } else if (quarterOfHizb == 2) {
            quarterViewHolder.icon.setImageResource(R.drawable.quarter_half);
            quarterViewHolder.quarterLayout.setPadding(0, 0, this.padding * 2, 0);
            quarterViewHolder.hezbNumber.setVisibility(8);
        } else if (quarterOfHizb != 3) {
        } else {
            quarterViewHolder.icon.setImageResource(R.drawable.quarter_tri);
            quarterViewHolder.quarterLayout.setPadding(0, 0, this.padding * 2, 0);
            quarterViewHolder.hezbNumber.setVisibility(8);
        }
    }


    public QuarterAdapter(Context context, ArrayList arrayList) {

        this.context = context;
        this.quarters = arrayList;
        // Unit 1 is COMPLEX_UNIT_DIP, so 20dp becomes pixels; e.g. at density 2.0 the padding is
        // 40.
        this.padding = (int) TypedValue.applyDimension(1, 20.0f, context.getResources().getDisplayMetrics());
    }


    @Override
    public final int getItemCount() {
        return this.quarters.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        // Every row inflates quarter_row, which holds both the header and the quarter layouts.
        return new QuarterViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.quarter_row, recyclerView, false));
    }
}
