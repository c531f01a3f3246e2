/*
 * Replaces a run of text with a rounded rectangle and draws the text centered on it. The rectangle
 * is the text's pixel bounds widened by 10dp and heightened by a padding. Colors, padding and
 * corner radius come from the setters and should be set before the first draw. When padding or
 * both colors are still 0, draw replaces them with defaults and stores those in the fields, so
 * later draws reuse them.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;
import com.brilaria.xtrendlite.tools.ListUtils;

public class RoundRectSpan extends ReplacementSpan {
    private float baselineOffset = 0;
    /**
     * In pixels and used as both x and y radius; the default of 10 is not scaled by density.
     */
    private int cornerRadius = 10;
    private float textSize;
    Context context;
    private int padding, bgColor, textColor;

    public RoundRectSpan(Context context, float textSize)
    {
        this.textSize = textSize;
        this.context = context;
        baselineOffset = ListUtils.dp2px(context, 2);
    }

    public void setColors(int bgColor, int textColor)
    {
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), start, end, rect);
        // Same width formula as getSize, so the drawn box matches the space the layout reserved.
        float width = rect.width() + KDisplayUtil.dip2px(context, 10);
        // A padding of 0 counts as unset and becomes 10dp.
        if(padding == 0)
        padding = KDisplayUtil.dip2px(context, 10.0f);
        float height = rect.height() + padding;

        RectF localRectF = new RectF(x, top, x + width, top + height);

        // Defaults apply only when both colors are 0; setting just one leaves the other at 0.
        if(bgColor == 0 && textColor == 0)
        {
            bgColor = context.getResources().getColor(R.color.color_common_bg);
            textColor = context.getResources().getColor(com.netease.nim.uikit.R.color.grey);
        }
        paint.setColor(bgColor);
        canvas.drawRoundRect(localRectF, cornerRadius, cornerRadius, paint);

        paint.setColor(textColor);
        // Centers textSize within the box height, then lifts it by baselineOffset; with top 0,
        // textSize 40, height 60 and an offset of 6, the baseline is 0 + 40 + 10 - 6 = 44.
        int baseline = (int) (top + textSize + (height - textSize) / 2 - baselineOffset);
        float textWidth = measureTextWidth(paint, text, start, end);
        canvas.drawText(text, start, end, (width - textWidth) / 2 + x, baseline, paint);
    }

    private float measureTextWidth(Paint paint, CharSequence text, int start,
                                   int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), start, end, rect);
        // fm is not changed; only the width is reported.
        return rect.width() + KDisplayUtil.dip2px(context, 10);
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
