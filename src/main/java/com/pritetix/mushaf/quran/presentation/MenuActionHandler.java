/*
 * Holds what a menu click needs: the display activity, the menu layout that is removed on a click,
 * and the entries whose ids choose the action.
 */
package com.pritetix.mushaf.quran.presentation;

import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import ui.MenuEntry;

public final class MenuActionHandler implements MenuAdapter.MenuItemListener {
    public final QuranDisplayActivity activity;
    public final RelativeLayout layout;
    /**
     * Indexed by the clicked row's adapter position, so it must list entries in the same order as
     * the adapter's items.
     */
    public final List<MenuEntry> items;

    public MenuActionHandler(QuranDisplayActivity activity, RelativeLayout layout, ArrayList<MenuEntry> items) {
        this.activity = activity;
        this.layout = layout;
        this.items = items;
    }
}
