/*
 * Handles the two buttons of the deposit prompt shown for withdraw error 70035: confirm logs an
 * event and opens the cash-in screen with source "cashout", while cancel only logs.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;

// 点击充值
class DepositPromptCallback implements DialogUtils.ConfirmCallback {
    /**
     * Held only to reach the fragment's host activity for logging and launching.
     */
    final CashOutFastFragment fragment;

    @Override
    public void onConfirm(Object obj) {
        LogUtil2.debug("Log", "点击了 充值");
        AnalyticsUtils.logEvent2(fragment.activity, "deposit_dialog_deposit_activity_withdraw");
        CashInAct.launchCashIn(fragment.activity, "cashout");
    }

    @Override
    public void onCancel() {
        LogUtil2.debug("Log", "点击了 稍后");
        AnalyticsUtils.logEvent2(fragment.activity, "later_dialog_deposit_activity_withdraw");
    }

    DepositPromptCallback(final CashOutFastFragment fragment) {
        this.fragment = fragment;
    }
}
