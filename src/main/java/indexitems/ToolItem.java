package indexitems;

import android.graphics.drawable.Drawable;

/**
 * A row of the tools tab: its title, its icon, and the screen it opens.
 */
public final class ToolItem {
    public final String title;
    public final Drawable icon;
    public final Class<?> screen;

    public ToolItem(String title, Drawable icon, Class<?> screen) {
        this.title = title;
        this.icon = icon;
        this.screen = screen;
    }
}
