/*
 * Collects a captcha's start settings through a chained Builder.
 */
package com.netease.nis.captcha;

import android.content.Context;

/** Stand-in for the NetEase captcha SDK (not served by Maven Central here): the settings a captcha is started with. */
public class CaptchaConfiguration {
    public enum Theme {
        LIGHT, DARK
    }

    public enum LangType {
        LANG_ZH_CN, LANG_ZH_TW, LANG_EN, LANG_JA, LANG_KO, LANG_TH, LANG_VI, LANG_FR, LANG_RU, LANG_AR,
        LANG_DE, LANG_IT, LANG_HE, LANG_HI, LANG_ID, LANG_MS, LANG_ES, LANG_PT, LANG_TR
    }

    final Context context;
    final String captchaId;
    final CaptchaListener listener;
    final Theme theme;
    final LangType langType;
    final long timeout;

    private CaptchaConfiguration(Builder builder, Context context) {
        this.context = context;
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
        this.theme = builder.theme;
        this.langType = builder.langType;
        this.timeout = builder.timeout;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private Theme theme = Theme.LIGHT;
        private LangType langType;
        private long timeout;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /**
         * Like ipv6, position and backgroundDimAmount, this drops its argument in the stub, while
         * the SDK applies it to the captcha.
         */
        public Builder hideCloseButton(boolean hide) {
            return this;
        }

        public Builder ipv6(boolean ipv6) {
            return this;
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder position(int left, int top, int width, int height) {
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder languageType(LangType langType) {
            this.langType = langType;
            return this;
        }

        public Builder backgroundDimAmount(float amount) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
