/*
 * Draws its text rotated 45 degrees inside a square sized by its measured width, with bottom
 * padding that keeps the text in the upper half.
 */
package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LeanTextView extends AppCompatTextView {

    public static final int ROTATION_ANGLE = 45;

    public LeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }

    public LeanTextView(Context context) {
        super(context,null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Because height equals width, the pivot (width/2, width/2) is the centre.
        canvas.rotate(ROTATION_ANGLE, getWidth() / 2f, getWidth() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredHeight);
        if (getLineCount() > 1) {
            // Wrapped text also gets 16% side padding. Example: width 100 gives 16 px left and
            // right and 50 px bottom.
            int padding = (int) (measuredWidth * 0.16);
            setPadding(padding, 0, padding, measuredHeight / 2);
        } else {
            setPadding(0, 0, 0, measuredHeight / 2);
        }
    }
}
