/*
 * Dialog button handler tied to a MeFragment. A click closes the dialog, opens
 * AboutYouFinancialAct from the fragment's host activity, and then logs an analytics event for
 * that button.
 */
package com.brilaria.xtrendlite.moudle.me.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.AboutYouFinancialAct;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

class EconomicUpdateClickListener implements DialogModule.DialogClickListener {

    /**
     * Owning fragment; its hostActivity is the context for both the navigation and the logging.
     */
    final MeFragment this$0;

    EconomicUpdateClickListener(MeFragment meFragment) {
        this.this$0 = meFragment;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface dialogInterface, View view) {
        dialogInterface.dismiss();
        AboutYouFinancialAct.Companion.start(this.this$0.hostActivity);
        AnalyticsUtils.logEvent2(this.this$0.hostActivity, "ay_economic_update_btn_dialog");
    }
}
