/*
 * Index tab listing all 114 suras. onCreateView builds one SuraItem per sura, with its font file,
 * name glyph and number glyphs, and gives them to a SuraAdapter with this fragment as click
 * listener. onItemClick reads the asset surapagemap.txt, takes the line for the tapped row and
 * opens QuranDisplayActivity at that page minus one.
 */
package app.quran.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.general.business.StaticObjects;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import indexitems.SuraItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SuraGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    public static final int ZERO;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Empty, so nothing is written to the bundle, not even the superclass state.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    static {
        ZERO = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.suras_grid_view_tab, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.suras_recycler);
        ArrayList arrayList = new ArrayList();
        for (int i = 1; i <= 114; i++) {
            // Fonts go by range: 1-23 suras1, 24-47 suras2, 48-69 suras3, 70-92 suras4, 93-114
            // suras5; the empty-string case never occurs in this loop.
            String str = i <= 23 ? "suras1.ttf" : i <= 47 ? "suras2.ttf" : i <= 69 ? "suras3.ttf" : i <= 92 ? "suras4.ttf" : i <= 114 ? "suras5.ttf" : "";
            // sura names and digits are glyphs in the private-use area of the sura fonts
            String string = Character.toString((char) (i + 61440));
            String strValueOf = "" + i;
            String str2 = "";
            // Each decimal digit d becomes char 61440 + d, so 114 gives three glyphs, U+F001,
            // U+F001 and U+F004.
            for (int i2 = 0; i2 < strValueOf.length(); i2++) {
                str2 += Character.toString((char) (Integer.parseInt(strValueOf.substring(i2, i2 + 1)) + 61440));
            }
            arrayList.add(new SuraItem(i, string, str, str2));
        }
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        Context context = requireContext();
        SuraAdapter suraAdapter = new SuraAdapter(context, arrayList);
        recyclerView.setAdapter(suraAdapter);
        // Taps reported by SuraClickListener arrive in onItemClick with the row position.
        suraAdapter.itemClickListener = this;
        return viewInflate;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        FragmentActivity activity = requireActivity();
        String pageMap;
        try {
            // The whole map file is read on every tap; line i belongs to row i, which is sura i +
            // 1.
            InputStream inputStreamOpen = activity.getAssets().open("surapagemap.txt");
            byte[] bArr = new byte[inputStreamOpen.available()];
            inputStreamOpen.read(bArr);
            inputStreamOpen.close();
            pageMap = new String(bArr);
        } catch (IOException e) {
            e.printStackTrace();
            // If the read fails, pageMap stays null and nothing opens.
            pageMap = null;
        }
        if (pageMap != null) {
            // The replace drops a byte-order mark that may lead the first line; e.g. a line "2"
            // opens pageIndex 1.
            int i2 = Integer.parseInt(pageMap.split("\n")[i].replace("\ufeff", ""));
            Intent intent = new Intent(activity, QuranDisplayActivity.class);
            intent.putExtra("pageIndex", i2 - 1);
            // Both markers are reset to -1 before opening, as the other index screens do.
            StaticObjects.currentSuraId = -1;
            StaticObjects.currentWordIndex = -1;
            activity.startActivity(intent);
        }
    }
}
