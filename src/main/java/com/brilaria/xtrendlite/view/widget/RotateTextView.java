/*
 * Subclass of RoateByAngleTextView that only adds setRotateText; all drawing is left to the
 * superclass.
 */
package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brilaria.xtrendlite.view.RoateByAngleTextView;

/**
 * A corner badge whose text is drawn turned by 45 degrees ({@link RoateByAngleTextView}).
 */
public class RotateTextView extends RoateByAngleTextView {

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same as setText; the text is laid out and drawn by the superclass.
     */
    public void setRotateText(CharSequence text) {
        setText(text);
    }
}
