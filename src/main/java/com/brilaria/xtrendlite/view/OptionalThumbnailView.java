/*
 * Draws a small price sparkline: setData parses strings into prices and finds the min and max,
 * then requests a redraw. onDraw spreads the prices evenly across the width, maps each to a y
 * coordinate with toY and passes the points to drawCurve. drawCurve builds a smoothed stroke with
 * a horizontal gradient and a filled area under it with a vertical gradient. With fewer than two
 * values nothing is drawn.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import java.util.ArrayList;
import java.util.List;

public class OptionalThumbnailView extends View {

    private Path linePath, fillPath;
    private Paint linePaint, fillPaint;
    /**
     * One 2dp pixel value serves as both the top and bottom padding inside toY and the default
     * line stroke width.
     */
    private int margin;

    /**
     * Null whenever setData got fewer than two entries; otherwise it has at least two values,
     * which computeRange and onDraw rely on.
     */
    private double[] prices;
    private double minPrice;
    private double maxPrice;

    public OptionalThumbnailView(Context context) {
        super(context);
        initPaints();
    }

    public OptionalThumbnailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public OptionalThumbnailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Inverts the axis so higher prices sit higher. For example, height 100 and margin 2 give a
     * usable area of 96; with min 10 and max 20, price 15 maps to 96*5/10+2 = 50. A flat series,
     * where min equals max, returns half the usable area, computed with integer division.
     */
    private float toY(double price) {
        int usableArea = getHeight() - (margin * 2);
        if (minPrice == maxPrice) {
            return usableArea / 2;
        }
        return (float) (usableArea * (maxPrice - price) / (maxPrice - minPrice)) + margin;
    }


    private void initPaints() {
        margin = getResources().getDimensionPixelOffset(R.dimen.margin_2dp);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(margin);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(2);
        linePath = new Path();
        fillPath = new Path();
    }

    /**
     * Starts both bounds at the first value, then widens them over all values.
     */
    private void computeRange() {
        if (prices == null) {
            return;
        }
        minPrice = maxPrice = prices[0];
        for (int i = 0; i < prices.length; i++) {
            double next = prices[i];
            if (next < minPrice) {
                minPrice = next;
            }
            if (next > maxPrice) {
                maxPrice = next;
            }
        }
    }

    /**
     * Rebuilds both paths on every call, so nothing carries over between frames.
     */
    public void drawCurve(Canvas canvas, List<PointF> points)
    {
        linePath.reset();
        fillPath.reset();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            float x = point.x;
            float y = point.y;
            if (i == 0) {
                linePath.moveTo(x, y);
                fillPath.moveTo(x, y);
            } else {
                // Both control points sit at the midpoint x, level with the previous and the
                // current y, which gives each segment a flat tangent at its ends. For example,
                // (0,10) to (40,30) uses the control points (20,10) and (20,30).
                float wt = (lastX + x) / 2;
                PointF point1 = new PointF(wt, lastY);
                PointF point2 = new PointF(wt, y);
                linePath.cubicTo(point1.x, point1.y, point2.x, point2.y, x, y);
                fillPath.cubicTo(point1.x, point1.y, point2.x, point2.y, x, y);
            }
            // After the last point, the fill runs straight down to the bottom edge, back along the
            // bottom to x=0, and closes. The first point from onDraw is at x=0, so the shape
            // encloses the area under the curve.
            if(i == points.size()-1){
                fillPath.lineTo(x, getHeight());
                fillPath.lineTo(0, getHeight());
                fillPath.close();
            }
            lastX = x;
            lastY = y;
        }
        // New shaders are made on every draw so the gradients match the current width and height.
        int[] lineColors = {getResources().getColor(R.color.color_40B7FF), getResources().getColor(R.color.color_334EFF)};
        LinearGradient shader = new LinearGradient(0, 0, getWidth(), 0, lineColors, null, Shader.TileMode.CLAMP);
        linePaint.setShader(shader);

        int[] fillColors = {getResources().getColor(R.color.color_BECCFF_or_4C327FFF), getResources().getColor(R.color.color_00CAD5FE_or_00327FFF)};
        LinearGradient fillshader = new LinearGradient(0, 0, 0, getHeight(), fillColors, null, Shader.TileMode.CLAMP);
        fillPaint.setShader(fillshader);

        // The fill is drawn before the line so the stroke stays on top.
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(linePath, linePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (prices == null || prices.length < 2) {
            return;
        }

        List<PointF> arrayList = new ArrayList<>();
        // Integer division can leave a gap at the right edge. Width 100 with 4 prices gives a
        // column of 33, so the x values are 0, 33, 66 and 99.
        int column = ((getWidth()) / (prices.length - 1));
        for (int i = 0; i < prices.length; i++) {
            PointF point = new PointF(column * i, toY(prices[i]));
            arrayList.add(point);
        }
        drawCurve(canvas, arrayList);
    }

    /**
     * Entries that fail to parse are logged and stay 0.0, which then takes part in the min and max
     * like any other value.
     */
    public void setData(List<String> list) {
        if (list == null || list.size() < 2) {
            prices = null;
        } else {
            prices = new double[list.size()];
            for (int i = 0; i < list.size(); i++) {
                try {
                    prices[i] = Double.parseDouble(list.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        computeRange();
        invalidate(); // 重新绘制
    }

    /**
     * Only changes the paint; the new width shows on the next redraw, since this call does not
     * invalidate.
     */
    public void setLineWidth(@DimenRes int dimenId) {
        if (linePaint != null) {
            linePaint.setStrokeWidth(getResources().getDimensionPixelOffset(dimenId));
        }
    }
}
