/*
 * Handles the choice to keep a pending withdrawal in the cancel confirmation prompt: it only logs
 * an analytics event against the owning detail dialog's activity and dismisses the prompt, sending
 * no request.
 */
package com.brilaria.xtrendlite.moudle.history.util;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class KeepWithdrawListener implements DialogModule.DialogClickListener {

    final TradeFundDetailDialog owner;

    KeepWithdrawListener(final TradeFundDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        AnalyticsTracker.trackEvent(owner.activity, "cancal_dialog_cancel_withdraw_funds");
        dialog.dismiss();
    }
}
