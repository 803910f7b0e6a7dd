/*
 * A colour picker button callback whose click does nothing; the settings screen attaches it to
 * Cancel.
 */
package com.pritetix.mushaf.settings;

import picker.ColorPickerDialogBuilder;

public final class CancelAction implements ColorPickerDialogBuilder.ButtonCallback {

    @Override
    public final void onClick() {
    }
}
