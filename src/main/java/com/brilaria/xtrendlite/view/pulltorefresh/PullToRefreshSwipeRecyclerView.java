/*
 * Wraps a SwipeRecyclerView in the pull-to-refresh base. When scrolling goes idle with the list
 * unable to scroll further down, scroll-load starts loading more through startRefreshing. The
 * readiness checks ask canScrollVertically in each direction.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

/**
 * Pull-to-refresh around a {@link SwipeRecyclerView} (a list that can show footer views). With
 * scroll-load on, reaching the end of the list loads more by itself.
 */
public class PullToRefreshSwipeRecyclerView extends PullToRefreshBase<SwipeRecyclerView> {

    public PullToRefreshSwipeRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshSwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected SwipeRecyclerView createRefreshView(Context context, AttributeSet attrs) {
        // The attrs are not passed on, so the list takes no attributes, including a layout
        // manager, from the layout element.
        SwipeRecyclerView recyclerView = new SwipeRecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Loads only on IDLE, with scroll-load on and the footer not at NO_MORE_DATA. A
                // list too short to scroll passes isReadyForPullUp.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollLoadEnabled()
                        && getFooterLayout().getState() != LoadingState.State.NO_MORE_DATA && isReadyForPullUp()) {
                    mode = 2;
                    startRefreshing();
                }
            }
        });
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // Ready whenever the list cannot scroll up, including when it is empty or shorter than the
        // view.
        return refreshableView != null && !refreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return refreshableView != null && !refreshableView.canScrollVertically(1);
    }
}
