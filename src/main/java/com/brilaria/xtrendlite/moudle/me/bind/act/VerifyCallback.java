/*
 * Carries the activity and phone number captured in requestSmsCode; once the captcha passes, it
 * shows loading and runs SendCodeTask with the captcha results on the TaskDispatcher executor.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act;

import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.tools.neteasecheck.CaptchaHelper;

/**
 * 网易验证码的callback
 */
class VerifyCallback implements CaptchaHelper.VerifyCallback {
    final BindPhoneAct activity;
    final String phone;

    VerifyCallback(BindPhoneAct activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onVerified(int machineVerifyType, String validate, String captchaId) {
        this.activity.showLoadingDelayed();
        //启动异步task请求发送短信验证码
        new SendCodeTask(this, machineVerifyType, validate, captchaId)
                .executeOnExecutor(TaskDispatcher.getInstance().getExecutor());
    }
}
