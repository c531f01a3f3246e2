/*
 * Draws an image view's content inside a rounded-rectangle or circular outline, adds a border, and
 * refuses touches that start outside the outline. Every setting and all derived geometry live in
 * one RoundedDrawableHelper. The constructor fills it from attributes, onSizeChanged hands it each
 * new size, and the setters write its fields and then either rebuild the path or just redraw.
 * Drawing has two stages: draw can clip the whole view to helper.path, and onDraw renders the
 * image and border in an offscreen layer.
 */
package com.brilaria.xtrendlite.view.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatImageView;

import shape.RoundedDrawableHelper;
import shape.RoundedViewDelegate;

/**
 * An image view whose image is cut to rounded corners (or a circle), with an optional border. Radii, border and circle come from the RC attributes (see
 * {@link RoundedDrawableHelper#loadAttributes}) or the setters.
 */
public class RCImageView extends AppCompatImageView implements RoundedViewDelegate {

    private final RoundedDrawableHelper helper = new RoundedDrawableHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper.loadAttributes(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(this, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn into a layer so drawBorder can cut away everything outside the rounded outline.
        int save = canvas.saveLayer(helper.bounds, null);
        // The image goes into the layer first and the border after it; restoreToCount then
        // composites the layer onto the canvas.
        super.onDraw(canvas);
        helper.drawBorder(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void draw(Canvas canvas) {
        // With clipBackground set, the background is clipped as well; otherwise only onDraw's
        // layer is shaped and the background keeps its rectangle.
        if (helper.clipBackground) {
            int save = canvas.save();
            canvas.clipPath(helper.path);
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches outside the rounded outline do not belong to this view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !helper.clipRegion.isEmpty()
                && !helper.clipRegion.contains((int) ev.getX(), (int) ev.getY())) {
            // Declining ACTION_DOWN gives up the whole gesture, so its later events are not
            // delivered here; an empty clipRegion accepts every touch.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // State changes such as pressed recolour the stroke only after bounds exist.
        if (helper.bounds != null) {
            helper.updateStrokeColor(this);
        }
    }

    private void updateShape() {
        // The path is rebuilt only when bounds exist; the new values stay in the helper either way
        // and the view is redrawn.
        if (helper.bounds != null) {
            helper.updatePath(this);
        }
        invalidate();
    }

    @Override
    public void setRadius(int radius) {
        // radii holds an x and a y value per corner, so all eight entries get the same radius.
        for (int i = 0; i < helper.radii.length; i++) {
            helper.radii[i] = radius;
        }
        updateShape();
    }

    @Override
    public int getRadius() {
        // Reports the top-left x radius only, which the per-corner setters may leave different
        // from the others.
        return (int) helper.radii[0];
    }

    @Override
    public void setTopLeftRadius(int radius) {
        // Corner pairs run clockwise: 0-1 top-left, 2-3 top-right, 4-5 bottom-right, 6-7
        // bottom-left.
        helper.radii[0] = radius;
        helper.radii[1] = radius;
        updateShape();
    }

    @Override
    public void setTopRightRadius(int radius) {
        helper.radii[2] = radius;
        helper.radii[3] = radius;
        updateShape();
    }

    @Override
    public void setBottomLeftRadius(int radius) {
        helper.radii[6] = radius;
        helper.radii[7] = radius;
        updateShape();
    }

    @Override
    public void setBottomRightRadius(int radius) {
        helper.radii[4] = radius;
        helper.radii[5] = radius;
        updateShape();
    }

    @Override
    public void setStrokeWidth(int width) {
        // Stored and redrawn only; unlike the radius and circle setters, it does not call
        // updateShape.
        helper.strokeWidth = width;
        invalidate();
    }

    @Override
    public int getStrokeWidth() {
        return helper.strokeWidth;
    }

    @Override
    public void setStrokeColor(int color) {
        helper.strokeColor = color;
        invalidate();
    }

    @Override
    public void setRoundAsCircle(boolean isCircle) {
        helper.roundAsCircle = isCircle;
        updateShape();
    }

    @Override
    public boolean isRoundAsCircle() {
        return helper.roundAsCircle;
    }

    @Override
    public void setClipBackground(boolean clip) {
        helper.clipBackground = clip;
        invalidate();
    }

    @Override
    public boolean isClipBackground() {
        return helper.clipBackground;
    }

    /** The shape is always drawn whole. */
    @Override
    public float getProgress() {
        return 1f;
    }

    @Override
    public float getCenterX() {
        return getWidth() / 2f;
    }

    @Override
    public float getCenterY() {
        return getHeight() / 2f;
    }
}
