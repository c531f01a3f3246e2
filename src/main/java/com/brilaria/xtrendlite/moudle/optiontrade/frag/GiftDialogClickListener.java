/*
 * Primary button handler of the gift purchase dialog, whose action depends on the gift info. It
 * closes the dialog, then either starts signing on the page it was given or opens the gift detail
 * page with the package and record ids.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.mission.entity.GiftDetailSuccessInfo;
import com.brilaria.xtrendlite.moudle.mission.fragment.TaskLandSignInFragment;

class GiftDialogClickListener implements DialogModule.DialogClickListener {
    final TaskCenterFragment host;

    final GiftDetailSuccessInfo info;

    final BaseFragment currentFragment;

    GiftDialogClickListener(final TaskCenterFragment host, final GiftDetailSuccessInfo info, final BaseFragment currentFragment) {
        this.host = host;
        this.info = info;
        this.currentFragment = currentFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, View view) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // When signing is possible now, the page passed in is cast to the sign-in fragment, so the
        // caller must supply one in that case.
        if (info.getCanSignNow()) {//签到
            ((TaskLandSignInFragment) currentFragment).performSignClick();
        } else {//明细
            Bundle args = new Bundle();
            args.putString("giftPackageId", info.getGiftPackageId());
            args.putString("giftRecordId", info.getGiftRecordId());
            // Uses the same detail route and argument keys as the detail button handler.
            GiftDetailFragment.Companion.show((BaseActivity) host.getActivity(), args);
        }
    }
}
