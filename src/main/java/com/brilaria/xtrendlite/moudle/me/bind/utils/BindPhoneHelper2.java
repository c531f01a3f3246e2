/*
 * Helper tied to one BindPhoneAct. It loads the country list, picks a dialing code, writes it into
 * the activity's telCode field and telCodeText view, and then asks the activity to load help for
 * that code. It also builds the resend countdown timer and shows the trade-password and
 * set-or-reset dialogs. The encoded password goes back to the activity through onPasswordInput.
 */
package com.brilaria.xtrendlite.moudle.me.bind.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct;
import com.brilaria.xtrendlite.moudle.setting.CountryListViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.List;

import app.model2.CountryInfo;

/**
 * 绑定手机辅助类
 *
 */
public class BindPhoneHelper2 {

    private BindPhoneAct activity;

    public BindPhoneHelper2(BindPhoneAct activity) {
        this.activity = activity;
    }

    /**
     * The timer ticks every 1000 ms for countTime ms and shows the rounded-up seconds left, for
     * example "45s". The colours are resource ids, and the caller still has to start it.
     */
    public static CountDownTextTimer createCountDownTimer(TextView tv, Long countTime) {
        CountDownTextTimer longCountDownTextTimer = new CountDownTextTimer(tv, countTime, 1000) {
            @Override
            public String formatTick(int downTime) {
                return downTime + "s";
            }
        };
        longCountDownTextTimer.setTickColor(R.color.color_9096BB_or_84888E);
        longCountDownTextTimer.setFinishColor(R.color.color_3D56FF_or_327FFF);
        return longCountDownTextTimer;
    }

    public void loadCountryCodes(String telCode) {
        // The view model is scoped to the activity; the observer is registered before
        // loadCountries so the result is delivered to handleCountryList.
        CountryListViewModel countryCodeViewModel = ViewModelProviders.of(activity).get(CountryListViewModel.class);
        countryCodeViewModel.getCountryList().observe(activity, response -> handleCountryList(telCode, response));
        countryCodeViewModel.loadCountries();
    }

    public void selectCountryCode(List<CountryInfo> data, String telCode) {
        // With a null or empty list nothing changes, and setTelCodeHelp is not called.
        if (data == null || data.size() == 0) {
            return;
        } else {
            //1. 有传入的国家区号，从传入的国家区号中筛选
            if (!StringUtils2.isEmpty(telCode)) {
                // The first entry whose code equals telCode wins, so "44" against codes "1","44"
                // shows "+44"; if none match, telCode and the text keep their old values, yet
                // setTelCodeHelp below still runs with them.
                for (int i = 0; i < data.size(); i++) {
                    CountryInfo countryInfo1 = data.get(i);
                    if (telCode.equals(countryInfo1.getTelCode())) {
                        activity.telCode = StringUtils2.nullToEmpty(countryInfo1.getTelCode());
                        //先暂时显示国家号码
                        activity.telCodeText.setText(String.format("+%s", activity.telCode));
                        break;
                    }
                }
            } else {
                //2. 没有传入的国家区号，用接口返回的第一个
                CountryInfo countryInfo = data.get(0);
                activity.telCode = StringUtils2.nullToEmpty(countryInfo.getTelCode());
                //先暂时显示国家号码
                activity.telCodeText.setText(String.format("+%s", activity.telCode));
            }
            //再去获取国家号码帮助信息
            activity.setTelCodeHelp(activity.telCode);
        }
    }

    private void handleCountryList(String telCode, HttpResponse response) {
        List<CountryInfo> data = (List<CountryInfo>) response.getData();
        // A null code becomes "", which routes selectCountryCode to the first-entry branch.
        telCode = StringUtils2.nullToEmpty(telCode);
        selectCountryCode(data, telCode);
    }


    // 显示输入密码框
    public void showPasswordInputDialog() {
        DialogUtils.showTradePasswordDialog(activity, activity.getString(R.string.s1_21), activity.getString(R.string.s1_21), null,new DialogUtils.InputCallback() {
            @Override
            public void onInput(Dialog dlg, String password) {
                // Only the result of NumberUtils.encode with an empty second argument reaches the
                // activity, never the typed text.
                activity.onPasswordInput(NumberUtils.encode(password, ""));
            }
        });
    }

    /**
     * 设置或忘记密码
     */
    public void showPasswordOrResetDialog() {
        // The first button reopens the password input and the second opens the reset-password
        // screen; each dismisses the dialog after acting.
        DialogHelper.showNightDualButtonDialogWithIcons(activity, true, activity.getString(R.string.s11_168),
                activity.getString(R.string.s11_170),
                activity.getString(R.string.s11_169),
                new DialogModule.DialogClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, View v) {
                        showPasswordInputDialog();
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
