package com.brilaria.xtrendlite.moudle.trade.order.frag;

import com.rynatsa.xtrendlite.R;

 /**
  * Scrolls the fragment's title scroller to margin_64dp in pixels, posted from the next-item
  * arrow.
  */
 class ScrollOffsetRunnable implements Runnable {
    final TradeOrderHoldFragV2 fragment;

     ScrollOffsetRunnable(final TradeOrderHoldFragV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.rightTitleScroll.scrollToPosition(fragment.getResources().getDimensionPixelOffset(R.dimen.margin_64dp));

    }
}
