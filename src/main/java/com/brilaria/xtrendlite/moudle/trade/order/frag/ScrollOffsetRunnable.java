/*
 * Scrolls the fragment's title scroll view to a fixed offset, margin_64dp converted to pixels,
 * when posted from the next-item icon's click handler.
 */
package com.brilaria.xtrendlite.moudle.trade.order.frag;

import com.rynatsa.xtrendlite.R;

class ScrollOffsetRunnable implements Runnable {
    final TradePendingOrderFragV2 fragment;

    ScrollOffsetRunnable(final TradePendingOrderFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.titleScrollView.scrollToPosition(this.fragment.getResources().getDimensionPixelOffset(R.dimen.margin_64dp));
    }
}
