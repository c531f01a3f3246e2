package com.netease.nim.uikit.common.util.sys;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): the current time. */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static long getNow_millisecond() {
        return System.currentTimeMillis();
    }
}
