/*
 * Wraps android.util.Log with static helpers at the verbose, debug, info, warn and error levels,
 * and each helper does nothing while the shared enabled flag is false. Message helpers without a
 * tag parameter log under "UploadData", and logException logs under "exception". WithTag helpers
 * take the tag from the caller, and Format helpers build the message with String.format before
 * logging it. Both exception helpers also print the stack trace to standard error.
 */
package com.belrario.mobile.datastatistics.utils;

import android.util.Log;

public class LogUtils2 {
    private static final String logTag = "UploadData";
    /**
     * The flag is public and mutable, so it can be changed directly or through setEnabled, and
     * every helper reads it on each call.
     */
    public static boolean enabled = true;

    public static void logException(Exception e) {
        if (enabled) {
            Log.e("exception", e.toString());
            e.printStackTrace();
        }
    }

    public static void logExceptionWithTag(String tag, Exception exc) {
        if (enabled) {
            Log.e(tag, exc.toString());
            exc.printStackTrace();
        }
    }

    /**
     * obj.toString() is called without a null check, so a null obj throws NullPointerException
     * while logging is enabled; when logging is disabled it is never evaluated.
     */
    public static void logDebug(Object obj) {
        if (enabled) {
            Log.d(logTag, obj.toString());
        }
    }

    public static void logDebugWithTag(String tag, Object obj) {
        if (enabled) {
            Log.d(tag, obj.toString());
        }
    }

    /**
     * String.format uses the default locale here, and a format string that does not match its
     * arguments throws instead of logging.
     */
    public static void logDebugFormat(String tag, String format, Object... objArr) {
        if (enabled) {
            Log.d(tag, String.format(format, objArr));
        }
    }

    public static void logError(Object obj) {
        if (enabled) {
            Log.e(logTag, obj.toString());
        }
    }

    public static void logErrorWithTag(String tag, Object obj) {
        if (enabled) {
            Log.e(tag, obj.toString());
        }
    }

    public static void logWarnFormat(String tag, String format, Object... objArr) {
        if (enabled) {
            Log.w(tag, String.format(format, objArr));
        }
    }

    public static void logInfo(Object obj) {
        if (enabled) {
            Log.i(logTag, obj.toString());
        }
    }

    public static void logInfoWithTag(String tag, Object obj) {
        if (enabled) {
            Log.i(tag, obj.toString());
        }
    }

    public static void logInfoFormat(String tag, String format, Object... objArr) {
        if (enabled) {
            Log.i(tag, String.format(format, objArr));
        }
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void logVerbose(Object obj) {
        if (enabled) {
            Log.v(logTag, obj.toString());
        }
    }

    public static void logVerboseWithTag(String tag, Object obj) {
        if (enabled) {
            Log.v(tag, obj.toString());
        }
    }

    public static void logVerboseFormat(String tag, String format, Object... objArr) {
        if (enabled) {
            Log.v(tag, String.format(format, objArr));
        }
    }

    public static void logWarn(Object obj) {
        if (enabled) {
            Log.w(logTag, obj.toString());
        }
    }

    public static void logWarnWithTag(String tag, Object obj) {
        if (enabled) {
            Log.w(tag, obj.toString());
        }
    }

    /**
     * Behaves the same as logWarnFormat, since both take a tag, a format and arguments.
     */
    public static void logWarnFormatWithTag(String tag, String format, Object... objArr) {
        if (enabled) {
            Log.w(tag, String.format(format, objArr));
        }
    }
}
