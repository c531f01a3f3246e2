package com.common.lib.autofit;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shrinks its text size, down to a minimum, until the text fits on one line within
 * the width left by its padding. The size set from the layout or by setTextSize is the largest
 * size used.
 */
public class AutofitButton extends AppCompatButton {

    /** Smallest text size in sp that fitting may reach. */
    private static final float MIN_TEXT_SIZE_SP = 8f;
    /** Fitting stops once the search narrows to this many pixels. */
    private static final float PRECISION = 0.5f;

    private float maxTextSize;
    private float minTextSize;
    private boolean fitting;

    public AutofitButton(Context context) {
        super(context);
        init(context);
    }

    public AutofitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AutofitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        if (minTextSize > maxTextSize) {
            minTextSize = maxTextSize;
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!fitting) {
            maxTextSize = getTextSize();
            refitText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText();
        }
    }

    /**
     * Picks the largest size between the minimum and the maximum at which the text fits the
     * available width, by halving the search range.
     */
    private void refitText() {
        // Called from the super constructor (setText) before init has run.
        if (maxTextSize <= 0) {
            return;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        CharSequence text = getText();
        if (getTransformationMethod() != null) {
            text = getTransformationMethod().getTransformation(text, this);
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        if (text != null && paint.measureText(text, 0, text.length()) > available) {
            float low = minTextSize;
            float high = maxTextSize;
            while (high - low > PRECISION) {
                float middle = (low + high) / 2;
                paint.setTextSize(middle);
                if (paint.measureText(text, 0, text.length()) > available) {
                    high = middle;
                } else {
                    low = middle;
                }
            }
            size = low;
        }
        if (size != getTextSize()) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }
}
