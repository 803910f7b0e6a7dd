package app.plugins;

import android.graphics.drawable.Drawable;

public final class PluginInfo {
    public String arabicName;
    public String englishName;
    public Drawable icon;
    /**
     * Used for plugins whose icon comes from the Play Store: icon stays null, so the adapter
     * fetches an icon by package name.
     */
    public PluginInfo(String packageName, String arabicName, String englishName, String iconUrl) {
        this.packageName = packageName;
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.iconUrl = iconUrl;
    }

    /**
     * The package name of the plugin application.
     */
    public String packageName;

    /**
     * Whether the plugin is enabled.
     */
    public boolean enabled;


    /**
     * When set, the icon is looked up on the plugin's Play Store page.
     */
    public String iconUrl;
    /**
     * Used for installed plugins; the adapter shows this drawable only when iconUrl is null.
     */
    public PluginInfo(String packageName, String arabicName, String englishName, Drawable icon) {
        this.packageName = packageName;
        this.arabicName = arabicName;
        this.englishName = englishName;
        this.iconUrl = iconUrl;
        this.icon = icon;
    }


}
