/*
 * Lists every installed plugin package in a single list. The screen applies the locale, inflates
 * its layout, titles itself and fills the list once, at creation.
 */
package app.plugins;

import android.os.Bundle;
import android.widget.ListView;

import base.BaseActivity;

import com.pritetix.mushaf.R;

import locale.LocaleHelper;

/**
 * Lists the installed plugin packages (all types) with PluginListAdapter.
 */
public class PluginListActivity extends BaseActivity {
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getBaseContext());
        setContentView(R.layout.plugin_list_activity);
        setTitle(R.string.plugins);
        listView = findViewById(R.id.pluginList);
        // The list is built once here with the "all" filter, so plugins installed later show up
        // only when the screen is created again.
        listView.setAdapter(new PluginListAdapter(this, new PluginLoader(this).loadPlugins("all")));
    }
}
