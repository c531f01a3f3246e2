/*
 * Shows three dialogs in the cash-in flow and logs an analytics event on display or on each button
 * press. The blacklist notice finishes the activity from either button. The third-party deposit
 * notice offers customer service. The email prompt is limited to once per day per user through a
 * timestamp stored in SpUtils. Customer service and email binding are reached through SchemeRouter
 * scheme names, while an email already bound leads to BindSucAct with a mode number chosen from
 * userActive.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;

import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindSucAct;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

public class ThirdPartyDepositDialogs {
    /**
     * Prefix of the preferences key that stores when the email popup was last shown. The user id
     * is appended, so each user on the device has a separate once-a-day record.
     */
    static String popupKeyPrefix="meCenterShow_ThirdCashInAuthorize";

    /**
     * 显示黑名单弹窗
     */
    public static void showBlacklistedPopup(final BaseActivity activity) {
        AnalyticsTracker.onEvent(activity, "show_popup_blacklisted");
        // Both button handlers finish the activity, and only while it is still alive, so closing
        // the notice either way leaves this screen.
        DialogHelper.showNightDualButtonDialogWithIcons(activity, true,
                activity.getString(R.string.s11_58),
                activity.getString(R.string.s11_55),
                activity.getString(R.string.s13_32),
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.onEvent(activity, "customer_service_popup_blacklisted");
                        // Customer service is opened before finishing, so the scheme is launched
                        // from an activity that is still running.
                        SchemeRouter.openScheme(activity, "customerService");
                        if (ActivityUtils2.isAlive(activity)) {
                            activity.finish();
                        }
                    }
                },
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View view) {
                        AnalyticsTracker.onEvent(activity, "understood_popup_blacklisted");
                        if (ActivityUtils2.isAlive(activity)) {
                            activity.finish();
                        }
                    }
                }
        );

    }


    /**
     * 显示第三方存款相关弹窗
     */
    public static void showThirdPartyDepositPopup(final BaseActivity activity, final String message) {
        // The supplied message is the body. Each handler logs its own event, and only the service
        // handler also opens customer service.
        DialogUtils.showConfirmDialog(
                activity,
                message,
                activity.getString(R.string.s13_32),
                activity.getString(R.string.s11_55),
                true,
                msg -> onDepositClick(activity, msg),
                msg -> onServiceClick(activity, msg)
        );
    }

    private static boolean onServiceClick(BaseActivity activity, Message msg) {
        AnalyticsTracker.onEvent(activity, "customer_service_dialog_third_party_deposit");
        SchemeRouter.openScheme(activity, "customerService");
        return false;
    }

    /**
     * 显示邮箱验证成功弹窗
     */
    public static void showMailSuccessPopup(final BaseActivity activity, String popupTitle, boolean ifMailBtn, int userActive, boolean bindMail) {
        // An empty title leaves nothing to show, and a missing user leaves no key to track. Both
        // cases return before the daily record is read or written.
        if (StringUtils2.isEmpty(popupTitle)) {
            return;
        }
        UserInfo userInfo = UserInfoDao.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        // The same-day check compares formatted strings, not raw timestamps, so two times count as
        // the same day when DateUtils.formatDate renders them equally.
        String todayString = DateUtils.formatDate(activity, System.currentTimeMillis());
        String hasShowString = DateUtils.formatDate(activity, SpUtils.getLong(activity, popupKeyPrefix + userInfo.getUserId()));
        if (todayString.equals(hasShowString)) {
            return;
        }
        // The timestamp is saved before the dialog appears, so the popup counts as shown for today
        // even if the user never taps a button.
        SpUtils.putLong(activity, popupKeyPrefix + userInfo.getUserId(), System.currentTimeMillis());
        DialogUtils.showConfirmDialog(
                activity,
                popupTitle,
                activity.getString(R.string.s13_32),
                activity.getString(ifMailBtn ? R.string.s16_30 : R.string.s13_32),
                ifMailBtn,
                msg -> onEmailNotVerifiedClick(activity, msg),
                msg -> onEmailButtonClick(ifMailBtn, activity, bindMail, userActive, msg)
        );
    }

    private static boolean onDepositClick(BaseActivity activity, Message msg) {
        AnalyticsTracker.onEvent(activity, "get_dialog_third_party_deposit");
        return false;
    }

    private static boolean onEmailNotVerifiedClick(BaseActivity activity, Message msg) {
        AnalyticsTracker.onEvent(activity, "get_dialog_third_party_deposit_email_not_verified");
        return false;
    }

    /**
     * With ifMailBtn false this only logs an event. Otherwise, a user with a bound email opens
     * BindSucAct with mode 2 when userActive is 1 and mode 1 for any other value, such as 0 or 2.
     * A user without a bound email opens the bindMail scheme instead.
     */
    private static boolean onEmailButtonClick(boolean ifMailBtn, BaseActivity activity, boolean bindMail, int userActive, Message msg) {
        if (ifMailBtn) {
            AnalyticsTracker.onEvent(activity, "verified_dialog_third_party_deposit");
            if (bindMail) {
                if (1 == userActive) {
                    BindSucAct.start(activity, 2);
                } else {
                    BindSucAct.start(activity, 1);
                }
            } else {
                SchemeRouter.openScheme(activity, "bindMail");
            }
        } else {
            AnalyticsTracker.onEvent(activity, "get_dialog_third_party_deposit_email_verified");
        }
        return false;
    }
}
