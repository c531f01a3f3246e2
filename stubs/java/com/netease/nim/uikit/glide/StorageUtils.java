package com.netease.nim.uikit.glide;

import android.content.Context;

import java.io.File;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): the app's cache folder, external when mounted, else internal. */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
