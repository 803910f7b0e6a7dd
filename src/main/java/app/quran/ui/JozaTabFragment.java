/*
 * Index tab that lists the 240 quarters grouped under 30 juz' headers. onCreateView reads two raw
 * text resources, one line per quarter, and builds the QuarterItem rows for a QuarterAdapter. That
 * adapter sends row taps back to onItemClick. onItemClick turns the tapped quarter's start into a
 * page by scanning DialogHelper.pageStarts, then opens QuranDisplayActivity at that page.
 */
package app.quran.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.general.business.StaticObjects;
import com.pritetix.mushaf.quran.presentation.QuranDisplayActivity;

import indexitems.QuarterItem;
import qurandata.DialogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class JozaTabFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Kept so onItemClick can map a tapped row position back to its QuarterItem.
     */
    public QuarterAdapter adapter;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.joza_hezb_tab, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.recyclerView_hezb_tab);
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ArrayList arrayList = new ArrayList();
        String[] strArrSplit = null;
        // Line i of quarter_first_words is the opening text of quarter i; available() is taken as
        // the size of the whole resource.
        try (InputStream inputStreamOpenRawResource = getResources().openRawResource(R.raw.quarter_first_words)) {
            byte[] bArr = new byte[inputStreamOpenRawResource.available()];
            inputStreamOpenRawResource.read(bArr);
            strArrSplit = new String(bArr, StandardCharsets.UTF_8).split("\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] strArrSplit2 = null;
        // Line i of quarter_start_end is quarter i's start/end text; QuarterAdapter treats a
        // non-empty value as the mark of a quarter row rather than a header.
        try (InputStream inputStreamOpenRawResource2 = getResources().openRawResource(R.raw.quarter_start_end)) {
            byte[] bArr2 = new byte[inputStreamOpenRawResource2.available()];
            inputStreamOpenRawResource2.read(bArr2);
            strArrSplit2 = new String(bArr2, StandardCharsets.UTF_8).split("\n");
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        // Adds 30 headers plus 240 quarters, 270 rows in all, so row positions differ from quarter
        // indexes; e.g. quarter 8 sits at row 10.
        for (int i = 0; i < 240; i++) {
            // each juz' gets a header row before its eight quarters
            if (i % 8 == 0) {
                // A header reuses the index of its first quarter and has an empty startEnd; e.g. i
                // = 16 adds juzNames[2] and "Juz' 3".
                arrayList.add(new QuarterItem(i, "الجزء " + DialogHelper.juzNames[i / 8], "Juz' " + ((i / 8) + 1), "", true));
            }
            String str = strArrSplit[i];

            String str2 = strArrSplit2[i];
            arrayList.add(new QuarterItem(i, str, "", str2, false));
        }
        Context context = requireContext();
        QuarterAdapter quarterAdapter = new QuarterAdapter(context, arrayList);
        this.adapter = quarterAdapter;
        recyclerView.setAdapter(quarterAdapter);
        // Row taps from QuarterAdapter's view holders arrive in onItemClick, with the adapter
        // position as i.
        this.adapter.itemClickListener = this;
        RelativeLayout relativeLayout = (RelativeLayout) viewInflate.findViewById(R.id.relativeLayout);
        new RelativeLayout.LayoutParams(-1, -1);
        return viewInflate;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

        // i is a row position, so it goes through the adapter list to a quarter index; tapping a
        // header therefore opens its first quarter.
        int[] quarterStart = DialogHelper.quarterStarts[this.adapter.quarters.get(i).index];
        int page = 0;
        // Element 0 is weighted by 10000, so pairs compare by element 0 first and then element 1,
        // as long as element 1 stays below 10000; e.g. {2, 26} becomes 20026.
        int quarterKey = quarterStart[0] * 10000 + quarterStart[1];

        // the first page starting after the quarter comes right after the page holding it
        for (int pageIndex = 0; pageIndex < 604; pageIndex++) {
            int[] pageStart = DialogHelper.pageStarts[pageIndex];
            int aya = pageStart[1];
            // A negative second element on a page start counts as 0, so that page still orders by
            // its first element.
            if (aya < 0) {
                aya = 0;
            }
            // The first page starting after the quarter is found; e.g. if index 5 starts at key
            // 20025 and index 6 at 20030, a key of 20026 stops at page 6.
            if (pageStart[0] * 10000 + aya > quarterKey) {
                page = pageIndex;
                break;
            }
        }
        Intent intent = new Intent(requireContext(), QuranDisplayActivity.class);
        // One less than the found index is sent, so the example opens index 5. If no page start
        // exceeds the key, page stays 0 and -1 is sent.
        intent.putExtra("pageIndex", page - 1);
        // Both markers are set to -1 before each open, the same way the other index screens here
        // do it.
        StaticObjects.currentSuraId = -1;
        StaticObjects.currentWordIndex = -1;
        requireActivity().startActivity(intent);
    }
}
