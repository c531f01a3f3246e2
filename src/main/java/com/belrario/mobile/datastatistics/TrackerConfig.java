package com.belrario.mobile.datastatistics;

import android.content.Context;

import com.belrario.mobile.datastatistics.entity.AppCode;

/**
 * Start-up settings of the statistics library, built once by the application and handed to
 * ClickTracker.init.
 * <p>
 * level decides what leaves the device: every level keeps click events in the local store;
 * from 2 on page views, product views, push and connection events are uploaded too; from 3 on
 * each click is uploaded as well.
 */
public class TrackerConfig {

    public static final int LEVEL_STORE_ONLY = 1;
    public static final int LEVEL_PAGES = 2;
    public static final int LEVEL_CLICKS = 3;

    private final Context context;
    private final AppCode appCode;
    private final int level;
    private final String tokenKey;

    private TrackerConfig(Builder builder) {
        this.context = builder.context;
        this.appCode = builder.appCode;
        this.level = builder.level;
        this.tokenKey = builder.tokenKey;
    }

    public Context getContext() {
        return context;
    }

    public AppCode getAppCode() {
        return appCode;
    }

    public int getLevel() {
        return level;
    }

    /** Parameter name under which the user token travels with each report. */
    public String getTokenKey() {
        return tokenKey;
    }

    public static class Builder {
        private final Context context;
        private AppCode appCode = AppCode.APP001;
        private int level = LEVEL_PAGES;
        private String tokenKey = "token";

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAppCode(AppCode appCode) {
            this.appCode = appCode;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setTokenKey(String tokenKey) {
            this.tokenKey = tokenKey;
            return this;
        }

        public TrackerConfig build() {
            return new TrackerConfig(this);
        }
    }
}
