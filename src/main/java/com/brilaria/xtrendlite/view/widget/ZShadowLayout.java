package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Draws a soft shadow around its content. The content is inset by the shadow size (the limit) on
 * every side, or, when not symmetric, less at the top so the shadow falls downward.
 */
public class ZShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF contentRect = new RectF();
    private final float cornerRadius;
    private boolean shadowHidden = false;
    private int shadowColor = 0x33000000;
    private int shadowLimit;
    private boolean shadowSymmetry = true;

    public ZShadowLayout(Context context) {
        this(context, null);
    }

    public ZShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Shadow layers need software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        shadowLimit = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        updatePadding();
    }

    public void setShadowHidden(boolean hidden) {
        this.shadowHidden = hidden;
        updatePadding();
    }

    public void setShadowColor(int color) {
        this.shadowColor = color;
        invalidate();
    }

    /** The shadow's size in pixels. */
    public void setShadowLimit(int limit) {
        this.shadowLimit = Math.max(0, limit);
        updatePadding();
    }

    /** True: the shadow is as wide on every side; false: it falls mostly below. */
    public void setShadowSymmetry(boolean symmetry) {
        this.shadowSymmetry = symmetry;
        updatePadding();
    }

    private int topInset() {
        return shadowSymmetry ? shadowLimit : shadowLimit / 3;
    }

    private void updatePadding() {
        if (shadowHidden) {
            setPadding(0, 0, 0, 0);
        } else {
            setPadding(shadowLimit, topInset(), shadowLimit, shadowLimit);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!shadowHidden && shadowLimit > 0) {
            contentRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            float dy = shadowSymmetry ? 0 : (shadowLimit - topInset()) / 2f;
            // A nearly clear fill: only its shadow shows around the content.
            shadowPaint.setColor(Color.argb(1, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor)));
            // An opaque shadow colour would take the paint's alpha, so keep it just below opaque.
            int layerColor = Color.alpha(shadowColor) == 255 ? (shadowColor & 0x00FFFFFF) | 0xFE000000 : shadowColor;
            shadowPaint.setShadowLayer(shadowLimit * 0.8f, 0, dy, layerColor);
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
