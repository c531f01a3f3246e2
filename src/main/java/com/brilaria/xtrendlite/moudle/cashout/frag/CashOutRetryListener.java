/*
 * Dialog listener for transfer error "20002". It runs the password prompt and submission again
 * with the fragment's existing request parameters, then dismisses the dialog.
 */
package com.brilaria.xtrendlite.moudle.cashout.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class CashOutRetryListener implements DialogModule.DialogClickListener {
    final CashOutAutoFragment fragment;

    @Override
    public void onClick(DialogInterface dialog, View v) {
        fragment.requestPasswordAndSubmit();
        dialog.dismiss();
    }

    CashOutRetryListener(final CashOutAutoFragment fragment) {
        this.fragment = fragment;
    }
}
