package com.netease.nim.uikit.common.util.file;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): file name helpers. */
public final class FileUtil {
    private FileUtil() {
    }

    /** The part after the last dot of the file name, without the dot; "" when there is none. */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int slash = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
        int dot = filename.lastIndexOf('.');
        return dot > slash && dot < filename.length() - 1 ? filename.substring(dot + 1) : "";
    }
}
