package com.brilaria.xtrendlite.moudle.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshCoordinatorLayout;

public class WalletPullToRefreshView extends PullToRefreshCoordinatorLayout {

    /**
     * Filled only by createCoordinatorLayout and null before that call.
     */
    private CoordinatorLayout coordinator;

    public WalletPullToRefreshView(Context context) {
        super(context);
    }

    public WalletPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletPullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected CoordinatorLayout createCoordinatorLayout() {
        // The inflated root is not attached to this view, because attachToRoot is false; the
        // caller adds the returned layout.
        coordinator = (CoordinatorLayout) LayoutInflater.from(getContext()).inflate(R.layout.mywallet_layout_coodinator, this, false);
        return coordinator;
    }

    @Override
    protected View createHeaderView() {
        // Index 0 of the inflated coordinator is used as the header view.
        return coordinator.getChildAt(0);
    }

    @Override
    protected View createBottomView() {
        // Returns the descendant whose id is header_view, or null if the layout lacks it.
        return coordinator.findViewById(R.id.header_view);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        // Returns null, so no RecyclerView comes from this subclass.
        return null;
    }
}
