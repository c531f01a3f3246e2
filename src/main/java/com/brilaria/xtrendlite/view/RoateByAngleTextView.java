/*
 * Draws the TextView's normal text on a canvas rotated 45 degrees counter-clockwise around a point
 * near the view's centre.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class RoateByAngleTextView extends TextView {
    public RoateByAngleTextView(Context context) {
        this(context,null);
    }

    public RoateByAngleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoateByAngleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and then restoring the canvas keeps the shift and rotation from affecting later
        // drawing.
        canvas.save();
        // 位移画布，然后才能开始旋转
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // getWidth() 和 getHeight() 返回的是 TextView 的宽高
        canvas.rotate(-45, getWidth() / 2.0f + 5, getHeight() / 2 + 5);
        super.onDraw(canvas);
        canvas.restore();
    }
}
