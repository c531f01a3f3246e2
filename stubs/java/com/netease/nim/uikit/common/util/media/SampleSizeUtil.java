package com.netease.nim.uikit.common.util.media;

import android.graphics.BitmapFactory;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): sample sizes for decoding large images. */
public final class SampleSizeUtil {
    private SampleSizeUtil() {
    }

    /** The smallest power of two that brings the image at path to at most maxPixels pixels. */
    public static int calculateSampleSize(String path, int maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (options.outWidth <= 0 || options.outHeight <= 0 || maxPixels <= 0) {
            return sampleSize;
        }
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
