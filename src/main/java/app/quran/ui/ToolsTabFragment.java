/*
 * Shows a fixed list of four tool screens in a RecyclerView and opens the one that was clicked.
 * onCreateView builds the tools list and hands it, with this fragment as the click listener, to
 * ToolsAdapter. onItemClick then uses the clicked position to index the same list and starts that
 * item's activity.
 */
package app.quran.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.plugins.PluginListActivity;

import com.pritetix.mushaf.R;
import com.pritetix.mushaf.alqurantv.CyraLorActivity;
import com.pritetix.mushaf.tools.DoaaKhatmActivity;
import com.pritetix.mushaf.tools.WaqfMarksActivity;

import indexitems.ToolItem;

import java.util.ArrayList;

/**
 * Tools tab of the index: one row per tool screen that nothing else opens; a click opens it.
 */
public class ToolsTabFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Row data in display order; the click position indexes it. It is null until onCreateView has
     * run.
     */
    public ArrayList<ToolItem> tools;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.tools_tab, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.tools_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A fresh list on each view creation, so a recreated view does not append duplicate rows.
        tools = new ArrayList<>();
        tools.add(tool(R.string.doaa_khatm, R.drawable.tool_doaa, DoaaKhatmActivity.class));
        tools.add(tool(R.string.waqf_marks, R.drawable.tool_waqf, WaqfMarksActivity.class));
        tools.add(tool(R.string.tv_backgrounds, R.drawable.tool_tv, CyraLorActivity.class));
        tools.add(tool(R.string.plugins, R.drawable.tool_plugins, PluginListActivity.class));
        // This fragment is passed as the click handler, so the adapter's positions must match the
        // order of tools.
        recyclerView.setAdapter(new ToolsAdapter(tools, this));
        return view;
    }

    /**
     * Resolves the title string and icon through requireContext, so it works only while the
     * fragment is attached.
     */
    private ToolItem tool(int title, int icon, Class<?> screen) {
        return new ToolItem(getString(title), ContextCompat.getDrawable(requireContext(), icon), screen);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked row's screen class becomes an explicit intent, e.g. position 3 opens
        // PluginListActivity.
        startActivity(new Intent(requireContext(), tools.get(position).screen));
    }
}
