/*
 * Reports external storage as usable only when it is mounted read-write; MEDIA_MOUNTED_READ_ONLY
 * gives false.
 */
package com.landaria.echatsdk.core.utils;

import android.os.Environment;

/**
 * External storage state.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnableByEnvironment() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
