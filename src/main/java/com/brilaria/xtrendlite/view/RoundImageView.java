package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose image and background are clipped to a rectangle with rounded corners
 * (8dp unless setRadius gives another radius).
 */
public class RoundImageView extends AppCompatImageView {

    /** Corner radius in dp. */
    private static final float CORNER_RADIUS_DP = 8f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        updateClipPath();
    }

    /** Sets the corner radius in pixels and redraws. */
    public void setRadius(int radius) {
        this.radius = radius;
        updateClipPath();
        invalidate();
    }

    private void updateClipPath() {
        clipPath.reset();
        // Never rounder than a half side, so small views become circles rather than odd shapes.
        float r = Math.min(radius, Math.min(bounds.width(), bounds.height()) / 2f);
        clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds.isEmpty()) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
