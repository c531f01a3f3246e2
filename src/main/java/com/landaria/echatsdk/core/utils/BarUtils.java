/*
 * Adjusts an activity's status bar and the views that sit under it: its height from the system
 * dimen, a one-time top-margin offset, its colour and the tone of its icons.
 * addMarginTopEqualStatusBarHeight marks an offset view with a tag, so repeated calls do not add
 * the height twice.
 */
package com.landaria.echatsdk.core.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The status bar of the SDK's screens.
 */
public final class BarUtils {

    /**
     * Tag key under which a view records that the status bar offset was already applied.
     */
    private static final int KEY_OFFSET = -123;

    private BarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // The height comes from the framework dimen "status_bar_height". An id of 0 means it was
        // not found, and the height is then 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Adds the status bar height to the view's top margin, once.
     */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        Object haveSetOffset = view.getTag(KEY_OFFSET);
        if (haveSetOffset != null && (Boolean) haveSetOffset) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only views with margin layout params are offset. Other views are left as they are and
        // stay untagged, so a later call tries again.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + getStatusBarHeight(),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            view.setLayoutParams(layoutParams);
            view.setTag(KEY_OFFSET, true);
        }
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // The window must not be translucent and must draw the system bar backgrounds, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark icons on a light status bar when isLightMode is true.
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(isLightMode);
    }
}
