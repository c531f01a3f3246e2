/*
 * Handles a dialog button that routes to the "mission" scheme through SchemeRouter and then
 * records the click. It holds the owning activity only for its context, which both calls take.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class MissionClickListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;

    MissionClickListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        // The dialog is dismissed first, so it is already closed when the scheme route is
        // requested.
        messageDialog.dismiss();
        // Opens the "mission" scheme instead of starting an activity directly, then logs the task
        // click.
        SchemeRouter.openScheme(host.context, "mission");
        AnalyticsTracker.logEvent2(host.context, "quick_credit_less_amount_task_click");
    }
}
