/*
 * Wraps a RecyclerView in the pull-to-refresh base. The list comes from createRecyclerView and
 * takes the layout manager named in the layout XML, if there is one. When scrolling goes idle with
 * the list unable to scroll further down, it loads more. Both readiness checks ask
 * canScrollVertically, with -1 for up and 1 for down. A list too short to scroll is therefore
 * ready at both ends.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh around a RecyclerView. With scroll-load on, reaching the end of the list loads
 * more by itself.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView createRefreshView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = createRecyclerView(context);
        // A layoutManager named on the element in the layout is the list's, as on a RecyclerView.
        if (attrs != null && attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layoutManager") != null) {
            RecyclerView probe = new RecyclerView(context, attrs);
            RecyclerView.LayoutManager layoutManager = probe.getLayoutManager();
            probe.setLayoutManager(null);
            recyclerView.setLayoutManager(layoutManager);
        }
        // No edge glow is drawn at the ends.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Unlike the ListView wrapper, only IDLE triggers a load here. Because a short
                // list cannot scroll down, an idle event on it starts a load too.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollLoadEnabled()
                        && getFooterLayout().getState() != LoadingState.State.NO_MORE_DATA && isReadyForPullUp()) {
                    mode = 2;
                    startRefreshing();
                }
            }
        });
        return recyclerView;
    }

    /**
     * Override point for a different list. A layoutManager attribute in the XML still replaces the
     * manager set here.
     */
    protected RecyclerView createRecyclerView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return refreshableView != null && !refreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullUp() {
        return refreshableView != null && !refreshableView.canScrollVertically(1);
    }
}
