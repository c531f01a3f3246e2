/*
 * Close handler of a quick trade dialog. It dismisses the dialog first and then logs the close
 * click to analytics, using the owning fragment's context.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

class LessAmountCloseListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    @Override
    public void onClick(DialogInterface dialog, View view) {
        dialog.dismiss();
        AnalyticsUtils.logEvent2(owner.getContext(), "quick_credit_less_amount_x_click");
    }

    LessAmountCloseListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }
}
