/*
 * Opens the cash-in screen with the source tag "not_first_deposit_balance0_pop", then closes the
 * dialog.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class DepositZeroListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;

    DepositZeroListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        // The launch goes through host.context, and the dialog is dismissed only after it.
        CashInAct.launchCashIn(host.context, "not_first_deposit_balance0_pop");
        messageDialog.dismiss();
    }
}
