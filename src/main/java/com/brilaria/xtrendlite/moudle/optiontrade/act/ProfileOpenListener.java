/*
 * Closes the dialog and opens the profile screen at step 1 through openWithStepOnly. Unlike
 * Less5OpenBindListener, it passes no entry page or bundle.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;

class ProfileOpenListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;

    ProfileOpenListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
        ProfileAct3.openWithStepOnly(host.context, 1);
    }
}
