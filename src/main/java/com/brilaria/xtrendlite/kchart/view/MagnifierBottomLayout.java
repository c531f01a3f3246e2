package com.brilaria.xtrendlite.kchart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil;

/**
 * While a point of a drawing is dragged, shows the chart around the finger enlarged (twice), so
 * the point can be placed exactly; it is hidden again when the drag ends.
 */
public class MagnifierBottomLayout extends FrameLayout {

    private static final float SCALE = 2f;

    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View source;
    private float focusX;
    private float focusY;

    public MagnifierBottomLayout(Context context) {
        this(context, null);
    }

    public MagnifierBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagnifierBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        crossPaint.setColor(0xFF3D56FF);
        crossPaint.setStrokeWidth(KDisplayUtil.dip2px(context, 1));
        setVisibility(GONE);
    }

    /** Shows the part of view around the event's point (in view's coordinates). */
    public void setShowMagnifier(MotionEvent event, View view) {
        if (event == null || view == null) {
            return;
        }
        source = view;
        focusX = event.getX();
        focusY = event.getY();
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        invalidate();
    }

    public void hideMagnifier(View view) {
        source = null;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int save = canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        // The finger's point lands in the middle of this layout, everything around it doubled.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(SCALE, SCALE);
        canvas.translate(-focusX, -focusY);
        source.draw(canvas);
        canvas.restoreToCount(save);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float arm = KDisplayUtil.dip2px(getContext(), 8);
        canvas.drawLine(cx - arm, cy, cx + arm, cy, crossPaint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, crossPaint);
    }
}
