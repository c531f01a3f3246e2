/*
 * Thin helpers over the activities of this process: the top activity comes from Utils, and an
 * activity counts as alive while it is neither finishing nor destroyed.
 */
package com.landaria.echatsdk.core.utils;

import android.app.Activity;

/**
 * The activities of this process.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return Utils.getTopActivity();
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
