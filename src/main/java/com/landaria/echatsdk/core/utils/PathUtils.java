/*
 * Gives absolute paths of the app's internal and external folders. Each external path first checks
 * whether storage is mounted and gives an empty string when it is not, or when Android returns no
 * folder. Callers test for an empty result, as getCachePathExternalFirst does.
 */
package com.landaria.echatsdk.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders; an external one is "" when external storage is not available.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static String getExternalStoragePath() {
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            return "";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getInternalAppFilesPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }

    public static String getInternalAppCachePath() {
        return Utils.getApp().getCacheDir().getAbsolutePath();
    }

    public static String getInternalAppDbPath(String name) {
        return Utils.getApp().getDatabasePath(name).getAbsolutePath();
    }

    public static String getInternalAppSpPath() {
        // The shared_prefs folder is built from the data directory, since no Context method
        // returns it.
        return Utils.getApp().getApplicationInfo().dataDir + File.separator + "shared_prefs";
    }

    public static String getExternalAppCachePath() {
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            return "";
        }
        File dir = Utils.getApp().getExternalCacheDir();
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public static String getExternalAppDcimPath() {
        if (!SDCardUtils.isSDCardEnableByEnvironment()) {
            return "";
        }
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public static String getCachePathExternalFirst() {
        // Uses the internal cache when the external one is unmounted or unavailable, so the result
        // is never empty.
        String path = getExternalAppCachePath();
        if (path.isEmpty()) {
            return getInternalAppCachePath();
        }
        return path;
    }
}
