package com.brilaria.xtrendlite.view.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The content of a message bar: its text, its colour and an action icon. Subclasses build the
 * views; this class fades the views they name in and out as the bar shows and hides.
 */
public abstract class ToastSnackbarContentLayout extends LinearLayout implements ContentAnimator {

    private int runningAnimations;

    public ToastSnackbarContentLayout(@NonNull Context context) {
        super(context);
    }

    public abstract void setText(@NonNull CharSequence message);

    public abstract void setTextColor(ColorStateList colors);

    public abstract void setTextColor(int color);

    protected abstract void setActionIcon(int drawable, @Nullable View.OnClickListener listener);

    protected abstract void setActionIcon(Drawable drawable, @Nullable View.OnClickListener listener);

    /** The views faded in and out with the bar. */
    protected abstract View[] getAnimatedViews();

    @Override
    public void animateContentIn(int delay, int duration) {
        animate(0f, 1f, delay, duration);
    }

    @Override
    public void animateContentOut(int delay, int duration) {
        animate(1f, 0f, delay, duration);
    }

    @Override
    public boolean isAnimating() {
        return runningAnimations > 0;
    }

    private void animate(float from, float to, int delay, int duration) {
        for (View view : getAnimatedViews()) {
            view.setAlpha(from);
            runningAnimations++;
            view.animate().alpha(to).setDuration(duration).setStartDelay(delay)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            runningAnimations--;
                        }
                    }).start();
        }
    }
}
