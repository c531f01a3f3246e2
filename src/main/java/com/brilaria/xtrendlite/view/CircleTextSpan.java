/*
 * Replaces a run of text with a filled circle and draws that text centered inside it. The circle
 * is 24dp wide and high, and the text sits 2dp above the computed center baseline. getSize
 * reserves the larger of the circle width and the text width. draw paints the circle and then the
 * text with the Paint it is given, setting that Paint's color each time.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ListUtils;

public class CircleTextSpan extends ReplacementSpan {
     int spanWidth;
     int spanHeight;
    private float baselineOffset = 0;
    private float textSize;
    Context context;
    private int bgColor;
    private int textColor;

    public CircleTextSpan(Context context, float textSize)
    {
        // Uses a blue resource for the background; the three-argument constructor then sets the
        // text color to white.
        this(context, textSize, context.getResources().getColor(R.color.sub_blue));
    }

    public CircleTextSpan(Context context, float textSize, int color)
    {
        // spanWidth also serves as the circle's diameter in draw, so width and height are kept
        // equal.
        spanWidth = ListUtils.dp2px(context, 24);
        spanHeight = ListUtils.dp2px(context, 24);

        this.textSize = textSize;
        this.context = context;
        this.bgColor = color;
        this.textColor = context.getResources().getColor(com.landaria.echatsdk.R.color.white);
        baselineOffset = ListUtils.dp2px(context, 2);
    }

    public CircleTextSpan(Context context, float textSize, int bgColor, int textColor)
    {
        spanWidth = ListUtils.dp2px(context, 24);
        spanHeight = ListUtils.dp2px(context, 24);
        this.textSize = textSize;
        this.context = context;
        this.bgColor = bgColor;
        this.textColor = textColor;
        baselineOffset = ListUtils.dp2px(context, 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        RectF rect = new RectF(x, top, x + spanWidth, top + spanHeight);

        paint.setColor(bgColor);
        canvas.drawCircle(x + spanWidth / 2f,
                top + spanHeight / 2f,
                spanWidth / 2, paint);// 绘制背景

        // A text color of 0 counts as unset and is drawn white.
        if(textColor == 0)
            paint.setColor(context.getResources().getColor(com.landaria.echatsdk.R.color.white));
        else paint.setColor(textColor);
        // Centers textSize inside the circle, then lifts it by baselineOffset; at density 3 with
        // top 0 and textSize 30, spanHeight is 72 and the offset 6, so the baseline is 0 + 30 + 21
        // - 6 = 45.
        int baseline = (int) (top + textSize + (spanHeight - textSize) / 2 - baselineOffset);

        float textWidth = measureTextWidth(paint, text, start, end);
        // If the text is wider than the circle, (spanWidth - textWidth) is negative and drawing
        // starts left of x.
        canvas.drawText(text, start, end, x + (spanWidth - textWidth) / 2, baseline, paint);// 绘制内容
    }

    private float measureTextWidth(Paint paint, CharSequence text, int start,
                                   int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        float textWidth = measureTextWidth(paint, text, start, end);
        // fm is not changed, so only the reserved width is reported.
        return Math.max(spanWidth, Math.round(textWidth));
    }
}
