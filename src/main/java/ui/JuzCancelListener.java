package ui;

import android.content.DialogInterface;

/**
 * Cancel button of the juz/hezb dialog: closes it without moving the pager.
 */
public final class JuzCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
