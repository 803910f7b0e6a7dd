package com.pritetix.mushaf.settings;

import android.app.Activity;
import android.graphics.Color;

import com.pritetix.mushaf.general.business.MyApplication;

import picker.ColorPickerDialogBuilder;

import settings.NightModeChecker;

/**
 * Keeps the theme entry values the picker was built from, in the same order as the swatches.
 * OK stores the value whose swatch (its third field) was ticked in THEME_CHOOSE1, which
 * AppUtils.getThemeColors reads for the screens' bars; with no swatch ticked nothing changes.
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
        Activity activity = MyApplication.currentActivity;
        if (activity == null || ColorPickerDialogBuilder.chosenPosition < 0) {
            return;
        }
        for (i = 0; i < this.themeValues.length; ++i) {
            String value = this.themeValues[i].toString();
            if (Color.parseColor("#" + value.split(",")[2]) == ColorPickerDialogBuilder.chosenColor) {
                NightModeChecker.savePreference(activity, "THEME_CHOOSE1", value);
                break;
            }
        }
    }
}
