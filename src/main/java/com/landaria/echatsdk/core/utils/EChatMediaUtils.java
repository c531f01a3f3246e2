package com.landaria.echatsdk.core.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where the SDK keeps its images, and which storage has room for new media.
 */
public final class EChatMediaUtils {

    /**
     * Below this many free bytes a storage counts as full.
     */
    private static final long MIN_FREE_BYTES = 20L * 1024 * 1024;

    private EChatMediaUtils() {
    }

    public static String getImageDstFilePath() {
        Context context = Utils.getApp();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "echat" + File.separator + "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 2 when external storage has room, 1 when only internal storage has, 0 when neither.
     */
    public static int getStorageSpaceEnoughPath(Context context) {
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            File external = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            if (external != null && freeBytes(external) > MIN_FREE_BYTES) {
                return 2;
            }
        }
        if (freeBytes(context.getFilesDir()) > MIN_FREE_BYTES) {
            return 1;
        }
        return 0;
    }

    private static long freeBytes(File dir) {
        try {
            StatFs stat = new StatFs(dir.getAbsolutePath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }
}
