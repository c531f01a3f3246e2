/*
 * Draws a rounded track and a progress fill over it, both in a translucent form of the state's
 * colour. setState recolours and redraws; setProgress jumps and animateProgress tweens the fill.
 * Both progress setters cancel the running tween first, so only one source changes the progress at
 * a time; detaching from the window cancels it too.
 */
package com.landaria.echatsdk.sdk.pro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.landaria.echatsdk.ui.components.ProgressButton;
import com.landaria.echatsdk.ui.components.ProgressButtonState;

/**
 * The background of a ProgressButton: a rounded track, filled from the left by the progress, in
 * the state's colour (blue while uploading or done, red when failed, gray otherwise).
 */
public class ProgressButtonView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Percent from 0 to 100, kept as a float so animation frames draw between whole values.
     */
    private float progress;
    private ProgressButtonState state = ProgressButtonState.NORMAL;
    /**
     * The running tween, or null before the first animateProgress.
     */
    private ValueAnimator animator;

    public ProgressButtonView(Context context) {
        super(context);
        applyColors();
    }

    public void setState(ProgressButtonState state) {
        this.state = state;
        applyColors();
        invalidate();
    }

    /**
     * Sets the progress (0 to 100) at once.
     */
    public void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        // Clamped, so 150 draws a full bar and -5 draws no fill.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Moves the progress to the value over the duration.
     */
    public void animateProgress(int target, long durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, so a tween from 40 to 80 cut at 55 by a new call to 90
        // goes on from 55.
        animator = ValueAnimator.ofFloat(progress, Math.max(0, Math.min(100, target)));
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private void applyColors() {
        int color;
        switch (state) {
            case FAILED:
                color = ProgressButton.COLOR_ERROR;
                break;
            case NONE:
                color = ProgressButton.COLOR_GRAY;
                break;
            default:
                color = ProgressButton.COLOR_PRIMARY;
                break;
        }
        // Keeps the colour's RGB and sets its alpha: 0x1A (about 10%) for the track, 0x33 (about
        // 20%) for the fill.
        trackPaint.setColor((color & 0x00FFFFFF) | 0x1A000000);
        progressPaint.setColor((color & 0x00FFFFFF) | 0x33000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height makes both ends semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            // The fill width is the progress share of the full width: at 25 on a 200 px view the
            // fill is 50 px wide.
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tween from updating and invalidating a view that is off the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
