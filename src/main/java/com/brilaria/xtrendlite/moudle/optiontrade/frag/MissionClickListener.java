/*
 * Task button of the low-amount dialog: it dismisses, routes to the "mission" scheme by name and
 * then logs the click. The fragment serves only as the source of context.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

class MissionClickListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    @Override
    public void onClick(DialogInterface dialog, View view) {
        // Dismisses first, so the dialog is closed even if routing to the mission scheme fails.
        dialog.dismiss();
        SchemeRouter.openScheme(owner.getContext(), "mission");
        // Logged after routing, so the event is written only once routing has returned.
        AnalyticsUtils.logEvent2(owner.getContext(), "quick_credit_less_amount_task_click");
    }

    MissionClickListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }
}
