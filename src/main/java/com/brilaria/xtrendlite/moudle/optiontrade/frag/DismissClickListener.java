/*
 * Button handler for the quick trade fragment's dialogs that closes the dialog it was clicked in
 * and does nothing else.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class DismissClickListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    DismissClickListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        dialog.dismiss();
    }
}
