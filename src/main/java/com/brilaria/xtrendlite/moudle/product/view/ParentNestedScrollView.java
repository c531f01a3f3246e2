/*
 * An outer NestedScrollView that takes upward drags away from its children until its own content
 * is scrolled to the end, so the page scrolls before any inner list. ScrollableNestedScrollView
 * and ScrollableRecyclerView call isAtBottom on it to decide when to give up a drag.
 */
package com.brilaria.xtrendlite.moudle.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class ParentNestedScrollView extends NestedScrollView {

    private float touchY;
    private int childHeight = 0;
    private int viewHeight = 0;
    private static final int TOUCH_SLOP = 10;

    public ParentNestedScrollView(@NonNull Context context) {
        super(context);
    }

    /**
     * Needs a child at index 0. The view is at the bottom when the child's height fits within
     * scrollY plus this view's height; for example, child 2000, view 800 and scrollY 1200 give
     * 2000 <= 2000, which is true. Both heights are cached by the first call that finds a nonzero
     * child height.
     */
    public boolean isAtBottom() {
        if (childHeight == 0) {
            childHeight = getChildAt(0).getMeasuredHeight();
            viewHeight = getHeight();
        }
        return childHeight <= getScrollY() + viewHeight;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = ev.getY();
                float deltaY = currentY - touchY;
                // Only moves beyond 10 px count, and each counted move resets the reference point.
                // An upward finger move (negative delta) while not at the bottom is intercepted,
                // so this view scrolls instead of the child.
                if (Math.abs(deltaY) > TOUCH_SLOP) {
                    touchY = currentY;
                    if (deltaY < 0 && !isAtBottom()) {
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public ParentNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public ParentNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
