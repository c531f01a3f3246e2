/*
 * Draws a circular crop of the incoming bitmap and then strokes a ring of one colour around its
 * edge, as a Glide bitmap transformation. The transform override first delegates the circle crop
 * to Glide's TransformationUtils, copies the source density onto the result, and then draws the
 * ring onto that same bitmap through a Canvas. The border width and colour are the only instance
 * state. equals, hashCode and updateDiskCacheKey all use both of them, so two instances with the
 * same border share memory and disk cache entries.
 */
package com.brilaria.xtrendlite.tools.glideutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.brilaria.utilcode.util.DensityUtils;

import java.security.MessageDigest;

public class BorderedCircleCrop extends BitmapTransform {

    private static final int VERSION = 1;
    /**
     * Disk cache key prefix; updateDiskCacheKey appends the border values to it, so changing
     * VERSION gives every bordered result a new disk key.
     */
    private static final String CACHE_KEY = "jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation" + "." + VERSION;

    private final int borderSize;
    private final int borderColor;

    /**
     * Default border is 4 dp converted to pixels through DensityUtils, in black.
     */
    public BorderedCircleCrop() {
        this.borderSize = DensityUtils.dpToPx(4);
        this.borderColor = Color.BLACK;
    }

    @Override
    protected Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        //圆形裁剪
        Bitmap circleCrop = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        //让裁剪结果沿用原图的像素密度
        setCanvasBitmapDensity(toTransform, circleCrop);
        Paint borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderSize);
        borderPaint.setAntiAlias(true);
        //        设置抗锯齿
        Canvas canvas = new Canvas(circleCrop);
        // The ring is centred on the bitmap, and its radius is half the shorter side.
        float radius = Math.min(circleCrop.getWidth(), circleCrop.getHeight()) / 2f;
        float cx = circleCrop.getWidth() / 2f;
        float cy = circleCrop.getHeight() / 2f;
        // The stroke straddles its path, so the radius is pulled in by half the stroke to keep the
        // whole ring inside the bitmap; e.g. 200x200 with an 8 px border gives radius 100, path at
        // 96, and ink from 92 to 100.
        float stopX = radius - borderSize / 2f;
        canvas.drawCircle(cx, cy, stopX, borderPaint);
        return circleCrop;
    }

    public BorderedCircleCrop(int borderSize, @ColorInt int borderColor) {
        this.borderSize = borderSize;
        this.borderColor = borderColor;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BorderedCircleCrop) {
            BorderedCircleCrop other = (BorderedCircleCrop) o;
            return other.borderSize == borderSize && other.borderColor == borderColor;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines both border fields, so instances that are equal by equals always hash alike.
        return 882652245 + borderSize * 100 + borderColor + 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Both values are appended as decimal text, e.g. size 4 and black give the prefix followed
        // by "4-16777216".
        messageDigest.update((CACHE_KEY + borderSize + borderColor).getBytes(Key.CHARSET));
    }
}
