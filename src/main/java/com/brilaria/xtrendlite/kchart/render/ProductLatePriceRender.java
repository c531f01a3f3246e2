/*
 * Supplies Paint configurations for one chart element: a dashed blue stroke line, a fill for a
 * rectangle, a plain fill paint and bold white text. Each getter starts from a new paint from
 * getPaint, so callers can change one without affecting the others. The constructor's context
 * drives dp-to-pixel sizing.
 */
package com.brilaria.xtrendlite.kchart.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

public class ProductLatePriceRender extends BaseChartRender {
    public static final boolean ENABLE = true;
    /**
     * Used only for text-size conversion; getRectPaint uses its own context argument instead.
     */
    Context context;

    public ProductLatePriceRender(Context context) {
        this.context = context;
    }

    public Paint getLineEffectPaint() {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#3D56FF"));
        paint.setStrokeWidth(1f);
        // The pattern draws 10 px on and 10 px off, repeated, starting 1 px into the pattern.
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10, 10, 10}, 1));
        return paint;
    }

    public Paint getLinePaint() {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        // A 0.5 dp text size is set, although the paint is a fill paint.
        paint.setTextSize(KDisplayUtil.dip2px(context, 0.5f));
        paint.setColor(Color.parseColor("#5D4831"));
        return paint;
    }

    public Paint getRectPaint(Context context) {
        Paint    paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        // The colour comes from a resource on the passed context, so it can differ with that
        // context's theme or configuration.
        paint.setColor(ContextCompat.getColor(context, R.color.color_3D56FF_or_327FFF));
        return paint;
    }


    public Paint getTextPaint() {
        Paint paint = getPaint();
        paint.setFakeBoldText(true);
        paint.setTextSize(KDisplayUtil.dip2px(context, 10));
        paint.setColor(Color.parseColor("#FFFFFF"));
        return paint;
    }
}
