/*
 * Clears MainActivity's update-dialog reference when that dialog closes, then lets the quick-trade
 * tab resume its guide.
 */
package com.brilaria.xtrendlite.moudle.home;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        activity.updateDialog = null;
        activity.refreshAfterDialog();
    }

    DialogDismissListener(final MainActivity activity) {
        this.activity = activity;
    }
}
