package com.brilaria.xtrendlite.kchart.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Display size conversions for the charts.
 */
public class KDisplayUtil {

    private KDisplayUtil() {
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float density = (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
