/*
 * Reset-password button of the dialog shown for withdraw error 20002: it opens the password reset
 * screen from the fragment's host, then closes the dialog.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;

class ResetPasswordClickListener implements DialogModule.DialogClickListener {
    final CashOutFastFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, View v) {
        ResetPwdIndexAct.launchDefault(fragment.activity, false);
        dialog.dismiss();
    }

    ResetPasswordClickListener(final CashOutFastFragment fragment) {
        this.fragment = fragment;
    }
}
