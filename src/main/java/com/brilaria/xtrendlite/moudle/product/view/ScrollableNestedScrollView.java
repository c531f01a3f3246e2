/*
 * Inner scroll view that lets an enclosing ParentNestedScrollView finish scrolling before it
 * scrolls itself. Once a parent is linked, upward drags of more than 10 px are declined while the
 * parent is not at its bottom. With allowIntercept set, every move in that state is taken from
 * this view's own children and then declined as well. Without a linked parent it behaves as a
 * plain NestedScrollView.
 */
package com.brilaria.xtrendlite.moudle.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class ScrollableNestedScrollView extends NestedScrollView {

    private float lastTouchY;
    private ParentNestedScrollView parentScrollView;
    /**
     * Off unless the two-argument setter turns it on; the one-argument setter leaves it as it was.
     */
    private boolean allowIntercept = false;
    private static final int TOUCH_SLOP = 10;

    public ScrollableNestedScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With intercept on, any move while the parent is not at its bottom is claimed here, so
        // child views never see it. The move then reaches onTouchEvent below, which declines it.
        if (allowIntercept && parentScrollView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (!parentScrollView.isAtBottom()) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (parentScrollView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 父视图未滚动到底部时，不消费事件
                if (allowIntercept && parentScrollView != null && !parentScrollView.isAtBottom()) {
                    return false;
                }
                float currentY = event.getY();
                float deltaY = currentY - lastTouchY;
                // Without allowIntercept, only upward moves are declined: a finger going from
                // y=300 to y=285 gives deltaY -15, past the 10 px slop, so the move is declined
                // while the parent can still scroll. The reference point advances only for counted
                // moves that pass through to the scroll view.
                if (Math.abs(deltaY) > TOUCH_SLOP) {
                    if (deltaY < 0 && parentScrollView != null && !parentScrollView.isAtBottom()) {
                        return false;
                    }
                    lastTouchY = currentY;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Links the outer view checked on every move; allowIntercept keeps its current value.
     */
    public void setParentNestedScrollView(ParentNestedScrollView parentNestedScrollView) {
        this.parentScrollView = parentNestedScrollView;
    }

    public void setParentNestedScrollView(ParentNestedScrollView parentNestedScrollView, boolean isAllowIntercept) {
        this.parentScrollView = parentNestedScrollView;
        this.allowIntercept = isAllowIntercept;
    }

    public ScrollableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
