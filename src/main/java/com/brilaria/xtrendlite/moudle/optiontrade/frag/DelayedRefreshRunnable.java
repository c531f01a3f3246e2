/*
 * A Runnable that, when run, makes its owning QuickTradeFragment refresh its option cache, passing
 * false.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

class DelayedRefreshRunnable implements Runnable {
    final QuickTradeFragment owner;

    DelayedRefreshRunnable(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void run() {
        owner.refreshOptionCache(false);
    }
}
