package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Pull-to-refresh around a LinearLayout that callers fill with their own views (see
 * getRefreshableView). The content does not scroll, so pulling works whenever it is at rest.
 */
public class PullToRefreshLinearLayout extends PullToRefreshBase<LinearLayout> {

    public PullToRefreshLinearLayout(Context context) {
        super(context);
    }

    public PullToRefreshLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected LinearLayout createRefreshView(Context context, AttributeSet attrs) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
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
