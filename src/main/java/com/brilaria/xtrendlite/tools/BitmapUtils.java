package com.brilaria.xtrendlite.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Null-safe checks on bitmaps, scaling, recolouring and decoding of camera preview frames.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** True for null, a recycled bitmap or one without pixels. */
    public static boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0;
    }

    public static boolean isEmpty(Bitmap bitmap) {
        return isBitmapInvalid(bitmap);
    }

    /**
     * True for an invalid bitmap or one whose pixels all have the same colour, such as an untouched
     * signature pad.
     */
    public static boolean isEmptyBitmap(Bitmap bitmap) {
        if (isBitmapInvalid(bitmap)) {
            return true;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int first = bitmap.getPixel(0, 0);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int pixel : row) {
                if (pixel != first) {
                    return false;
                }
            }
        }
        return true;
    }

    /** True for null or a recycled bitmap. */
    public static boolean isRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** A copy scaled by the factor (the same bitmap for 1 or an invalid factor). */
    public static Bitmap scaleBitmap(Bitmap source, float scale) {
        if (isBitmapInvalid(source) || scale <= 0 || scale == 1f) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** A copy in which every visible pixel has the colour, keeping each pixel's transparency. */
    public static Bitmap getSetColorBitmap(Bitmap source, int color) {
        if (isBitmapInvalid(source)) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int rgb = color & 0x00FFFFFF;
        for (int i = 0; i < pixels.length; i++) {
            int alpha = Color.alpha(pixels[i]);
            if (alpha != 0) {
                pixels[i] = (alpha << 24) | rgb;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Decodes an NV21 camera preview frame of the given size; null when it cannot be read. */
    public static Bitmap decodePreviewFrame(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!image.compressToJpeg(new Rect(0, 0, width, height), 100, out)) {
                return null;
            }
            byte[] jpeg = out.toByteArray();
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
