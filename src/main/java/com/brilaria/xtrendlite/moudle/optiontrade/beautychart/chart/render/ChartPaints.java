/*
 * Builds preset Paint objects for chart drawing. Each one starts from the antialiased, dithered
 * paint that the inherited createPaint returns, then sets its own style, color, dash or text size.
 * The stored context is used only to convert text sizes through KDisplayUtil.dip2px.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

public class ChartPaints extends TextRenderer {

    public static final boolean ENABLED = true;

    Context context;

    public ChartPaints(Context context) {
        this.context = context;
    }

    public Paint createDashedPaint() {
        Paint p = createPaint();
        p.setStyle(Paint.Style.STROKE);

        int color = Color.parseColor("#5D4831");
        p.setColor(color);

        // The pattern is 10 on and 10 off, repeated, and phase 1 shifts where the pattern starts
        // by one pixel.
        PathEffect effects = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
        p.setPathEffect(effects);
        p.setStrokeWidth(1);

            return p;
    }

    public Paint createTextPaint() {
        Paint p = createPaint();
        p.setStyle(Paint.Style.FILL);
        // 20f/2f passes 10 to dip2px, and its result becomes the text size.
        p.setTextSize(KDisplayUtil.dip2px(context,20f/2f));
        int color = Color.parseColor("#5D4831");
        p.setColor(color);
        return p;
    }

    public Paint createAccentPaint(){
        Paint p = createPaint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor("#F5A623"));
        return p;
    }

    public Paint createBoldTextPaint(){
        Paint p = createPaint();
        p.setFakeBoldText(true);
        p.setTextSize(KDisplayUtil.dip2px(context,20f/2f));
        p.setColor(Color.parseColor("#FFFFFF"));
        return p;
    }
}
