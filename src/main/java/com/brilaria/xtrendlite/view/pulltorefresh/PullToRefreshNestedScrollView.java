/*
 * Uses a NestedScrollView as the refreshable view; it is looked up by id inside a root view that a
 * subclass builds. A pull down is allowed at scroll offset 0, and a pull up once the view is
 * scrolled to the end of its first child.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.rynatsa.xtrendlite.R;

public abstract class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {

    NestedScrollView scrollView;
    View rootView;

    public PullToRefreshNestedScrollView(Context context) {
        super(context);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected boolean isReadyForPullDown() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        View scrollViewChild = refreshableView.getChildAt(0);
        if (null != scrollViewChild) {
            // Compares against this container's height, not the scroll view's. For example, a
            // 2000-pixel child in an 800-pixel container is ready once scrollY reaches 1200.
            return (refreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight()));
        }

        return false;
    }

    @Override
    protected NestedScrollView createRefreshView(Context context, AttributeSet attrs) {
        rootView = createRootView();
        if (rootView != null) {
            // The result is null when createRootView returns null or the root has no view with
            // this id.
            scrollView = rootView.findViewById(R.id.root_view);
        }
        return scrollView;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context);
    }

    protected abstract View createRootView();

    public View getContainerView() {
        return rootView;
    }
}
