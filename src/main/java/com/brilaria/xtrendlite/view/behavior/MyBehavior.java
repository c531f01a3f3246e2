package com.brilaria.xtrendlite.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides its view up by as much as the content below is scrolled up, at most maxOffset pixels,
 * and back down as the content is scrolled back to its top. The listener hears the view's offset
 * (0 when fully shown) after each change.
 */
public class MyBehavior extends CoordinatorLayout.Behavior<View> {

    /** Told of the view's offset (pixels slid up) after each change. */
    public interface OnScrollListener {
        void onScroll(View v, int dy);
    }

    private int maxOffset;
    private int offset;
    private OnScrollListener onScrollListener;

    public MyBehavior() {
    }

    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = Math.max(0, maxOffset);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling the content up first slides this view away.
        if (dy > 0 && offset < maxOffset) {
            int used = Math.min(dy, maxOffset - offset);
            moveBy(child, used);
            consumed[1] += used;
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
                               @NonNull int[] consumed) {
        // Once the content is back at its top, further pulling brings this view back.
        if (dyUnconsumed < 0 && offset > 0) {
            int used = Math.max(dyUnconsumed, -offset);
            moveBy(child, used);
            consumed[1] += used;
        }
    }

    private void moveBy(View child, int delta) {
        offset = Math.max(0, Math.min(maxOffset, offset + delta));
        child.setTranslationY(-offset);
        if (onScrollListener != null) {
            onScrollListener.onScroll(child, offset);
        }
    }
}
