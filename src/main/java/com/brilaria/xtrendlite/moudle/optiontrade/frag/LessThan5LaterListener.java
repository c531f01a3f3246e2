/*
 * "Later" handler of a quick trade dialog. It closes the dialog and then logs the later click to
 * analytics through the owning fragment's context, with no other action.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

class LessThan5LaterListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    LessThan5LaterListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        dialog.dismiss();
        AnalyticsUtils.logEvent2(owner.getContext(), "later_bal_less5_ay_quick_pop");
    }
}
