package com.brilaria.xtrendlite.tools.file;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.brilaria.xtrendlite.app.MyApplication;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * File helpers: sizes as text, creating and deleting files and folders, and announcing a saved
 * file to the media scanner.
 */
public final class FileUtils3 {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileUtils3() {
    }

    /** The byte count in the largest unit below 1024 with the given decimals, e.g. "1.5MB". */
    public static String formatSize(long bytes, int scale) {
        if (bytes <= 0) {
            return "0B";
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(Math.max(0, scale), RoundingMode.HALF_UP);
        return rounded.toPlainString() + UNITS[unit];
    }

    /** The file for the path, null for an empty path. */
    public static File getFileByPath(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** Creates the folder (and its parents) unless it exists; false when it cannot be made. */
    public static boolean ensureDir(String dirPath) {
        return ensureDir(getFileByPath(dirPath));
    }

    public static boolean ensureDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** Creates the empty file (and its folder) unless it exists. */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!ensureDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean createOrExistsFile(String path) {
        return createOrExistsFile(getFileByPath(path));
    }

    /** Deletes the file, or the folder with everything in it. True when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!delete(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return delete(getFileByPath(path));
    }

    /** Lets the gallery see the saved file. */
    public static void scanFile(File file) {
        if (file == null) {
            return;
        }
        Context context = MyApplication.getInstance();
        if (context == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
