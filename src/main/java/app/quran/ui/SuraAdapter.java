/*
 * RecyclerView adapter for the 114-row sura list that SuraGridFragment builds. It loads the five
 * sura fonts once from assets into a map keyed by file name. Each bind then fills the English
 * number and name from DialogHelper tables, and the Arabic number and name as glyphs in those
 * fonts. Opening taps go through a SuraClickListener on the icon's parent layout, which reports
 * the row position to itemClickListener.
 */
package app.quran.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritetix.mushaf.R;

import indexitems.SuraItem;
import qurandata.DialogHelper;
import settings.NightModeChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SuraAdapter extends RecyclerView.Adapter {
    /**
     * Keys are "suras1.ttf" to "suras5.ttf", the same names each SuraItem's fontName uses.
     */
    public final HashMap<String, Typeface> typefaces;
    /**
     * Set by SuraGridFragment after construction; SuraClickListener calls it.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    public final Context context;
    public final List<SuraItem> suras;

    public static final class SuraViewHolder extends RecyclerView.ViewHolder {

        public final TextView numberEn;

        public final TextView nameEn;

        public final TextView numberAr;

        public final TextView nameAr;

        public final ImageView kindIcon;

        public SuraViewHolder(View view) {
            super(view);
            String TAG = "CustomAdapter";

            // This listener only logs; taps that open a sura go through the listener set on the
            // icon's parent in onBindViewHolder.
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    Log.d(TAG, "Element " + SuraViewHolder.this.getAdapterPosition() + " clicked.");
                }
            });
            this.numberEn = (TextView) view.findViewById(R.id.txt_sura_num_en);
            this.nameEn = (TextView) view.findViewById(R.id.txt_sura_name_en);
            this.numberAr = (TextView) view.findViewById(R.id.txt_sura_num_ar);
            this.nameAr = (TextView) view.findViewById(R.id.txt_sura_name_ar);
            this.kindIcon = (ImageView) view.findViewById(R.id.img_sura_kind);
            TextView textView = (TextView) view.findViewById(R.id.textViewDashEn);
            TextView textView2 = (TextView) view.findViewById(R.id.textViewDashAr);
            // Colors are fixed once when the holder is created, white in night mode and opaque
            // black otherwise; binding never changes them.
            int i = NightModeChecker.isNightMode(view.getContext()) ? -1 : -16777216;
            this.numberEn.setTextColor(i);
            this.nameEn.setTextColor(i);
            this.numberAr.setTextColor(i);
            this.nameAr.setTextColor(i);
            textView.setTextColor(i);
            textView2.setTextColor(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SuraViewHolder suraViewHolder = (SuraViewHolder) holder;
        suraViewHolder.numberEn.setText("" + this.suras.get(i).number);
        // number is one-based, so number - 1 indexes the tables; sura 1 reads entry 0.
        suraViewHolder.nameEn.setText("" + DialogHelper.suraNamesEn[this.suras.get(i).number - 1]);
        suraViewHolder.numberAr.setText("" + this.suras.get(i).numberGlyphs);
        suraViewHolder.nameAr.setText(this.suras.get(i).nameGlyph);
        // A suraTypes value of 0 shows the makki icon; any other value shows madani.
        suraViewHolder.kindIcon.setImageResource(DialogHelper.suraTypes[this.suras.get(i).number - 1] == 0 ? R.drawable.makki : R.drawable.madani);
        // The Arabic number always uses suras5.ttf, while the name uses the font chosen for each
        // sura.
        suraViewHolder.numberAr.setTypeface(this.typefaces.get("suras5.ttf"));
        // A fontName missing from the map yields null, the default typeface. Next, the icon's
        // parent, which must be a RelativeLayout, is tagged with the row position and given the
        // click listener that leads to itemClickListener.
        suraViewHolder.nameAr.setTypeface(this.typefaces.get(this.suras.get(i).fontName));
        ((RelativeLayout) suraViewHolder.kindIcon.getParent()).setTag(Integer.valueOf(i));
        ((RelativeLayout) suraViewHolder.kindIcon.getParent()).setOnClickListener(new SuraClickListener(this));
    }

    public SuraAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.suras = arrayList;
        this.typefaces = new HashMap<>();
        // i runs from 1 to 5 and loads infofonts/suras1.ttf through suras5.ttf once per adapter,
        // not once per bind.
        for (int i = 1; i < 6; i++) {
            this.typefaces.put("suras" + i + ".ttf", Typeface.createFromAsset(this.context.getAssets(), "infofonts/suras" + i + ".ttf"));
        }
    }

    @Override
    public final int getItemCount() {
        return this.suras.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        return new SuraViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.suras_recycler_row, recyclerView, false));
    }
}
