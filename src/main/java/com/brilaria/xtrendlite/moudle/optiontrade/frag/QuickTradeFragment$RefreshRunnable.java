package com.brilaria.xtrendlite.moudle.optiontrade.frag;

/**
 * Posted task that refreshes the owner's option cache with false.
 */
class QuickTradeFragment$RefreshRunnable implements Runnable {
    final QuickTradeFragment owner;

    QuickTradeFragment$RefreshRunnable(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void run() {
        owner.refreshOptionCache(false);
    }
}
