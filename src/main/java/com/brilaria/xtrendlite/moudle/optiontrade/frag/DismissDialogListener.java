/*
 * Dialog button handler that closes the clicked dialog and does nothing else; a null dialog is
 * skipped.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class DismissDialogListener implements DialogModule.DialogClickListener {
    final TaskCenterFragment host;

    DismissDialogListener(final TaskCenterFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, View view) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
