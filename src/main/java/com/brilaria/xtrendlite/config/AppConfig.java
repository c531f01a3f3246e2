package com.brilaria.xtrendlite.config;

import android.content.res.Configuration;
import android.view.View;

import com.brilaria.xtrendlite.app.MyApplication;

/**
 * Layout choices that follow the app's configuration.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * True when the app runs in a right-to-left language: the quick trade screen then uses its
     * mirrored layout, with the live price box drawn on the left of the chart.
     */
    public static boolean isPriceAtLeft() {
        MyApplication app = MyApplication.getInstance();
        if (app == null) {
            return false;
        }
        Configuration configuration;
        try {
            configuration = app.getLocalResources().getConfiguration();
        } catch (RuntimeException e) {
            configuration = app.getResources().getConfiguration();
        }
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
