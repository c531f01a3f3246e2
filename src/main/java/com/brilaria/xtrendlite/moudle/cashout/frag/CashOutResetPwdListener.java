/*
 * Dialog listener passed for transfer error "20002". It opens the default reset-password screen
 * from the fragment's host activity, then dismisses the dialog.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;

class CashOutResetPwdListener implements DialogModule.DialogClickListener {
    final CashOutAutoFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, View v) {
        ResetPwdIndexAct.launchDefault(fragment.cashOutActivity, false);
        dialog.dismiss();
    }

    CashOutResetPwdListener(final CashOutAutoFragment fragment) {
        this.fragment = fragment;
    }
}
