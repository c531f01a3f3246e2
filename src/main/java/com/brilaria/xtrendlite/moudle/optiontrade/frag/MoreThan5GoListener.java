/*
 * Closes the dialog first, then launches the profile screen with its entry source and finally logs
 * the event. This is the same order as the under-5 Go button, so the two stay interchangeable
 * apart from the source and event names.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

/**
 * Go button of the over-5 dialog: opens ProfileAct3 on bindPage with source ay_more5_dialog, then
 * logs.
 */
class MoreThan5GoListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    MoreThan5GoListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        // The source tag travels in a Bundle under "sourceOfEntry", so the opened page can tell
        // which dialog sent the user.
        bundle.putString("sourceOfEntry", "ay_more5_dialog");
        ProfileAct3.openWithEntryBundle(owner.getContext(), 1, "bindPage", bundle);
        AnalyticsUtils.logEvent2(owner.getContext(), "go_bal_over5_ay_quick_pop");
    }
}
