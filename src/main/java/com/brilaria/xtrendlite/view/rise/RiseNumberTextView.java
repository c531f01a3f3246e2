/*
 * Animates a text view from the number it currently shows to a new one. The update listener
 * interpolates between the two as doubles and prints each step rounded to the new value's decimal
 * places, and the exact new string is set once the fraction reaches 1. Updates that are not
 * numbers, equal the current value, or arrive while the view is not shown are set directly.
 */
package com.brilaria.xtrendlite.view.rise;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A text view for a changing price: setTextByAnimation counts from the number shown to the new one
 * over a short time, keeping the new value's decimal places. Text that is not a number is shown
 * at once.
 */
public class RiseNumberTextView extends AppCompatTextView {

    private static final long DURATION = 300;

    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextByAnimation(String text) {
        if (animator != null) {
            // Cancelling leaves the interrupted step's text in place, so the next animation starts
            // from that number.
            animator.cancel();
        }
        BigDecimal target = parse(text);
        BigDecimal from = parse(getText() == null ? null : getText().toString());
        if (target == null || from == null || from.compareTo(target) == 0 || !isShown()) {
            setText(text);
            return;
        }
        // A negative scale, as in 1E+3, counts as 0 places.
        final int scale = Math.max(target.scale(), 0);
        final ValueType type = scale > 0 ? ValueType.DECIMAL : ValueType.INTEGER;
        final double start = from.doubleValue();
        final double end = target.doubleValue();
        final String finalText = text;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            if (fraction >= 1f) {
                setText(finalText);
                return;
            }
            // Example: from 1.20 to 1.50 with scale 2, fraction 0.5 prints 1.35.
            BigDecimal value = BigDecimal.valueOf(start + (end - start) * fraction)
                    .setScale(type == ValueType.DECIMAL ? scale : 0, RoundingMode.HALF_UP);
            setText(value.toPlainString());
        });
        animator.start();
    }

    private static BigDecimal parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            // Strings such as 1,234 fail to parse, so they are shown without animation.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // end() jumps to fraction 1, so the listener still sets the final text.
            animator.end();
        }
        super.onDetachedFromWindow();
    }
}
