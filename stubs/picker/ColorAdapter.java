/*
 * Swatches are 48 dp TextViews sized from the display density, and a tap writes the tapped
 * position and colour into ColorPickerDialogBuilder's static fields, which the builder and
 * NegativeClickListener also read and reset, before redrawing every swatch.
 */
package picker;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Stand-in for the colour picker library's swatch grid adapter: each swatch is a square of its
 * colour; a tap ticks it (and unticks the others) and records it as the picker's choice.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public final ArrayList<ColorItem> colors;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public ColorAdapter(ArrayList<ColorItem> colors) {
        this.colors = colors;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView swatch = new TextView(parent.getContext());
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new ViewGroup.MarginLayoutParams(size, size));
        swatch.setGravity(Gravity.CENTER);
        swatch.setTextColor(Color.WHITE);
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ColorItem item = colors.get(position);
        TextView swatch = (TextView) holder.itemView;
        swatch.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        swatch.setBackgroundColor(item.color);
        swatch.setText(item.checked ? "\u2713" : "");
        swatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getBindingAdapterPosition();
                for (int i = 0; i < colors.size(); i++) {
                    colors.get(i).checked = i == at;
                }
                ColorPickerDialogBuilder.chosenPosition = at;
                ColorPickerDialogBuilder.chosenColor = colors.get(at).color;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
