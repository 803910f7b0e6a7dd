package ui;

import android.content.DialogInterface;

/**
 * Cancel button of the sura/ayah dialog: closes it without moving the pager.
 */
public final class SuraCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
