package com.landaria.echatsdk.sdk.pro;

/**
 * Joins log text without a chain of string concatenations at each call site.
 */
public final class StringConcatUtils {

    private StringConcatUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
