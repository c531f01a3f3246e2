/*
 * Sends the SMS code in the background after the captcha passes, using the activity and phone held
 * by VerifyCallback plus the captcha results. On success it restarts the activity's countdown,
 * updates the SMS help view and clears the phone error; on failure it shows a toast or a phone
 * field error depending on the error code. Loading is dismissed at the end in every case.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act;

import android.os.AsyncTask;
import android.view.View;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.net.entity.CommonResponse;
import com.brilaria.xtrendlite.service.UserService;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;

import app.model2.VoiceMessage;

/**
 * 发送验证码task
 */
class SendCodeTask extends AsyncTask<String, Void, CommonResponse<VoiceMessage>> {
    final VerifyCallback callback;
    final int machineVerifyType;
    final String validate;
    final String captchaId;

    SendCodeTask(VerifyCallback callback, int machineVerifyType, String validate, String captchaId) {
        this.callback = callback;
        this.machineVerifyType = machineVerifyType;
        this.validate = validate;
        this.captchaId = captchaId;
    }

    /**
     * Runs off the main thread; any exception is printed and turned into null, which onPostExecute
     * treats as a generic failure.
     */
    @Override
    protected CommonResponse<VoiceMessage> doInBackground(String... strings) {
        UserService userService = new UserService(this.callback.activity);
        try {
            return userService.sendRegistSms(this.callback.activity,
                    this.callback.activity.telCode, this.callback.phone, 1, this.machineVerifyType, this.validate, this.captchaId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Needs countDownTimer set, which requestSmsCode does before the captcha; cancel then start
     * restarts it from its full length.
     */
    private void restartCountdown() {
        this.callback.activity.countDownTimer.cancel();
        this.callback.activity.countDownTimer.start();
    }

    /**
     * The UI is updated only while the activity is active; dismissLoading2 runs either way.
     */
    @Override
    protected void onPostExecute(CommonResponse<VoiceMessage> response) {
        if (ActivityUtils2.isActive(this.callback.activity)) {
            super.onPostExecute(response);
            if (response != null) {
                if (response.isSuccess()) {
                    // A success without data changes nothing on screen.
                    if (response.getData() != null) {
                        this.callback.activity.showToast(response.getData().getMsg());
                        // Posted to the UI queue, so the countdown restarts after the rest of this
                        // handler has run.
                        this.callback.activity.btnSubmit.post(() -> SendCodeTask.this.restartCountdown());
                        this.callback.activity.smsCodeHelpView.setTelCode(this.callback.activity.telCode)
                                .setSupportVoice(response.getData().getSupportVoice());
                        this.callback.activity.phoneErrorIcon.setVisibility(View.GONE);
                        this.callback.activity.phoneInputLayout.setErrorEnabled(false);
                        this.callback.activity.setPhoneErrorState(false);
                        this.callback.activity.phoneDivider.setBackgroundColor(this.callback.activity.getResources().getColor(R.color.transparent));
                    }
                } else {
                    // A session error shows the server message, or a fallback string when the
                    // message is empty.
                    if (ErrorHandler.isSessionInvalid(response.getErrorCode())) {
                        AnalyticsUtils.logEvent2(this.callback.activity, "three_phone_get_fail_show");
                        this.callback.activity.showToast(NumberUtils.valueOrDefault(response.getErrorInfo(),
                                this.callback.activity.getResources().getString(com.rynatsa.xtrendlite.R.string.s1_31)));
                    } else if ("10034".equals(response.getErrorCode())) {
                        this.callback.activity.showToast(response.getErrorInfo());
                    } else {
                        this.callback.activity.phoneErrorIcon.setVisibility(View.VISIBLE);
                        this.callback.activity.phoneDivider.setBackgroundColor(this.callback.activity.getResources().getColor(com.rynatsa.xtrendlite.R.color.color_F42855));
                        this.callback.activity.phoneInputLayout.setError(response.getErrorInfo());
                        this.callback.activity.setPhoneErrorState(true);
                        this.callback.activity.phoneBgLayout.setSelected(false);
                    }
                }
            } else {
                AnalyticsUtils.logEvent2(this.callback.activity, "three_phone_get_fail_show");
                this.callback.activity.showToastRes(com.rynatsa.xtrendlite.R.string.s1_31);
            }
        }
        this.callback.activity.dismissLoading2();
    }
}
