/*
 * Callback for the deposit dialog shown when a transfer fails with code "70035": confirming logs
 * an event and opens the cash-in screen with the source "cashout", while cancelling only logs.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;

import app.prefs.LogUtil2;

class CashOutDepositListener implements DialogUtils.ConfirmCallback {
    /**
     * Used only to reach the fragment's host activity when a button is pressed.
     */
    final CashOutAutoFragment fragment;

    @Override
    public void onConfirm(Object params) {
        LogUtil2.debug("Log", "点击了 充值");
        AnalyticsUtils.logEvent2(fragment.cashOutActivity, "deposit_dialog_deposit_activity_withdraw");
        CashInAct.launchCashIn(fragment.cashOutActivity, "cashout");
    }

    @Override
    public void onCancel() {
        LogUtil2.debug("Log", "点击了 稍后");
        AnalyticsUtils.logEvent2(fragment.cashOutActivity, "later_dialog_deposit_activity_withdraw");
    }

    CashOutDepositListener(final CashOutAutoFragment fragment) {
        this.fragment = fragment;
    }
}
