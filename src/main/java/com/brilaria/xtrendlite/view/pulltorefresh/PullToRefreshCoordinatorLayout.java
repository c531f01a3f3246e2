/*
 * Adapts the pull-to-refresh base to a CoordinatorLayout that a subclass builds, along with a
 * header view, a bottom view and a RecyclerView. A pull down may begin while the header's top edge
 * sits at 0, and loading more may begin when the list cannot scroll further down. When scroll
 * loading is on, a footer loading layout is appended to the list's BaseRecyclerAdapter, and its
 * state is kept in step with the base refresh and reset calls. The list's scroll listener starts
 * loading by itself once scrolling stops at the bottom.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

public abstract class PullToRefreshCoordinatorLayout extends PullToRefreshBase<CoordinatorLayout> {
    private View headerView;
    private View bottomView;
    private CoordinatorLayout coordinatorLayout;
    private RecyclerView recyclerView;
    private LoadingLayout footerLayout;

    public PullToRefreshCoordinatorLayout(Context context) {
        super(context);
    }

    public PullToRefreshCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor turns pull loading off; the one- and two-argument constructors
        // leave the base default in place.
        setPullLoadEnabled(false);
    }

    @Override
    protected void startRefreshing() {
        super.startRefreshing();
        // The footer exists only after scroll loading has been enabled with a BaseRecyclerAdapter
        // attached, so it is null-checked here and in reset.
        if (footerLayout != null)
            footerLayout.setState(LoadingState.State.REFRESHING);
    }


    @Override
    protected CoordinatorLayout createRefreshView(Context context, AttributeSet attrs) {
        // The four factory methods run in this order before the list is configured.
        // createRecyclerView may return null, in which case no layout manager or listener is set
        // and isRecyclerAtBottom treats the list as being at its bottom.
        coordinatorLayout = createCoordinatorLayout();
        headerView = createHeaderView();
        bottomView = createBottomView();
        recyclerView = createRecyclerView();
        if (recyclerView != null) {
            recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Loading is triggered only when all of these hold as scrolling becomes idle: scroll
            // loading is enabled, the footer is not showing NO_MORE_DATA, and the list cannot
            // scroll further down.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (isScrollLoadEnabled() && canLoadMore()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            if (isReadyForPullUp()) {
                                startRefreshing();
                            }
                        }
                    }
                }
            });
        }


        return coordinatorLayout;
    }


    protected abstract CoordinatorLayout createCoordinatorLayout();

    protected abstract View createHeaderView();

    protected abstract View createBottomView();

    protected abstract RecyclerView createRecyclerView();

    @Override
    protected LoadingLayout createLoadingLayout(Context context, AttributeSet attrs) {
        return new RotateLoadingLayout(context);
    }

    public View getBottomView() {
        return bottomView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void reset() {
        super.reset();
        if (footerLayout != null)
            footerLayout.setState(LoadingState.State.RESET);
    }


    @Override
    public LoadingLayout getFooterLayout() {
        // With scroll loading on, the footer inside the list replaces the base footer, so callers
        // such as setHasMoreData reach the list footer.
        if (isScrollLoadEnabled()) {
            return footerLayout;
        }
        return super.getFooterLayout();
    }


    /**
     * @return 头部视图的顶部位于0时返回true
     */
    private boolean isHeaderAtTop() {
        // createHeaderView must return a non-null view, otherwise this throws a
        // NullPointerException when the base asks whether a pull down may start.
        return headerView.getTop() == 0;
    }


    /**
     * @return 是否可以加载更多
     */
    private boolean canLoadMore() {
        // When no footer has been created yet, more data is assumed to be available.
        return (footerLayout == null || footerLayout.getState() != LoadingState.State.NO_MORE_DATA);
    }

    private boolean isRecyclerAtBottom() {
        // Direction 1 asks about scrolling down, and a null list counts as already at the bottom.
        return recyclerView == null || !ViewCompat.canScrollVertically(recyclerView, 1);
    }

    public void setHasMoreData(boolean hasMore) {
        // Passing true does nothing, so a footer already in NO_MORE_DATA stays there until reset
        // or another state change.
        if (!hasMore) {

            if (footerLayout != null)
                footerLayout.setState(LoadingState.State.NO_MORE_DATA);

            // This local variable shadows the field. With scroll loading on, it returns the same
            // footer, so the state is set twice; otherwise it reaches the base footer.
            LoadingLayout footerLayout = getFooterLayout();
            if (footerLayout != null) {
                footerLayout.setState(LoadingState.State.NO_MORE_DATA);
            }
        }
    }

    @Override
    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        if (isScrollLoadEnabled() == scrollLoadEnabled) {
            return;
        }
        // The adapter must already be a BaseRecyclerAdapter. Otherwise the whole call is dropped
        // and the base flag is not changed either, so a later call with the same value will try
        // again.
        if (recyclerView != null &&
                recyclerView.getAdapter() != null &&
                recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {

            super.setScrollLoadEnabled(scrollLoadEnabled);

            if (scrollLoadEnabled) {
                // 设置Footer
                if (footerLayout == null) {
                    // The footer is created and added to the adapter once; later toggles only
                    // enable or disable it, so it is never added twice.
                    this.footerLayout = new FooterLoadingLayout(getContext());
                    BaseRecyclerAdapter baseRecyclerAdapter = (BaseRecyclerAdapter) recyclerView.getAdapter();
                    baseRecyclerAdapter.addBottomView(footerLayout);
                }
                footerLayout.setLoadEnabled(true);
            } else {
                if (footerLayout != null) {
                    footerLayout.setLoadEnabled(false);

                }
            }
        }
    }

    @Override
    public boolean isReadyForPullDown() {
        return isHeaderAtTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return isRecyclerAtBottom();
    }
}
