/*
 * Closes the dialog and opens the profile screen at step 1 on "bindPage". The entry bundle names
 * "ay_less5_dialog" as the source, and then "complete_bal_less5_ay_quick_pop" is logged.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class Less5OpenBindListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;

    Less5OpenBindListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
        Bundle bundle = new Bundle();
        // The profile screen receives this as sourceOfEntry together with the page key.
        bundle.putString("sourceOfEntry", "ay_less5_dialog");
        ProfileAct3.openWithEntryBundle(host, 1, "bindPage", bundle);
        AnalyticsTracker.logEvent2(host, "complete_bal_less5_ay_quick_pop");
    }
}
