/*
 * Null-safe string checks and a resource lookup. Null counts as empty and as blank, and two nulls
 * are equal. getString falls back to the application context when none is given.
 */
package com.landaria.echatsdk.core.utils;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * String helpers of the SDK.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null or text made only of whitespace.
     */
    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        // Any one non-whitespace character ends the scan with false, so "" and "  \t" give true
        // and " a " gives false.
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean equals(CharSequence s1, CharSequence s2) {
        // This catches the same object and two nulls in one step; a single null then fails the
        // next check.
        if (s1 == s2) {
            return true;
        }
        // Comparing lengths first skips building a String when the lengths already differ.
        if (s1 == null || s2 == null || s1.length() != s2.length()) {
            return false;
        }
        return s1.toString().contentEquals(s2);
    }

    public static boolean equalsIgnoreCase(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equalsIgnoreCase(s2);
    }

    public static String getString(Context context, @StringRes int id) {
        // With a null context the string comes from Utils.getApp(), so this works where no context
        // is at hand.
        return (context == null ? Utils.getApp() : context).getString(id);
    }
}
