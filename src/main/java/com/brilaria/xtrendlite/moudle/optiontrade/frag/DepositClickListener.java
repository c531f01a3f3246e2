/*
 * Button handler for a quick trade dialog. It logs a deposit click to analytics and opens the
 * cash-in screen with a fixed entry tag. The dialog is closed only after the cash-in screen has
 * been launched, and every step reads the context from the owning fragment.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class DepositClickListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    @Override
    public void onClick(DialogInterface dialog, View view) {
        com.brilaria.xtrendlite.tools.AnalyticsUtils.logEvent2(owner.getContext(), "click_deposit_balance");
        CashInAct.launchCashIn(owner.getContext(), "quick_real_dialog_a_deposit");
        dialog.dismiss();
    }

    DepositClickListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }
}
