package com.netease.nim.uikit.common.util.log;

import android.util.Log;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): logging. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
