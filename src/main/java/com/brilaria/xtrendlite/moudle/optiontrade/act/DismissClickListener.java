/*
 * Closes the dialog and does nothing else, for buttons that need no follow-up. The host is stored
 * but never read.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class DismissClickListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;

    DismissClickListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
    }
}
