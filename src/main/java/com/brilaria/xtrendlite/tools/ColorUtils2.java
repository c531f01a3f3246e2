/*
 * Normalizes color strings that may lack a leading '#': empty or unparseable input falls back to
 * the fixed color #ED7F34, while the hash-stripping helper passes null through unchanged.
 */
package com.brilaria.xtrendlite.tools;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils2 {

    public static String ensureHashPrefix(String color) {
        try {
            if (TextUtils.isEmpty(color)) return "#ED7F34";
            // Any '#' anywhere counts, so 'ED#7F34' comes back unchanged rather than prefixed.
            return color.contains("#") ? color : "#" + color;
        } catch (Exception e) {
            e.printStackTrace();
            return "#ED7F34";
        }
    }

    public static String stripHash(String color) {
        if (color == null) return null;
        // Every '#' is removed, e.g. '##ABC' becomes 'ABC'.
        return color.contains("#") ? color.replace("#", "") : color;
    }

    public static int parseColorOrDefault(String color) {
        try {
            if (TextUtils.isEmpty(color)) return Color.parseColor("#ED7F34");
            return color.contains("#") ? Color.parseColor(color) : Color.parseColor("#" + color);
        } catch (Exception e) {
            e.printStackTrace();
            return Color.parseColor("#ED7F34");
        }
    }
}
