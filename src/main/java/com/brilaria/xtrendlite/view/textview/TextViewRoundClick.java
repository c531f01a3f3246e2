package com.brilaria.xtrendlite.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that counts a tap as a click only when the finger is lifted near where it went down
 * (within 20 pixels), so a slide across it does not click it.
 */
public class TextViewRoundClick extends AppCompatTextView {

    private static final double CLICK_SLOP = 20;

    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public TextViewRoundClick(Context context) {
        super(context);
    }

    public TextViewRoundClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewRoundClick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                upX = downX;
                upY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                upX = ev.getX();
                upY = ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        if (Math.hypot(upX - downX, upY - downY) < CLICK_SLOP) {
            return super.performClick();
        }
        // A slide: consumed without a click.
        return true;
    }
}
