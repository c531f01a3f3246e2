package com.brilaria.xtrendlite.moudle.colorsetting;

import androidx.core.content.ContextCompat;

import com.brilaria.xtrendlite.app.MyApplication;
import com.rynatsa.xtrendlite.R;

/**
 * The colours that mark a rise and a fall, and the colours of published and previous economic
 * values. Colours are resolved from the app's resources each time, so a day/night switch is
 * followed.
 */
public class ColorSettingManager {

    private static final ColorSettingManager INSTANCE = new ColorSettingManager();

    private ColorSettingManager() {
    }

    public static ColorSettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Colour of a price or value that went up.
     */
    public int getUpColor() {
        return color(R.color.color_opt_gt);
    }

    /**
     * Colour of a price or value that went down.
     */
    public int getDownColor() {
        return color(R.color.color_opt_lt);
    }

    /**
     * Colour of a published or forecast economic value.
     */
    public int getValueColor() {
        return color(R.color.color_252C58_or_F2F4F7);
    }

    /**
     * Colour of the previous economic value, muted next to the published one.
     */
    public int getPrevValueColor() {
        return color(R.color.color_9096bb_or_707479);
    }

    private int color(int resId) {
        return ContextCompat.getColor(MyApplication.getInstance(), resId);
    }
}
