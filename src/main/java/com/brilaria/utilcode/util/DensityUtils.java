package com.brilaria.utilcode.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts dp and sp to pixels with the display metrics of the system resources.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** Pixels for the dp value, rounded to the nearest whole pixel. */
    public static int dpToPx(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /** Pixels for the sp value (font scale included), rounded to the nearest whole pixel. */
    public static int sp2px(float sp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics) + 0.5f);
    }
}
