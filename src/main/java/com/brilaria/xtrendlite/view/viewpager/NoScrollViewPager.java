/*
 * Both touch hooks return false while paging is off, so the pager neither takes swipes from its
 * pages nor handles touches itself; setCurrentItem still turns pages.
 */
package com.brilaria.xtrendlite.view.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that does not turn pages by swiping (pages change from code or tabs) until
 * setNoScroll(false) or setPagingEnabled(true).
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * True from construction, so a new pager does not swipe until paging is enabled.
     */
    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setPagingEnabled(boolean enabled) {
        this.noScroll = !enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While paging is off, super is never called, so no drag starts.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
