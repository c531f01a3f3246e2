/*
 * Centres text inside a rectangle on a Canvas and builds anti-aliased, dithered Paint objects for
 * subclasses to configure further. Both drawText overloads compute the same vertical baseline from
 * the paint's font metrics.
 */
package com.brilaria.xtrendlite.kchart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

public class BaseChartRender implements Serializable {
    /**
     * Draws the text centred horizontally and vertically in the given rect.
     */
    public void drawText(Canvas canvas, String text, Rect contentRect, Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The baseline puts the midpoint of the font's top/bottom extent on the rect's centre. For
        // example, rect 100..140 with metrics top -30 and bottom 8 gives (240+22)/2 = 131.
        int baseline = (contentRect.bottom + contentRect.top - fontMetrics.bottom - fontMetrics.top) / 2;

        // This changes the caller's paint and leaves it centre-aligned, so the x passed below is
        // the text's centre.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, contentRect.centerX(), baseline, paint);
    }

    public Paint getPaint() {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        return textPaint;
    }

    public void drawText(Canvas canvas, String text, RectF contentRect, Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Each float edge is truncated to int before summing, so fractional edges shift the
        // baseline by up to a pixel.
        int baseline = ((int) contentRect.bottom + (int) contentRect.top - fontMetrics.bottom - fontMetrics.top) / 2;

        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, contentRect.centerX(), baseline, paint);
    }
}
