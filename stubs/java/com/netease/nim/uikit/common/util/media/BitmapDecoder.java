package com.netease.nim.uikit.common.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): bitmap decoding. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** The image at path decoded at 1/sampleSize of its size, or null if it cannot be read. */
    public static Bitmap decodeSampled(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
