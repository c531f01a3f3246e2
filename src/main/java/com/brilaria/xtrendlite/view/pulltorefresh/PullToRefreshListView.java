/*
 * Wraps a ListView in the pull-to-refresh base and registers this class as its scroll listener.
 * When scrolling settles at the end of the list, it starts loading more through startRefreshing.
 * The readiness checks compare the edge child's bounds with the list padding. A list with no
 * adapter, or an empty one, counts as ready at both ends.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. With scroll-load on, reaching the end of the list loads more
 * by itself.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ListView createRefreshView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // Registering here is what routes scroll state changes to onScrollStateChanged below.
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // FLING is accepted as well as IDLE, so a load can begin as a fling starts at the end. The
        // NO_MORE_DATA test stops repeated loads once the footer reports the end.
        if (isScrollLoadEnabled() && getFooterLayout().getState() != LoadingState.State.NO_MORE_DATA
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) && isReadyForPullUp()) {
            mode = 2;
            startRefreshing();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loading is decided when scrolling settles, in onScrollStateChanged.
    }

    /**
     * A missing adapter counts as empty; callers check refreshableView for null first.
     */
    private boolean isEmpty() {
        Adapter adapter = refreshableView.getAdapter();
        return adapter == null || adapter.isEmpty();
    }

    @Override
    protected boolean isReadyForPullDown() {
        if (refreshableView == null) {
            return false;
        }
        if (isEmpty()) {
            return true;
        }
        int firstVisible = refreshableView.getFirstVisiblePosition();
        // Ready only when item 0 is shown and its top is not above the top padding: with padding
        // 8, a top of 8 passes and a top of -3 does not. No laid-out child counts as ready.
        if (firstVisible == 0) {
            View first = refreshableView.getChildAt(0);
            return first == null || first.getTop() >= refreshableView.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullUp() {
        if (refreshableView == null) {
            return false;
        }
        if (isEmpty()) {
            return true;
        }
        int lastItemPosition = refreshableView.getCount() - 1;
        int lastVisiblePosition = refreshableView.getLastVisiblePosition();
        // For example, 20 items give 19, so a last visible position of 18 or 19 passes. The child
        // index is clamped to the last child, whose bottom must be inside the bottom padding. A
        // missing child means not ready.
        if (lastVisiblePosition >= lastItemPosition - 1) {
            int childIndex = lastVisiblePosition - refreshableView.getFirstVisiblePosition();
            View last = refreshableView.getChildAt(Math.min(childIndex, refreshableView.getChildCount() - 1));
            return last != null && last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
        }
        return false;
    }
}
