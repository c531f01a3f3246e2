/*
 * Confirms a withdrawal cancellation from the confirmation prompt: on click it logs an analytics
 * event, asks the owning detail dialog to send the cancel request through cancelWithdraw, then
 * dismisses the prompt.
 */
package com.brilaria.xtrendlite.moudle.history.util;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class CancelWithdrawListener implements DialogModule.DialogClickListener {
    final TradeFundDetailDialog owner;

    CancelWithdrawListener(final TradeFundDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        AnalyticsTracker.trackEvent(owner.activity, "revoke_dialog_cancel_withdraw_funds");

        owner.cancelWithdraw();

        dialog.dismiss();
    }
}
