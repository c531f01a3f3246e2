/*
 * Closes the dialog and logs an event. Then, at most once per calendar day for each stored user,
 * it opens a second styled dialog with errorMsg as its message. That dialog's two buttons get
 * LaterBalanceLogListener and RetainOpenBindListener, which reach the activity through this
 * listener's host.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.trade.utils.DialogHelper;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

class DailyRetainDialogListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;
    /**
     * Passed unchanged to the second dialog as its message text.
     */
    final String errorMsg;

    DailyRetainDialogListener(OptionTradeMainAct host, String errorMsg) {
        this.host = host;
        this.errorMsg = errorMsg;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
        AnalyticsTracker.logEvent2(host, "later_bal_over5_ay_quick_pop");

        UserInfoDao userDao = new UserInfoDao(host);
        UserInfo userInfo = userDao.getUser();
        // With no stored user there is no per-user key, so only the dismiss and the first log
        // happen.
        if (userInfo == null) {
            return;
        }
        // Keying by user id gives each user on the device their own daily limit. A stored date
        // from another day, or none at all (equals on null is false), lets the dialog show.
        String last = SpUtils.getString(host, "KEY_ABOUT_YOU_WRITE_RETAIN_DIALOG_TIME" + userInfo.getUserId());
        String currentTimeStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        // show the retain dialog at most once a day
        if (!currentTimeStr.equals(last)) {
            AnalyticsTracker.logEvent2(host, "give_up_write_ay_retain_dialog");
            DialogHelper.showStyledDialog(host, 1,
                    host.getResources().getString(R.string.s6_468),
                    errorMsg,
                    host.getResources().getString(R.string.s13_175),
                    host.getResources().getString(R.string.s6_193),
                    new LaterBalanceLogListener(this),
                    new RetainOpenBindListener(this)
            );
            AnalyticsTracker.logEvent2(host, "show_balance_ay_stay_quick_pop");
            // Saves today's date in the same yyyy-MM-dd form, so the check above blocks the dialog
            // until the date changes.
            SpUtils.putString(host, "KEY_ABOUT_YOU_WRITE_RETAIN_DIALOG_TIME" + userInfo.getUserId(), new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        }
    }
}
