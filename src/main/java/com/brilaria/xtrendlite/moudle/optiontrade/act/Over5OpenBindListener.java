/*
 * Handles a bind button. It closes the dialog, asks ProfileAct3 to open its "bindPage" in mode 1
 * with a bundle that names this entry point, and then records the click under its own event name.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

class Over5OpenBindListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;

    Over5OpenBindListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
        // The bundle carries only sourceOfEntry, and ProfileAct3 receives it together with the
        // "bindPage" target.
        Bundle bundle = new Bundle();
        // The ay_more5_dialog tag lets the bind page tell this entry apart from the less-5 and
        // retain dialog entries.
        bundle.putString("sourceOfEntry", "ay_more5_dialog");
        ProfileAct3.openWithEntryBundle(host, 1, "bindPage", bundle);
        // This event name differs from the less-5 and retain buttons, so clicks from each entry
        // are counted separately.
        AnalyticsTracker.logEvent2(host, "go_bal_over5_ay_quick_pop");
    }
}
