package com.netease.nis.captcha;

/** Stand-in for the NetEase captcha SDK (not served by Maven Central here): what the captcha reports. */
public interface CaptchaListener {
    void onCaptchaShow();

    void onValidate(String result, String validate, String msg);

    void onClose(Captcha.CloseType closeType);

    void onError(int code, String msg);
}
