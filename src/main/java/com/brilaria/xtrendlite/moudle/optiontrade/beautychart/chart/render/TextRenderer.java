/*
 * Provides a factory for antialiased, dithered paints and two helpers that draw a string centered
 * both ways inside an integer or a float rectangle.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

public class TextRenderer implements Serializable {

    /**
     * 绘制居中文本
     *
     *   @param canvas 画布
     * @param text 文本
     * @param targetRect 目标Rect
     * @param paint 画笔
     */
    public void drawCenteredText( Canvas canvas, String text,  Rect targetRect, Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // This centers the font's top-to-bottom box. With a rect from 0 to 100, top -40 and bottom
        // 10, the baseline is (100+0-10+40)/2 = 65, so the glyphs span 25 to 75 around 50.
        int baseline = ( targetRect.bottom + targetRect.top - fontMetrics.bottom - fontMetrics.top) /2;
        // This changes the caller's paint, which stays center-aligned after the call.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, targetRect.centerX(), baseline, paint);
    }

    /**
     * 绘制居中文本
     * @param canvas 画布
     * @param text 文本
     * @param targetRect 目标RectF
     * @param paint 画笔
     */
    public void drawCenteredTextF( Canvas canvas,  String text,  RectF targetRect,  Paint paint) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The edges are truncated to int before they are summed, so fractional bounds can move the
        // baseline by less than a pixel.
        int baseline = ((int) targetRect.bottom + (int) targetRect.top - fontMetrics.bottom - fontMetrics.top) /2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, targetRect.centerX(), baseline, paint);
    }

    public Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }
}
