/*
 * Draws a dot at a settable center with a halo whose extra radius pulses through an
 * ObjectAnimator. The animator writes the "radius" property through setRadius, which posts an
 * invalidate, so each animation frame leads to onDraw. The caller sets the center with setPointF
 * before startBreathing. If the center is null or left at (-1,-1), onDraw stops the pulse and
 * draws nothing.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.beautychart.chart.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

public class BreathView extends View {
    public static final String TAG = "BreathView";
    PointF center;
    int radius;

    public BreathView(Context context) {
        super(context);
    }

    public BreathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BreathView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Field initializers run after View's constructor, so getContext() already returns the context
     * here.
     */
    int dotRadius = KDisplayUtil.dip2px(getContext(), 5f);
    public final int maxRadius = KDisplayUtil.dip2px(getContext(), 5);
    public long duration = 800;
    ObjectAnimator animator;

    {
        radius = KDisplayUtil.dip2px(getContext(), 0);
        center = new PointF(-1, -1);
        // This placeholder lets isRunning and cancel work before the first startBreathing.
        animator = ObjectAnimator.ofInt(this, "radius", 0, maxRadius, 0);
    }

    public Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    public PointF getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }


    /**
     * 开始呼吸动画
     */
    public void startBreathing() {
        // A pulse already in progress is left alone, so repeated calls do not restart it
        // mid-cycle.
        if (animator.isRunning()) {
            return;
        }
        // Each start builds a fresh animator that goes 0, then 5 dp, then back to 0 in each cycle.
        animator = ObjectAnimator.ofInt(this, "radius", 0, KDisplayUtil.dip2px(getContext(), 5), 0);

        animator.setDuration(duration);
        // Repeats until stopBreathing() cancels it.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
    }

    public void stopBreathing() {
        animator.cancel();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (center == null||center.x==-1||center.y==-1) {
            stopBreathing();
            return;
        }
        Paint paint = createPaint();
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawCircle(center.x, center.y, dotRadius, paint);
        paint.setColor(Color.parseColor("#3fffffff"));
        // The halo is drawn over the dot at dotRadius + radius, so at radius 0 it is exactly the
        // dot's size.
        canvas.drawCircle(center.x, center.y, dotRadius + radius, paint);
    }

    public void setPointF(PointF point) {
        this.center = point;
    }

    /**
     * ObjectAnimator finds this setter by the name "radius", so renaming it stops the pulse.
     * postInvalidate also lets it be called off the UI thread.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        postInvalidate();
    }
}
