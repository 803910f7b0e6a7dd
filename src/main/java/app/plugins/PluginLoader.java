/*
 * Finds installed plugin packages by name, reads each one's plugin_info.txt asset and builds
 * PluginInfo entries, optionally filtered by type. Each entry carries a drawable icon loaded from
 * the plugin's own resources by getPluginIcon. Its iconUrl therefore stays null, and the list
 * adapter shows that drawable directly.
 */
package app.plugins;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import utils.CollectionUtils;

public final class PluginLoader {
     public final Context context;
     public PluginCallback callback;

    public PluginLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns the plugin's application icon from its own resources, or null if the package lookup,
     * the context creation or every density fails.
     */
    public final Drawable getPluginIcon(String packageName)
    {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            Context pluginContext =context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            // Densities are tried in this order and the first drawable found is returned; a
            // density lacking the resource moves on to the next.
            int densities[] = new int[]{DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_HIGH, DisplayMetrics.DENSITY_TV};
            Resources resources = pluginContext.getResources();
            for (int density : densities) {
                try {
                    Drawable icon = resources.getDrawableForDensity(info.applicationInfo.icon, density);
                    if (icon != null) return icon;
                } catch (Resources.NotFoundException ex) {
                    continue;
                }
            }

        } catch (Exception e) {
        }
        // Reached when no density yields an icon or any lookup throws.
        return null;
    }
    public final ArrayList<PluginInfo> loadPlugins(String type) {
        ArrayList<PluginInfo> pluginList=new ArrayList<>();
        PackageManager pkManager = context.getPackageManager();
        List<ApplicationInfo> packList = pkManager.getInstalledApplications(0);

        for (int i=0; i < packList.size(); i++)
        {
            // Any installed package whose name contains this string counts as a plugin.
            if (packList.get(i).packageName.contains("com.pritetix.alquranplugins")) {
                try {
                    Context pfContext=context.createPackageContext(packList.get(i).packageName, 0);
                    InputStream is=pfContext.getAssets().open("plugin_info.txt");
                    String plugin_info=CollectionUtils.readText(is);
                    // Splits on LF or CRLF: index 1 is the Arabic name, index 2 the English name
                    // and index 3 the type; index 0 is not read here.
                    String[]info=plugin_info.split("\\r?\\n");
                    Drawable icon=getPluginIcon(packList.get(i).packageName);
                    // The enabled flag is not set here, so it stays false.
                    PluginInfo pInfo=new PluginInfo(packList.get(i).packageName,info[1],info[2],icon);
                    // Type "all" in any case keeps every plugin; otherwise the trimmed index 3
                    // must match the trimmed type ignoring case, so " Audio" matches "audio". A
                    // file with only three lines is kept for "all" but throws for other types and
                    // is skipped.
                    if (type.equalsIgnoreCase("all"))
                        pluginList.add(pInfo);
                    else if (info[3].trim().equalsIgnoreCase(type.trim()))
                        pluginList.add(pInfo);
                }
                catch (PackageManager.NameNotFoundException ex) {
                    // A plugin that cannot be opened or lacks info lines is skipped and the scan
                    // continues.
                    ex.printStackTrace();
                }
                catch (IOException | ArrayIndexOutOfBoundsException ex)
                {
                    ex.printStackTrace();
                }

            }

        }

        // Plugins appear in the order the package manager lists them.
        return pluginList;
    }
}
