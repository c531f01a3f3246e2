/*
 * Handles the close button of a dialog. It keeps a reference to the owning OptionTradeMainAct only
 * so it can pass that activity's context to the analytics call.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class CreditLessCloseListener implements DialogModule.DialogClickListener {

    /**
     * This is the activity that built the dialog. Its context field is the value that logEvent2
     * receives.
     */
    final OptionTradeMainAct host;

    CreditLessCloseListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        // Dismisses, then records the close click under quick_credit_less_amount_x_click; nothing
        // else happens.
        messageDialog.dismiss();
        AnalyticsTracker.logEvent2(host.context, "quick_credit_less_amount_x_click");
    }
}
