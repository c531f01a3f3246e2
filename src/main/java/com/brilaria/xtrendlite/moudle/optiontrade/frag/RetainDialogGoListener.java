/*
 * "Go" button handler of the follow-up dialog opened by RetainDialogClickListener. It closes the
 * dialog, opens ProfileAct3 with a bundle naming this dialog as the entry source, and logs the
 * click.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

class RetainDialogGoListener implements DialogModule.DialogClickListener {
    final RetainDialogClickListener parent;

    RetainDialogGoListener(RetainDialogClickListener retainDialogClickListener) {
        this.parent = retainDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("sourceOfEntry", "ay_retain_more5_dialog");
        // The context comes from the fragment held by the parent listener, because this handler
        // keeps no fragment of its own.
        ProfileAct3.openWithEntryBundle(parent.owner.getContext(), 1, "bindPage", bundle);
        AnalyticsUtils.logEvent2(parent.owner.getContext(), "go_balance_ay_stay_quick_pop");
    }
}
