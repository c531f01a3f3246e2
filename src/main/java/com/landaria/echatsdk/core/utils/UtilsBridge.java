/*
 * Shared helpers for the log and crash writers. They write text to a file and build the header
 * placed at the top of such files. FileHead gathers key/value lines in two ordered maps, one
 * before and one after a block of device and app details. Its toString renders them between two
 * border lines. Reading the version fails quietly, and the header is still built.
 */
package com.landaria.echatsdk.core.utils;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Shared pieces of the log and crash writers: the header of a log file and the file writes.
 */
public final class UtilsBridge {

    private UtilsBridge() {
    }

    public static String getFullStackTrace(Throwable throwable) {
        return ThrowableUtils.getFullStackTrace(throwable);
    }

    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        // A null path becomes a null File, which the next method turns into false.
        return writeFileFromString(filePath == null ? null : new File(filePath), content, append);
    }

    public static boolean writeFileFromString(File file, String content, boolean append) {
        if (file == null || content == null) {
            return false;
        }
        // When FileUtils.createOrExistsFile reports failure, nothing is written and false is
        // returned.
        if (!FileUtils.createOrExistsFile(file)) {
            return false;
        }
        // Try-with-resources closes the writer on success and on failure. With append false,
        // existing content is replaced.
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            // The failure is logged and reported as false instead of being thrown.
            LogUtils.eTag("UtilsBridge", "writeFileFromString " + file, e);
            return false;
        }
    }

    /**
     * The head of a log or crash file: a title, the device and the app, then any added fields.
     */
    public static final class FileHead {
        private final String mName;
        /**
         * LinkedHashMap keeps lines in the order they were added. A repeated key keeps its first
         * place and takes the newest value.
         */
        private final LinkedHashMap<String, String> mFirst = new LinkedHashMap<>();
        private final LinkedHashMap<String, String> mLast = new LinkedHashMap<>();

        public FileHead(String name) {
            mName = name;
        }

        public void addFirst(String key, String value) {
            append2Host(mFirst, key, value);
        }

        public void append(Map<String, String> extra) {
            if (extra != null) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    append2Host(mLast, entry.getKey(), entry.getValue());
                }
            }
        }

        public void append(String key, String value) {
            append2Host(mLast, key, value);
        }

        private void append2Host(Map<String, String> host, String key, String value) {
            // Entries with an empty or null key or value are dropped, so they never produce an
            // empty line.
            if (key == null || key.isEmpty() || value == null || value.isEmpty()) {
                return;
            }
            // Keys are padded to 19 characters, the width of the built-in labels such as "Date of
            // Log        ", so the colons line up. "Crash Time" has 10 characters and gets 9
            // spaces; keys of 19 or more stay as they are.
            int delta = 19 - key.length();
            if (delta > 0) {
                key = key + "                   ".substring(0, delta);
            }
            host.put(key, value);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            String border = "************* " + mName + " Head ****************\n";
            sb.append(border);
            for (Map.Entry<String, String> entry : mFirst.entrySet()) {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
            // These defaults are printed when the package lookup throws, so the header is still
            // produced.
            String versionName = "";
            long versionCode = 0;
            try {
                PackageInfo pi = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
                versionName = pi.versionName;
                // From Android P the long version code is read; older versions use the int field.
                versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
            } catch (Exception ignore) {
            }
            sb.append("Date of Log        : ")
                    .append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date()))
                    .append("\n");
            sb.append("Rom Info           : ").append(RomUtils.getRomInfo()).append("\n");
            sb.append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n");
            sb.append("Device Model       : ").append(Build.MODEL).append("\n");
            sb.append("Android Version    : ").append(Build.VERSION.RELEASE).append("\n");
            sb.append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n");
            sb.append("App VersionName    : ").append(versionName).append("\n");
            sb.append("App VersionCode    : ").append(versionCode).append("\n");
            for (Map.Entry<String, String> entry : mLast.entrySet()) {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
            // The same border closes the head, and a blank line then separates it from what
            // follows.
            return sb.append(border).append("\n").toString();
        }
    }
}
