/*
 * Button handler that closes its dialog and opens ProfileAct3 through openWithStepOnly, passing no
 * bundle or page name.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;

/**
 * Dismisses and opens ProfileAct3 with argument 1, logging nothing, unlike the sibling listeners.
 */
class ProfileNavListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;

    @Override
    public void onClick(DialogInterface dialog, View view) {
        dialog.dismiss();
        // Only the number 1 is passed, so no source of entry reaches ProfileAct3.
        ProfileAct3.openWithStepOnly(owner.getContext(), 1);
    }

    ProfileNavListener(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }
}
