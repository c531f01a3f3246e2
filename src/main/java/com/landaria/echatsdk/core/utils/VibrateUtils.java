/*
 * Vibrates the device once for the given number of milliseconds. It does nothing when there is no
 * vibrator, and it logs instead of throwing when the app lacks the vibrate permission.
 */
package com.landaria.echatsdk.core.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Vibration (needs android.permission.VIBRATE).
 */
public final class VibrateUtils {

    private VibrateUtils() {
    }

    @SuppressWarnings("deprecation")
    public static void vibrate(long milliseconds) {
        Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        try {
            // From API 26 a one-shot VibrationEffect at the default amplitude is used; older
            // devices only have the deprecated call that takes a duration.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(milliseconds);
            }
        } catch (SecurityException e) {
            LogUtils.eTag("VibrateUtils", "vibrate", e);
        }
    }
}
