/*
 * Shows short or long toasts from any thread by passing the work to ThreadUtils.runOnUiThread. The
 * application context is always used, so no activity is needed.
 */
package com.landaria.echatsdk.core.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts shown on the main thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        // The resource is looked up on the calling thread, before the toast is passed to the main
        // thread.
        show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(@StringRes int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null text is shown as the word "null" instead of being passed to Toast as
                // null.
                Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration).show();
            }
        });
    }
}
