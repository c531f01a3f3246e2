package com.brilaria.xtrendlite.moudle.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A scroll indicator for a horizontal row: a rounded track across the view's width and a bar of
 * fixed width that slides along it. Progress 0 puts the bar at the left end, 1 at the right end.
 */
public class MyBarIndicator extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int barWidth;
    private float progress;

    public MyBarIndicator(Context context) {
        this(context, null);
    }

    public MyBarIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBarIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xFFF2F3F9);
        barPaint.setColor(0xFF3D56FF);
    }

    /** Width of the sliding bar in pixels; 0 or less means a third of the track. */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
        invalidate();
    }

    /** The colours of the track and of the bar. */
    public void setBgQColor(int trackColor, int barColor) {
        trackPaint.setColor(trackColor);
        barPaint.setColor(barColor);
        invalidate();
    }

    /** The scroll position from 0 to 1; values outside are clamped and NaN counts as 0. */
    public void setProgress(Float progress) {
        float value = progress == null || progress.isNaN() ? 0f : progress;
        this.progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float bar = barWidth > 0 ? Math.min(barWidth, width) : width / 3f;
        float start = left + (width - bar) * progress;
        rect.set(start, top, start + bar, top + height);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
    }
}
