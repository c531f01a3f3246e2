/*
 * Draws a filled triangle that spans the padded area and points toward the side read from the
 * layout's android:gravity. The constructor fixes the direction and starting colour once. onDraw
 * rebuilds the outline from the current size on every draw. The colour is black unless the layout
 * or setColor changes it, and setColor triggers a redraw.
 */
package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A filled triangle (the arrow of a bubble or a tip) that fills the view and points to one side.
 * The side comes from android:gravity in the layout (top, bottom, left, right; bottom when unset),
 * the colour from android:color (or setColor).
 */
public class TriangleView extends View {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int direction = Gravity.BOTTOM;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        if (attrs != null) {
            int gravity = attrs.getAttributeIntValue(ANDROID_NS, "gravity", Gravity.BOTTOM);
            // Top is checked first, then left, then right; any other gravity, such as center or
            // bottom, keeps the bottom-pointing default.
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
                direction = Gravity.TOP;
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                direction = Gravity.LEFT;
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                direction = Gravity.RIGHT;
            }
            // This is the raw attribute text, so values that start with neither @ nor # leave the
            // paint black.
            String color = attrs.getAttributeValue(ANDROID_NS, "color");
            try {
                if (color != null && color.startsWith("@")) {
                    // A resource reference reads as "@" and the numeric id.
                    paint.setColor(ContextCompat.getColor(context, Integer.parseInt(color.substring(1))));
                } else if (color != null && color.startsWith("#")) {
                    paint.setColor(Color.parseColor(color));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // The bounds leave out padding; for example, width 40 with padding 4 on each side gives
        // left 4 and right 36, so a top-pointing apex sits at x 20.
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The path is reused between draws, so it must be cleared before the new outline is added.
        path.reset();
        switch (direction) {
            case Gravity.TOP:
                path.moveTo((left + right) / 2f, top);
                path.lineTo(right, bottom);
                path.lineTo(left, bottom);
                break;
            case Gravity.LEFT:
                path.moveTo(left, (top + bottom) / 2f);
                path.lineTo(right, top);
                path.lineTo(right, bottom);
                break;
            case Gravity.RIGHT:
                path.moveTo(right, (top + bottom) / 2f);
                path.lineTo(left, bottom);
                path.lineTo(left, top);
                break;
            // Bottom, the default: the base runs along the top edge and the apex sits at the
            // bottom centre.
            default:
                path.moveTo(left, top);
                path.lineTo(right, top);
                path.lineTo((left + right) / 2f, bottom);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
