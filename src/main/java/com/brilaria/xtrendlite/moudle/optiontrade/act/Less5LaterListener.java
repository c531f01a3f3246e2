/*
 * Closes the dialog and logs "later_bal_less5_ay_quick_pop". It is the decline counterpart of the
 * completion event logged by Less5OpenBindListener.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class Less5LaterListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;

    Less5LaterListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
        AnalyticsTracker.logEvent2(host, "later_bal_less5_ay_quick_pop");
    }
}
