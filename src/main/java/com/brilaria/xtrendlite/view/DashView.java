package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A dashed line through the middle of the view: across when it is wider than tall, down
 * otherwise (the steps of a progress list). setDashGap changes the gap between the dashes; a gap of 0
 * draws a solid line.
 */
public class DashView extends View {

    private static final int DEFAULT_COLOR = 0xFFCCD0D8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float dashWidth;

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(DEFAULT_COLOR);
        dashWidth = 4 * density;
        paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, 3 * density}, 0));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Sets the gap between the dashes in pixels; 0 or less draws the line solid. */
    public void setDashGap(float gap) {
        paint.setPathEffect(gap > 0 ? new DashPathEffect(new float[]{dashWidth, gap}, 0) : null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        path.reset();
        if (width >= height) {
            float y = getPaddingTop() + height / 2f;
            path.moveTo(getPaddingLeft(), y);
            path.lineTo(getPaddingLeft() + width, y);
            paint.setStrokeWidth(Math.max(1, Math.min(height, paint.getStrokeWidth())));
        } else {
            float x = getPaddingLeft() + width / 2f;
            path.moveTo(x, getPaddingTop());
            path.lineTo(x, getPaddingTop() + height);
            paint.setStrokeWidth(Math.max(1, Math.min(width, paint.getStrokeWidth())));
        }
        canvas.drawPath(path, paint);
    }
}
