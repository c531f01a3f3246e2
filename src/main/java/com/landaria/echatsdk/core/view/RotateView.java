/*
 * A view that spins itself continuously while shown: an ObjectAnimator drives its rotation
 * property from 0 to 360 degrees once per second at constant speed and restarts forever. The
 * animator is built lazily on the first visibility change, then started whenever the view becomes
 * visible and ended otherwise.
 */
package com.landaria.echatsdk.core.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RotateView extends View {

    private ObjectAnimator headerAnimator;

    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAnimator(){
        // Animating the property named "rotation" calls setRotation on this view each frame, so no
        // onDraw is needed for the spin.
        headerAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        headerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        headerAnimator.setInterpolator(new LinearInterpolator());
        headerAnimator.setRepeatMode(ValueAnimator.RESTART);
        headerAnimator.setDuration(1000);
        headerAnimator.start();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The first visibility callback builds the animator before the branch below uses it, so
        // the field is never null past this check.
        if (headerAnimator == null) {
            initAnimator();
        }

        if (visibility == View.VISIBLE) {
            headerAnimator.start();
        } else {
            // end() jumps the rotation to its final value and stops the repeats, so the view does
            // not keep animating while hidden.
            headerAnimator.end();
        }
    }
}
