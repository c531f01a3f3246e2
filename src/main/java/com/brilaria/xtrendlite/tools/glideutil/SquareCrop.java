/*
 * Center-crops the incoming bitmap to a square whose side is the larger target dimension, as a
 * Glide bitmap transformation. The size field is written by each transform call and read by
 * equals, hashCode, toString and the disk cache key, so its value is 0 until the first transform
 * runs.
 */
package com.brilaria.xtrendlite.tools.glideutil;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class SquareCrop extends BitmapTransform {

    private static final int VERSION = 1;
    private static final String CACHE_KEY = "jp.wasabeef.glide.transformations.CropSquareTransformation" + "." + VERSION;

    private int size;

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // E.g. a 300x200 target gives a 300x300 center crop, which is taller than the target.
        this.size = Math.max(outWidth, outHeight);
        return TransformationUtils.centerCrop(pool, toTransform, size, size);
    }

    @Override
    public boolean equals(Object o) {
        // Instances are equal only when their last computed sizes match.
        return o instanceof SquareCrop && ((SquareCrop) o).size == size;
    }

    @Override
    public int hashCode() {
        return -789843280 + size * 10;
    }

    @Override
    public String toString() {
        return "CropSquareTransformation(size=" + size + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The current size is appended as decimal text to the prefix, so the disk key follows the
        // last transform.
        messageDigest.update((CACHE_KEY + size).getBytes(Key.CHARSET));
    }
}
