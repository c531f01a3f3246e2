package com.brilaria.xtrendlite.view.snackbar;

import android.view.View;

/**
 * The listeners a bar's root layout ({@link ToastSnackbarBaseLayout}) reports to.
 */
public final class ToastSnackbar {

    private ToastSnackbar() {
    }

    /** Told when the bar's root is attached to or detached from a window. */
    public interface AttachListener {
        void onViewAttachedToWindow(View v);

        void onViewDetachedFromWindow(View v);
    }

    /** Told after each layout of the bar's root, with its new bounds. */
    public interface LayoutChangeListener {
        void onLayoutChange(View view, int left, int top, int right, int bottom);
    }
}
