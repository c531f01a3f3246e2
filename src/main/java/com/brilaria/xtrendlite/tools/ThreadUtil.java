/*
 * Runs work on the main thread, on a new background thread, or on the main thread after a delay.
 * All main-thread posting goes through one static Handler bound to the main Looper.
 */
package com.brilaria.xtrendlite.tools;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runInBackground(final Runnable runnable) {
        // Each call starts a new, unpooled thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                runnable.run();
            }
        };
        thread.start();
    }

    public static boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    public static void runDelayed(Runnable runnable, long delay) {
        // Always posts, even from the main thread; the delay is in milliseconds.
        mainHandler.postDelayed(runnable, delay);
    }
}
