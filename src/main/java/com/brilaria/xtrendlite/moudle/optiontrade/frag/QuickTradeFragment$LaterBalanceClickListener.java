package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class QuickTradeFragment$LaterBalanceClickListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    @Override
    public void onClick(DialogInterface dialog, View view) {
        com.brilaria.xtrendlite.tools.AnalyticsUtils.logEvent2(owner.getContext(), "click_later_balance");
        dialog.dismiss();
        // actionCallback may be null. When it is set, it gets action 1 with argument 0 after the
        // dialog closes.
        if (owner.actionCallback != null) {
            owner.actionCallback.onAction(1, 0);
        }
    }

    QuickTradeFragment$LaterBalanceClickListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }
}
