package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class LaterBalanceClickListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    @Override
    public void onClick(DialogInterface dialog, View view) {
        com.brilaria.xtrendlite.tools.AnalyticsUtils.logEvent2(owner.getContext(), "click_later_balance");
        dialog.dismiss();
        // The guide bubble is queried for scene 1 (nothing shown yet) once the dialog closes, when
        // the view model exists.
        if (owner.accountViewModel != null) {
            owner.accountViewModel.queryGuideLevelBubble(1, 0);
        }
    }

    LaterBalanceClickListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }
}
