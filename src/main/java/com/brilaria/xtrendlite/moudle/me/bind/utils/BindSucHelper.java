/*
 * Dialog helper for BindSucAct that asks for the trade password and hands its encoded form to
 * verifyPassword. It logs analytics events when the dialog is shown, cancelled and confirmed.
 * showConfirmDialog offers to enter the password again or to open the reset-password screen.
 */
package com.brilaria.xtrendlite.moudle.me.bind.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindSucAct;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;

public class BindSucHelper {

    private BindSucAct activity;

    public BindSucHelper(BindSucAct sucAct) {
        activity = sucAct;
    }


    // 显示输入密码框
    public void showPasswordDialog() {
        AnalyticsTracker.logEvent2(activity, "show_write_password_dialog_e");
        Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // 用户点击取消埋点
                AnalyticsTracker.logEvent2(activity, "click_cancel_write_password");
                return false;
            }
        };
        // Unlike the phone-binding helper, the second text argument is null here, and a cancel
        // callback is passed so the cancel event gets logged.
        DialogUtils.showTradePasswordDialog(activity, activity.getString(R.string.s1_21), null,
                callback, new DialogUtils.InputCallback() {
                    @Override
                    public void onInput(Dialog dlg, String password) {
                        // The password is encoded with NumberUtils.encode and an empty second
                        // argument before verification, and the confirm event is logged after
                        // verifyPassword is called.
                        activity.verifyPassword(NumberUtils.encode(password, ""));
                        AnalyticsTracker.logEvent2(activity, "click_ok_write_password");
                    }
                });
    }

    /**
     * 设置或忘记密码
     */
    public void showConfirmDialog() {
        // The first button shows the password dialog again and the second launches the
        // reset-password screen; both dismiss this dialog after acting.
        DialogHelper.showNightDualButtonDialogWithIcons(activity, true, activity.getString(R.string.s11_168),
                activity.getString(R.string.s11_170),
                activity.getString(R.string.s11_169),
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        showPasswordDialog();
                        dialog.dismiss();
                    }
                }
                , new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        ResetPwdIndexAct.launchDefault(activity, false);
                        dialog.dismiss();
                    }
                });
    }
}
