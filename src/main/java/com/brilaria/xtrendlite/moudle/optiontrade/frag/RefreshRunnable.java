/*
 * A Runnable that, when run, makes its owning QuickTradeFragment refresh its option cache, passing
 * false; it has the same effect as DelayedRefreshRunnable.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

class RefreshRunnable implements Runnable {
    final QuickTradeFragment owner;

    RefreshRunnable(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void run() {
        owner.refreshOptionCache(false);
    }
}
