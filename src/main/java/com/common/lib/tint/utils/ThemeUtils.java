package com.common.lib.tint.utils;

import android.content.Context;

/**
 * Holds the colour switcher of the current theme, which screens set while they show in a special
 * theme and clear (set null) when they leave.
 */
public class ThemeUtils {

    /** Maps a colour of the default theme to the colour the current theme shows instead. */
    public interface SwitchColor {
        int replaceColor(Context context, int color);
    }

    private static SwitchColor switchColor;

    private ThemeUtils() {
    }

    public static void setSwitchColor(SwitchColor color) {
        switchColor = color;
    }

    /** The colour to show for {@code color}: the switcher's answer, or the colour itself when none is set. */
    public static int replaceColor(Context context, int color) {
        SwitchColor current = switchColor;
        return current == null ? color : current.replaceColor(context, color);
    }
}
