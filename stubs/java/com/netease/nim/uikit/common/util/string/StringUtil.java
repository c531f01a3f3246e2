package com.netease.nim.uikit.common.util.string;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): string checks. */
public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
