/*
 * Go button of the under-5 dialog: it closes the dialog, opens ProfileAct3 with 1, "bindPage" and
 * a Bundle naming the entry source, then logs the click. Every call gets its context from the
 * owning fragment.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

/**
 * Go button of the under-5 dialog: same bindPage launch as over-5 but with source ay_less5_dialog
 * and a different event.
 */
class LessThan5GoListener implements DialogModule.DialogClickListener {
    /**
     * getContext() is null while the fragment is not attached, and every call here uses it.
     */
    final QuickTradeFragment owner;

    LessThan5GoListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        // The dialog closes before navigation starts, so it is not left behind the new screen.
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("sourceOfEntry", "ay_less5_dialog");
        ProfileAct3.openWithEntryBundle(owner.getContext(), 1, "bindPage", bundle);
        AnalyticsUtils.logEvent2(owner.getContext(), "complete_bal_less5_ay_quick_pop");
    }
}
