/*
 * Supplies the views a PullToRefreshCoordinatorLayout asks for, all taken from one inflated
 * trade-order layout. createCoordinatorLayout inflates the layout and keeps its root in a field,
 * and createHeaderView and createBottomView read from that field. They therefore need
 * createCoordinatorLayout to have run first, or the field is still null. No RecyclerView is
 * supplied.
 */
package com.brilaria.xtrendlite.moudle.trade.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshCoordinatorLayout;

public class TradeOrderPullToRefreshView extends PullToRefreshCoordinatorLayout {

    /**
     * Root of the inflated layout, set by createCoordinatorLayout and read by the header and
     * bottom factories.
     */
    private CoordinatorLayout coordinatorLayout;

    public TradeOrderPullToRefreshView(Context context) {
        super(context);
    }

    public TradeOrderPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeOrderPullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected CoordinatorLayout createCoordinatorLayout() {
        // Inflated against this view for layout params but not attached (attachToRoot false), so
        // the caller decides where the root goes.
        coordinatorLayout = (CoordinatorLayout) LayoutInflater.from(getContext()).inflate(R.layout.trade_order_new_fragment, this, false);
        return coordinatorLayout;
    }

    @Override
    protected View createHeaderView() {
        // The header is whatever view sits first in the inflated root.
        return coordinatorLayout.getChildAt(0);
    }

    @Override
    protected View createBottomView() {
        // The bottom view is the view with id header_view inside the inflated root.
        return coordinatorLayout.findViewById(R.id.header_view);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return null;
    }
}
