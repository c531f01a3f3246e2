/*
 * A FrameLayout whose first child can be dragged anywhere inside it, with the child kept fully
 * within the container's measured bounds. onInterceptTouchEvent and onTouchEvent hand touch events
 * to a ViewDragHelper, and the callback decides which child is captured and clamps each move. The
 * clamped position is stored in defaultLeft and defaultTop, and onLayout places the child from
 * those fields, so the dragged position survives later layout passes. dragView is only assigned in
 * onFinishInflate, so the container has to be inflated with a child before it is measured or laid
 * out.
 */
package com.brilaria.xtrendlite.kchart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ScreenUtil2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

public class DragViewGroup extends FrameLayout {

    private static final String TAG = "dragView";
    private ViewDragHelper viewDragHelper;
    private View dragView;

    /**
     * These initial values are replaced in initView, because field initializers run before the
     * constructor body calls it.
     */
    private int defaultLeft = 200;
    private int defaultTop = 100;
    /**
     * These flags tell onLayout that a zero offset came from a drag and not from an unset value.
     */
    private boolean leftDragged;
    private boolean topDragged;


    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            if (left < 0) {
                left = 0;
            } else if (left > getMeasuredWidth() - child.getMeasuredWidth()) {
                left = getMeasuredWidth() - child.getMeasuredWidth();
            }
            defaultLeft = left;
            leftDragged = true;
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            if (top < 0) {
                top = 0;
            } else if (top > getMeasuredHeight() - child.getMeasuredHeight()) {
                top = getMeasuredHeight() - child.getMeasuredHeight();
            }
            defaultTop = top;
            topDragged = true;
            return top;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            Log.i(TAG, "当前触摸view ： " + child + " - " + pointerId + " \n= " + (child == dragView));
            if (child == dragView) {
                AnalyticsUtils.logEvent2(getContext(), "draw_set_move_click");
                return true;
            } else {
                return false;
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
        }
    };

    public DragViewGroup(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DragViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DragViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The child starts 16dp from the left and 90dp above the bottom of the screen. This is
        // measured against the screen height, not the container height.
        defaultLeft = context.getResources().getDimensionPixelSize(R.dimen.margin_16dp);
        defaultTop = ScreenUtil2.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.margin_90dp);
        viewDragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // continueSettling advances any settle animation that the helper is running, and another
        // frame is requested for as long as it reports more to do.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragView = getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Zero counts as unset until the child has been dragged on that axis, so a child dragged
        // flush against the left or top edge stays there on the next layout.
        if (defaultLeft == 0 && !leftDragged) {
            defaultLeft = getPaddingStart() + 200;
        }
        if (defaultTop == 0 && !topDragged) {
            defaultTop = getPaddingTop() + 100;
        }
        dragView.layout(defaultLeft, defaultTop, defaultLeft + dragView.getMeasuredWidth(), defaultTop + dragView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures dragView with the parent's specs so that onLayout can use its measured width
        // and height.
        measureChild(dragView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper first, so the drag follows the finger whatever this
        // method returns.
        viewDragHelper.processTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_DOWN:
            // Returning true for a DOWN inside the child keeps the rest of the gesture coming to
            // this view. A DOWN outside it returns false, so the later events of that gesture are
            // not delivered here.
            case MotionEvent.ACTION_MOVE:
                //-------判断触摸点是否是浮窗本身
                if (x >= dragView.getLeft() && x <= dragView.getRight()
                        && y >= dragView.getTop() && y <= dragView.getBottom()) {
                    Log.d(TAG, "是否返回 true ， 可以移动 ");
                    return true;
                } else {
                    Log.w(TAG, "是否返回 false ， 不可移动 ");
                    return false;
                }
        }
        return false;
    }
}
