package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the NetEase captcha SDK (not served by Maven Central here). The captcha is a remote sign-in
 * service that cannot be had here, so this stand-in never validates: validate() reports the
 * captcha as closed by the user (CloseType.USER_CLOSE) on the main thread, and no token is issued.
 */
public class Captcha {
    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) {
            return;
        }
        mainHandler.post(() -> config.listener.onClose(CloseType.USER_CLOSE));
    }

    public void dismissAllDialog() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        configuration = null;
    }
}
