/*
 * RecyclerView that declines upward drags while a linked ParentNestedScrollView has not reached
 * its bottom, so the list only starts scrolling once the outer page has ended. The check matches
 * the path ScrollableNestedScrollView takes without allowIntercept. With no parent linked, every
 * event goes to the default RecyclerView handling.
 */
package com.brilaria.xtrendlite.moudle.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollableRecyclerView extends RecyclerView {

    private float lastTouchY;
    private ParentNestedScrollView parentScrollView;
    private static final int TOUCH_SLOP = 10;

    public ScrollableRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                float deltaY = currentY - lastTouchY;
                // Moves within 10 px of the reference point pass through unchanged. A larger
                // upward move (negative delta) is declined while the parent can still scroll, and
                // the reference point stays put. Any other counted move makes the current y the
                // new reference.
                if(Math.abs(deltaY) > TOUCH_SLOP) {
                    if (deltaY < 0 && parentScrollView != null && !parentScrollView.isAtBottom()) {
                        return false;
                    }
                    lastTouchY = currentY;
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    public ScrollableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public ScrollableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Links the outer view checked on each counted move; passing null turns the behavior off.
     */
    public void setParentNestedScrollView(ParentNestedScrollView parentNestedScrollView) {
        this.parentScrollView = parentNestedScrollView;
    }
}
