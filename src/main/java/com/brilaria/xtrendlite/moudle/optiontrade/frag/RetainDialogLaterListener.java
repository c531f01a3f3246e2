package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

/**
 * "Later" button handler of RetainDialogClickListener's follow-up dialog. It closes the dialog and
 * logs the click, reaching the fragment's context through the parent listener's owner.
 */
class RetainDialogLaterListener implements DialogModule.DialogClickListener {
    final RetainDialogClickListener parent;

    RetainDialogLaterListener(RetainDialogClickListener retainDialogClickListener) {
        this.parent = retainDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        dialog.dismiss();
        AnalyticsUtils.logEvent2(parent.owner.getContext(), "later_balance_ay_stay_quick_pop");
    }
}
