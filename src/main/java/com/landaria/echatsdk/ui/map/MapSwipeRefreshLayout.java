/*
 * A pull-to-refresh container that also claims vertical drags for scrolling once a ScrollCallback
 * is set. It records where a touch goes down. On a move larger than the system touch slop, it
 * intercepts the gesture if the callback says the list can scroll that way. isDragging keeps it
 * from deciding again until the finger lifts.
 */
package com.landaria.echatsdk.ui.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MapSwipeRefreshLayout extends SwipeRefreshLayout {

  public static final String TAG = "EChat_UI";

  public float moveY;
  public float downY;
  public float downX;
  public float moveX;
  public boolean isDragging;
  /**
   * The minimum finger travel, in pixels, that counts as a drag, read from the system
   * ViewConfiguration.
   */
  public int touchSlop;
  public ScrollCallback callback;

  public MapSwipeRefreshLayout(@NonNull Context context) {
    this(context, null);
    initTouchSlop();
  }

  public MapSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initTouchSlop();
  }

  public final void initTouchSlop() {
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (callback != null) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downX = ev.getX();
          downY = ev.getY();
          break;
        case MotionEvent.ACTION_MOVE:
          moveX = ev.getX();
          moveY = ev.getY();
          // Positive when the finger moved up. With a slop of 8 and a down at y=300, a move to
          // y=290 gives 10, which exceeds 8, so the gesture is taken if canScrollDown is true. A
          // move to y=310 gives -10 and checks canScrollUp instead.
          float shiftY = downY - moveY;
          if (!isDragging) {
            if (shiftY > touchSlop && callback != null && callback.canScrollDown()) {
              isDragging = true;
              return true;
            } else if (shiftY < -touchSlop
                && callback != null && callback.canScrollUp()) {
              isDragging = true;
              return true;
            }
          }
          break;
        case MotionEvent.ACTION_UP:
          // Resetting here and in onTouchEvent clears the flag whether or not this layout took the
          // gesture.
          isDragging = false;
          break;
      }
    }
    // When no intercept is decided here, the base class still handles the refresh pull.
    return super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      isDragging = false;
    }

    return super.onTouchEvent(ev);
  }


  public void setCallback(ScrollCallback callback) {
    this.callback = callback;
  }

  public interface ScrollCallback {
    boolean canScrollDown();

    boolean canScrollUp();
  }


}
