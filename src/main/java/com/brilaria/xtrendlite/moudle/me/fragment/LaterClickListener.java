/*
 * Dialog button handler for the "later" choice. It only closes the dialog and logs an analytics
 * event with the owning MeFragment's host activity; it does not navigate anywhere.
 */
package com.brilaria.xtrendlite.moudle.me.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

class LaterClickListener implements DialogModule.DialogClickListener {

    final MeFragment this$0;

    LaterClickListener(MeFragment meFragment) {
        this.this$0 = meFragment;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface dialogInterface, View view) {
        dialogInterface.dismiss();
        AnalyticsUtils.logEvent2(this.this$0.hostActivity, "ay_economic_later_btn_dialog");
    }
}
