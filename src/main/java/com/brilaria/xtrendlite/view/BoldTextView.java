/*
 * Text view that draws bold in the default face when selected and normal sans-serif otherwise,
 * checking the selection state on every draw.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds nothing to the superclass's measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateTypeface() {
        if (isSelected())
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);

        else
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
    }


    //在onDraw()时更新字体
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after the frame has been drawn, so a face chosen here takes effect on a later draw,
        // not the current one.
        updateTypeface();
    }
}
