package com.brilaria.xtrendlite.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that only shows its text: touches pass through to its parent, so it neither takes
 * focus nor opens the keyboard when tapped; its text is set from code.
 */
public class DisableTouchEditText extends AppCompatEditText {

    public DisableTouchEditText(Context context) {
        this(context, null);
    }

    public DisableTouchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DisableTouchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusableInTouchMode(false);
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
