/*
 * Closes the dialog whichever button was pressed; the about dialog uses it for its OK button.
 */
package com.pritetix.mushaf.index.presentation;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
