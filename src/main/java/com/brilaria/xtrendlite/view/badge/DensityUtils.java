package com.brilaria.xtrendlite.view.badge;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts between dp and pixels with the display metrics of a context (or of the system
 * where none is given).
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources(context).getDisplayMetrics()));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Pixels to dp with the system display density. */
    public static int toDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    private static Resources resources(Context context) {
        return context != null ? context.getResources() : Resources.getSystem();
    }
}
