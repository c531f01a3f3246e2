/*
 * Resolves colour resources against the application context that Utils holds, so no activity theme
 * applies.
 */
package com.landaria.echatsdk.core.utils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colours of the SDK's resources.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(Utils.getApp(), id);
    }
}
