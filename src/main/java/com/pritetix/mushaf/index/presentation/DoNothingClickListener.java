/*
 * Click handler that does nothing, leaving AlertDialog's own dismissal on button press to close
 * it.
 */
package com.pritetix.mushaf.index.presentation;

import android.content.DialogInterface;

public final class DoNothingClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
