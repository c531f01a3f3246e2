/*
 * Reads the display size and density from the application held by Utils. The size comes from the
 * default display's real size, which counts the system bars. When no window manager is available,
 * the display metrics are used instead. Each call queries the display again, so nothing is cached
 * between calls.
 */
package com.landaria.echatsdk.core.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size and density.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static Point realSize() {
        // The window manager can be null; the fallback below still answers, but from display
        // metrics, which may exclude the system bars.
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (wm == null) {
            point.x = Utils.getApp().getResources().getDisplayMetrics().widthPixels;
            point.y = Utils.getApp().getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    public static int getScreenWidth() {
        return realSize().x;
    }

    public static int getScreenHeight() {
        return realSize().y;
    }

    /**
     * "width x height" in pixels, e.g. "1080x2340".
     */
    public static String getScreenResolution() {
        // One display query gives both numbers, so the width and height in the result come from
        // the same reading.
        Point point = realSize();
        return point.x + "x" + point.y;
    }

    public static float getScreenDensity() {
        return Utils.getApp().getResources().getDisplayMetrics().density;
    }
}
