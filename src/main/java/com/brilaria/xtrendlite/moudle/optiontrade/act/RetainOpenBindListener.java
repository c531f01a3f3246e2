/*
 * Handles the "go" button of the retain dialog that DailyRetainDialogListener shows. It closes the
 * dialog, opens ProfileAct3's bind page with an entry tag for the retain dialog, and logs the
 * click. It reaches the activity through the parent listener's host field instead of holding its
 * own reference.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class RetainOpenBindListener implements DialogModule.DialogClickListener {

    /**
     * Gives access to parent.host, which serves as both the launch context and the analytics
     * context.
     */
    final DailyRetainDialogListener parent;

    RetainOpenBindListener(DailyRetainDialogListener parent) {
        this.parent = parent;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
        Bundle bundle = new Bundle();
        // sourceOfEntry tells the bind page this visit came from the retain dialog, distinct from
        // the ay_more5_dialog and ay_less5_dialog entries.
        bundle.putString("sourceOfEntry", "ay_retain_more5_dialog");
        ProfileAct3.openWithEntryBundle(parent.host, 1, "bindPage", bundle);
        AnalyticsTracker.logEvent2(parent.host, "go_balance_ay_stay_quick_pop");
    }
}
