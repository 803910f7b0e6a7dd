/*
 * Collects video assets from other installed packages and shows them in a list. onCreate scans
 * every installed application and opens a package context for each matching one. It lists that
 * package's root assets and adds each .mp4 as a VideoItem, then gives the whole vector to
 * VideoListAdapter.
 */
package com.pritetix.mushaf.alqurantv;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import base.BaseActivity;

import com.pritetix.mushaf.R;

import cyralor.VideoItem;
import cyralor.VideoListAdapter;

import java.io.IOException;
import java.util.Vector;

import locale.LocaleHelper;

/**
 * TV backgrounds: lists the .mp4 assets of the installed video packages (package names holding
 * VIDEO_PACKAGE) as looping previews; a row's Select stores its id as TV_BG_CHOOSE. Ids number the
 * videos from 1 in list order.
 */
public class CyraLorActivity extends BaseActivity {
    /**
     * Matched with contains, so any package whose name includes this text anywhere is scanned.
     */
    public static final String VIDEO_PACKAGE = "com.pritetix.alqurantv";
    public Vector<VideoItem> videos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLocale(getBaseContext());
        setContentView(R.layout.cyralor_activity);
        setTitle(R.string.tv_backgrounds);
        videos = new Vector<>();
        for (ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
            if (!app.packageName.contains(VIDEO_PACKAGE)) {
                continue;
            }
            try {
                // A package context is needed to read another app's assets; list("") covers only
                // the root asset folder, not subfolders.
                String[] names = createPackageContext(app.packageName, 0).getAssets().list("");
                for (String name : names) {
                    if (name.endsWith(".mp4")) {
                        // The id is taken before the add, so ids run on across packages: two
                        // videos in the first package get 1 and 2, and the next package starts at
                        // 3.
                        videos.add(new VideoItem(videos.size() + 1, app.packageName, name));
                    }
                }
            } catch (PackageManager.NameNotFoundException | IOException e) {
                // A package that cannot be opened or listed is logged and skipped, and the scan
                // continues with the rest.
                Log.w("CyraLorActivity", app.packageName + ": " + e);
            }
        }
        ListView listView = findViewById(R.id.videoList);
        listView.setAdapter(new VideoListAdapter(this, videos));
    }
}
