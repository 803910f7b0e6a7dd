/*
 * Inflates one mushaf page: the layout's QuranViewNew is given pageNumber and this fragment as its
 * click listener, and each click is forwarded to callback.
 */
package page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.quran.presentation.QuranViewNew;

/**
 * One page of the pager: a QuranViewNew set to pageNumber (1 to 604); a tap on it goes to callback.
 */
public class QuranPageFragment extends Fragment implements View.OnClickListener {
    /**
     * Must be set before the view is created; onCreateView reads it once, so a later change does
     * not redraw the page.
     */
    public int pageNumber;
    public PageCallback callback;
    /**
     * Null until onCreateView has run.
     */
    public View quranView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.quran_page_fragment, container, false);
        QuranViewNew view = root.findViewById(R.id.quranView);
        view.setPageNum(pageNumber);
        view.setOnClickListener(this);
        quranView = view;
        return root;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while no callback is set.
        if (callback != null)
            callback.onMenuClick(v);
    }
}
