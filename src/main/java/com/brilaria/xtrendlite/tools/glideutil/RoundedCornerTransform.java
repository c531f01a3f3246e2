/*
 * Draws the source image into a pooled ARGB_8888 bitmap of the same size, keeping only the part
 * inside a rectangle inset by the margin whose chosen corners are rounded. The requested output
 * size is not used. Corner flags come from the corner type and become an eight-value radii array
 * for the path. Equality, hash and disk cache key all cover radius, margin and corner type, so
 * Glide caches each setting separately.
 */
package com.brilaria.xtrendlite.tools.glideutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * Rounds the chosen corners of the image with the given radius (pixels), inside a margin.
 */
public class RoundedCornerTransform extends BitmapTransform {

    private static final int VERSION = 1;
    /**
     * The version is part of the hash and the disk cache key, so changing it changes every key.
     */
    private static final String ID = "com.brilaria.xtrendlite.tools.glideutil.RoundedCornerTransform." + VERSION;

    /** Which corners are rounded. */
    public enum CornerType {
        ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornerTransform(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornerTransform(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        // A null corner type falls back to ALL, so name() and ordinal() below never see null.
        this.cornerType = cornerType != null ? cornerType : CornerType.ALL;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The pixels outside the rounded path are never drawn and must stay transparent, which
        // needs alpha on the output.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader's pixels line up with the source, so the margin cuts off the edges. For
        // example, a 100x80 image with margin 5 keeps the rectangle from 5,5 to 95,75.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        Path path = new Path();
        path.addRoundRect(rect, radii(), Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Detaches the canvas from the bitmap before the bitmap is handed back.
        canvas.setBitmap(null);
        return bitmap;
    }

    /** Corner radii in the order top-left, top-right, bottom-right, bottom-left (x and y each). */
    private float[] radii() {
        float r = radius;
        boolean tl, tr, br, bl;
        switch (cornerType) {
            case TOP_LEFT: tl = true; tr = false; br = false; bl = false; break;
            case TOP_RIGHT: tl = false; tr = true; br = false; bl = false; break;
            case BOTTOM_LEFT: tl = false; tr = false; br = false; bl = true; break;
            case BOTTOM_RIGHT: tl = false; tr = false; br = true; bl = false; break;
            case TOP: tl = true; tr = true; br = false; bl = false; break;
            case BOTTOM: tl = false; tr = false; br = true; bl = true; break;
            case LEFT: tl = true; tr = false; br = false; bl = true; break;
            case RIGHT: tl = false; tr = true; br = true; bl = false; break;
            case ALL:
            default: tl = true; tr = true; br = true; bl = true; break;
        }
        // Each corner takes an x radius and a y radius. For example, TOP with radius 12 gives
        // {12,12, 12,12, 0,0, 0,0}.
        return new float[]{
                tl ? r : 0, tl ? r : 0,
                tr ? r : 0, tr ? r : 0,
                br ? r : 0, br ? r : 0,
                bl ? r : 0, bl ? r : 0};
    }

    @Override
    public String toString() {
        return "RoundedCornerTransform(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform
                && ((RoundedCornerTransform) o).radius == radius
                && ((RoundedCornerTransform) o).margin == margin
                && ((RoundedCornerTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Transforms that are equal always give the same hash. For example, radius 8, margin 2 and
        // ALL add 80000 + 2000 + 0 to the ID's hash.
        return ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The corner type goes in by its enum name. Changing this format makes earlier disk cache
        // entries miss.
        messageDigest.update((ID + "," + radius + "," + margin + "," + cornerType).getBytes(Key.CHARSET));
    }
}
