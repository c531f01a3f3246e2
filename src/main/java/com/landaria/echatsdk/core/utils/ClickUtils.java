/*
 * Gives a view pressed feedback through a touch listener that tints its background. A press
 * multiplies the background by a light grey, and lifting or cancelling the touch clears the
 * filter.
 */
package com.landaria.echatsdk.core.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Click feedback for views.
 */
public final class ClickUtils {

    private static final float PRESSED_BG_DARK_DEFAULT_VALUE = 0.9f;

    private ClickUtils() {
    }

    /**
     * Darkens the view's background while it is pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyPressedBgDark(final View view) {
        if (view == null) {
            return;
        }
        // This listener replaces any touch listener set earlier. It returns false, so the view
        // still handles the touch itself, including its clicks.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A view without a background gets no feedback.
                if (v.getBackground() == null) {
                    return false;
                }
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.getBackground().setColorFilter(darken(), android.graphics.PorterDuff.Mode.MULTIPLY);
                    v.invalidate();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                }
                return false;
            }
        });
    }

    private static int darken() {
        // 255 × 0.9 is 229.5, which is cut to 229 (0xE5). The filter is therefore the opaque
        // colour 0xFFE5E5E5, and multiplying by it scales each channel to about 90%.
        int level = (int) (255 * PRESSED_BG_DARK_DEFAULT_VALUE);
        return 0xFF000000 | (level << 16) | (level << 8) | level;
    }
}
