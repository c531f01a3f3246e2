/*
 * Button handler of a quick trade balance dialog that closes the dialog and logs the click. For a
 * known user it then opens a follow-up dialog whose message is the errorMsg given at construction,
 * at most once per calendar day. The limit is kept in SpUtils under a key ending in the user id,
 * holding the last day shown as yyyy-MM-dd. RetainDialogLaterListener and RetainDialogGoListener
 * handle the follow-up's two buttons.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;
import android.view.View;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.prefs.SpUtils;

class RetainDialogClickListener implements DialogModule.DialogClickListener {
    final QuickTradeFragment owner;
    final String errorMsg;

    RetainDialogClickListener(QuickTradeFragment outerInstance, String errorMsg) {
        this.owner = outerInstance;
        this.errorMsg = errorMsg;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        dialog.dismiss();
        AnalyticsUtils.logEvent2(owner.getContext(), "later_bal_over5_ay_quick_pop");
        // With no stored user nothing more happens, since the once-a-day key is built from the
        // user id.
        UserInfo user = new UserInfoDao(owner.getContext()).getUser();
        if (user != null) {
            String lastShownDay = SpUtils.getString(
                    owner.getContext(),
                    "KEY_ABOUT_YOU_WRITE_RETAIN_DIALOG_TIME" + user.getUserId()
            );

            // Today's date, formatted in the device's default time zone, is compared with the
            // stored day. Any stored value that differs, including none at all, lets the follow-up
            // show.
            if (!new SimpleDateFormat("yyyy-MM-dd")
                    .format(new Date(System.currentTimeMillis()))
                    .equals(lastShownDay)) {

                AnalyticsUtils.logEvent2(owner.getContext(), "give_up_write_ay_retain_dialog");

                DialogHelper.showStyledDialog(
                        owner.getContext(),
                        2,
                        owner.getResources().getString(R.string.s6_468),
                        errorMsg,
                        owner.getResources().getString(R.string.s13_175),
                        owner.getResources().getString(R.string.s6_193),
                        new RetainDialogLaterListener(this),
                        new RetainDialogGoListener(this)
                );

                AnalyticsUtils.logEvent2(owner.getContext(), "show_balance_ay_stay_quick_pop");

                // Today is written only after the follow-up has been shown, so a second click on
                // the same day skips it.
                SpUtils.putString(
                        owner.getContext(),
                        "KEY_ABOUT_YOU_WRITE_RETAIN_DIALOG_TIME" + user.getUserId(),
                        new SimpleDateFormat("yyyy-MM-dd")
                                .format(new Date(System.currentTimeMillis()))
                );
            }
        }
    }
}
