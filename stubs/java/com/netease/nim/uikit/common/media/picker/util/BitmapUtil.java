package com.netease.nim.uikit.common.media.picker.util;

import android.graphics.BitmapFactory;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): image file inspection. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** The MIME type the decoder finds in the file at path, such as "image/png", or null. */
    public static String getImageType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }
}
