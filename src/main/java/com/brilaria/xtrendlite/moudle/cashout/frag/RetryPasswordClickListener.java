/*
 * Retry button of the dialog shown for error 20002: reruns the password step with the params
 * already built, then closes the dialog.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

//重试提现
class RetryPasswordClickListener implements DialogModule.DialogClickListener {
    final CashOutFastFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, View v) {
        fragment.verifyPasswordThenWithdraw();
        dialog.dismiss();
    }

    RetryPasswordClickListener(final CashOutFastFragment fragment) {
        this.fragment = fragment;
    }
}
