/*
 * Button handler of the daily retain dialog: it closes that dialog and logs
 * "later_balance_ay_stay_quick_pop". It reaches the activity through the DailyRetainDialogListener
 * that created it.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class LaterBalanceLogListener implements DialogModule.DialogClickListener {

    final DailyRetainDialogListener parent;

    LaterBalanceLogListener(DailyRetainDialogListener parent) {
        this.parent = parent;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
        AnalyticsTracker.logEvent2(parent.host, "later_balance_ay_stay_quick_pop");
    }
}
