/*
 * Carries SMS and email resend countdowns across the new-device verification flow. It keeps the
 * CountdownTimes returned under request code 11. When an AccountInfo event arrives, it sets how
 * long each resend must still wait and opens NewDeviceLoginAct on the top activity, adding a
 * captcha step first when no mobile countdown is running.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.model2.CountdownTimes;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper;

import app.login.event.AccountInfo;

import java.io.Serializable;

public class BaseLoginActivity extends BaseActivity {
    /**
     * Null until a result arrives; getCurrentTime is compared against System.currentTimeMillis,
     * and the countdowns are millisecond durations.
     */
    private CountdownTimes deviceLimit;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 11) {
                if (data != null) {
                    Serializable serializable = data.getSerializableExtra(NewDeviceLoginAct.COUNT_DOWN_TIME_KEY);
                    if (serializable instanceof CountdownTimes) {
                        deviceLimit = (CountdownTimes) data.getSerializableExtra(NewDeviceLoginAct.COUNT_DOWN_TIME_KEY);
                    }
                }
            }
        }
    }

    /**
     * Example: a stamp taken 20000 ms ago with a 60000 ms mobile countdown leaves 40000 ms of
     * mobile wait. Does nothing if the top activity is not alive.
     */
    public void onEventMainThread(AccountInfo accountInfo) {
        Activity activity = BaseActivity.getTopActivity();
        if(!ActivityUtils2.isActivityAlive(activity)){
            return;
        }
        // Type 2 always opens the screen directly; a missing or expired email countdown restarts
        // at 60 seconds, while an expired mobile countdown leaves the mobile time unset.
        if (accountInfo.getType() == 2) {
            if (deviceLimit != null) {
                if (System.currentTimeMillis() - deviceLimit.getCurrentTime() > deviceLimit.getEmailCountDown()) {
                    accountInfo.setEmailDownTime(60 * 1000);
                } else {
                    accountInfo.setEmailDownTime(deviceLimit.getEmailCountDown() - (System.currentTimeMillis() - deviceLimit.getCurrentTime()));
                }
                if (System.currentTimeMillis() - deviceLimit.getCurrentTime() < deviceLimit.getMobileCountDown()) {
                    accountInfo.setMobileDownTime(deviceLimit.getMobileCountDown() - (System.currentTimeMillis() - deviceLimit.getCurrentTime()));
                }
            } else {
                accountInfo.setEmailDownTime(60 * 1000);
            }
            NewDeviceLoginAct.start(BaseActivity.getTopActivity(), accountInfo,null,null);
        } else {
            if (deviceLimit != null && System.currentTimeMillis() - deviceLimit.getCurrentTime() < deviceLimit.getEmailCountDown()) {
                accountInfo.setEmailDownTime(deviceLimit.getEmailCountDown() - (System.currentTimeMillis() - deviceLimit.getCurrentTime()));
            }

            // Other types skip the captcha only while a mobile countdown is still running;
            // otherwise the captchaId and validate from CaptchaHelper are forwarded and the mobile
            // wait restarts at 60 seconds.
            if (deviceLimit != null && System.currentTimeMillis() - deviceLimit.getCurrentTime() < deviceLimit.getMobileCountDown()) {
                accountInfo.setMobileDownTime(deviceLimit.getMobileCountDown() - (System.currentTimeMillis() - deviceLimit.getCurrentTime()));
                NewDeviceLoginAct.start(BaseActivity.getTopActivity(), accountInfo,null, null);
            } else {
                CaptchaHelper.verifyForResult(BaseActivity.getTopActivity(), new CaptchaHelper.VerifyCallback() {
                    @Override
                    public void onVerified(int machineVerifyType, String validate, String captchaId) {
                        accountInfo.setMobileDownTime(60 * 1000);
                        NewDeviceLoginAct.start(BaseActivity.getTopActivity(), accountInfo, captchaId, validate);
                    }
                });
            }
        }

    }
}
