package com.pritetix.mushaf.settings;

import picker.ColorPickerDialogBuilder;

/**
 * Keeps the theme entry values the picker was built from, in the same order as the swatches.
 */
public final class ThemeConfirmAction
        implements ColorPickerDialogBuilder.ButtonCallback {
    public final CharSequence[] themeValues;

    public ThemeConfirmAction(CharSequence[] values) {
        super();
        this.themeValues = values;
    }

    @Override
    public final void onClick() {
        int i;
        for (i = 0; i < this.themeValues.length; ++i) {
        }
    }
}
