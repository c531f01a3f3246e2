package com.brilaria.xtrendlite.view.viewpager2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The root of a ViewPager2 page whose list scrolls along the pager's axis. While the list can
 * still scroll the way the finger moves, the pager is kept from taking the gesture; once it
 * cannot, or the gesture goes across, the pager may turn the page. The list is the first visible
 * RecyclerView child.
 */
public class ViewPager2ChildContainer extends FrameLayout {

    private final int touchSlop;
    private float startX;
    private float startY;

    public ViewPager2ChildContainer(Context context) {
        this(context, null);
    }

    public ViewPager2ChildContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2ChildContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View scrollingChild() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private ViewPager2 findViewPager() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
        }
        return (ViewPager2) parent;
    }

    /** Whether the list can scroll the way a finger moving by delta pushes it. */
    private boolean canChildScroll(int orientation, float delta) {
        View child = scrollingChild();
        if (child == null) {
            return false;
        }
        int direction = -(int) Math.signum(delta);
        return orientation == ViewPager2.ORIENTATION_HORIZONTAL
                ? child.canScrollHorizontally(direction)
                : child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private void handleTouch(MotionEvent ev) {
        ViewPager2 pager = findViewPager();
        if (pager == null) {
            return;
        }
        int orientation = pager.getOrientation();
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
                float along = Math.abs(horizontal ? dx : dy);
                float across = Math.abs(horizontal ? dy : dx);
                if (along > touchSlop || across > touchSlop) {
                    boolean disallow = along >= across && canChildScroll(orientation, horizontal ? dx : dy);
                    getParent().requestDisallowInterceptTouchEvent(disallow);
                }
                break;
            default:
                break;
        }
    }
}
