/*
 * The root container for a toast-style snackbar. It reads an animation mode from styled
 * attributes, swallows every touch, and reports attach, detach and layout events to listeners that
 * code in the same package sets. Each listener lives in a single slot, so a new setter call
 * replaces the previous listener and null turns the callback off. The context is wrapped in a
 * Material theme overlay before the superclass sees it, so attribute lookups resolve against the
 * overlay.
 */
package com.brilaria.xtrendlite.view.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.brilaria.xtrendlite.view.snackbar.ToastSnackbar.AttachListener;
import com.brilaria.xtrendlite.view.snackbar.ToastSnackbar.LayoutChangeListener;


public class ToastSnackbarBaseLayout extends FrameLayout {
    private AttachListener attachListener;
    private LayoutChangeListener layoutListener;
    private int animationMode;

    public ToastSnackbarBaseLayout(@NonNull Context context) {
        this(context, null);
    }

    public ToastSnackbarBaseLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastSnackbarBaseLayout(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The context must be wrapped before calling super, because the view keeps whichever
        // context it was constructed with.
        super(MaterialThemeOverlay.wrap(context, attrs, 0, 0), attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Reads from getContext(), the overlay-wrapped context, rather than the raw context
        // parameter, so the theme overlay applies.
        TypedArray array = getContext().obtainStyledAttributes(attrs, res.R.styleable.SnackbarLayout);
        // Takes the integer at index 2 of the SnackbarLayout styleable, or 0 when the attribute is
        // not set.
        animationMode = array.getInt(2, 0);

        // The TypedArray goes back to the pool here and must not be read after this call.
        array.recycle();
        setFocusable(true);
        // consume all touches so they do not reach views below the toast
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener runs after super, so it sees the view already attached.
        if (attachListener != null) {
            attachListener.onViewAttachedToWindow(this);
        }
        // Asks for window insets to be dispatched again now that the view is in a window.
        ViewCompat.requestApplyInsets(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (attachListener != null) {
            attachListener.onViewDetachedFromWindow(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Fires after the children have been laid out and passes the new bounds, whether or not
        // they changed.
        if (layoutListener != null) {
            layoutListener.onLayoutChange(this, l, t, r, b);
        }
    }

    int getAnimationMode() {
        return animationMode;
    }

    void setAnimationMode(int animationMode) {
        this.animationMode = animationMode;
    }

    void setAttachListener(AttachListener listener) {
        attachListener = listener;
    }

    void setLayoutChangeListener(LayoutChangeListener onLayoutChangeListener) {
        layoutListener = onLayoutChangeListener;
    }
}
