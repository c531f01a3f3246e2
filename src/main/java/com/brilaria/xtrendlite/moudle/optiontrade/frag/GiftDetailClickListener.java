/*
 * Detail button handler for the gift purchase dialog. It closes the dialog and, only when the gift
 * info says signing is possible now, opens the gift detail page on the host fragment's activity,
 * passing the package and record ids.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.mission.entity.GiftDetailSuccessInfo;

class GiftDetailClickListener implements DialogModule.DialogClickListener {

    final TaskCenterFragment host;

    final GiftDetailSuccessInfo info;

    GiftDetailClickListener(final TaskCenterFragment host, final GiftDetailSuccessInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, View view) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // When signing is not possible now, the click only dismisses the dialog.
        if (info.getCanSignNow()) {//明细
            Bundle args = new Bundle();
            args.putString("giftPackageId", info.getGiftPackageId());
            args.putString("giftRecordId", info.getGiftRecordId());
            // The host's activity is cast to BaseActivity, so the host must be attached to one
            // when the button is pressed.
            GiftDetailFragment.Companion.show((BaseActivity) host.getActivity(), args);
        }
    }
}
