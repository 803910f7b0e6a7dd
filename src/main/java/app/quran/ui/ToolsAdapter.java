/*
 * RecyclerView adapter for a list of ToolItem rows, each showing a title and an icon drawable. The
 * click listener is fixed at construction. Every row tap goes to it with the row's adapter
 * position, and the AdapterView and id arguments are passed as null and 0.
 */
package app.quran.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritetix.mushaf.R;

import java.util.ArrayList;
import java.util.List;

import indexitems.ToolItem;

public final class ToolsAdapter extends RecyclerView.Adapter {
    public final List<ToolItem> tools;
    /**
     * Given at construction, so unlike the other adapters here it is already set before any row
     * can be tapped.
     */
    public final AdapterView.OnItemClickListener itemClickListener;

    public final class ToolsViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;

        public final ImageView iconView;

        public ToolsViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    // The position is read at tap time, so it reflects where the row is in the
                    // list when it is tapped.
                    ToolsAdapter.this.itemClickListener.onItemClick(null, view2, ToolsViewHolder.this.getAdapterPosition(), 0L);
                }
            });

            this.titleText = (TextView) view.findViewById(R.id.textView);
            this.iconView = (ImageView) view.findViewById(R.id.imageView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ToolsViewHolder viewHolder = (ToolsViewHolder) holder;
        viewHolder.titleText.setText(this.tools.get(i).title);
        viewHolder.iconView.setImageDrawable(this.tools.get(i).icon);
    }

    public ToolsAdapter(ArrayList arrayList, AdapterView.OnItemClickListener itemClickListener) {
        this.tools = arrayList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.tools.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        // Each row inflates tools_tab_row, whose textView and imageView ids the holder binds.
        return new ToolsViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.tools_tab_row, recyclerView, false));
    }
}
