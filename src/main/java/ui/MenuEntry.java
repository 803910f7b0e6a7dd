package ui;

import android.graphics.drawable.Drawable;

/**
 * A row of the slide-in page menu, taken from a menu item: its id, title and icon.
 */
public final class MenuEntry {
    public final int id;
    public final String title;
    public final Drawable icon;

    public MenuEntry(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
