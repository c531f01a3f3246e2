package com.brilaria.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The main thread's handler, posting to it, and the current time as text.
 */
public final class TimeUtils2 {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private TimeUtils2() {
    }

    /** The handler of the main thread. */
    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /** Runs the task on the main thread after the delay in milliseconds. */
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
