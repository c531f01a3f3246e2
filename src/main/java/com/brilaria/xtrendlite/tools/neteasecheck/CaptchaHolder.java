/*
 * Holds a captcha SDK instance so that a callback built before the instance exists can close it
 * later; destroyCaptcha dismisses its dialogs, then destroys it, and does nothing before
 * setCaptcha.
 */
package com.brilaria.xtrendlite.tools.neteasecheck;

import android.content.Context;

import com.netease.nis.captcha.Captcha;

public final class CaptchaHolder {
    private Context context;
    private Captcha captcha;

    public CaptchaHolder(Context context) {
        this.context = context;
    }

    public void destroyCaptcha() {
        if (captcha == null) {
            return;
        }
        captcha.dismissAllDialog();
        captcha.destroy();
    }

    public CaptchaHolder setCaptcha(Captcha captcha) {
        this.captcha = captcha;
        return this;
    }

}
