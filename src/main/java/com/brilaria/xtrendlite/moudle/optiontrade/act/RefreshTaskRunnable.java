package com.brilaria.xtrendlite.moudle.optiontrade.act;

class RefreshTaskRunnable implements Runnable {

    final OptionTradeMainAct host;

    RefreshTaskRunnable(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Same body as LoadTaskRunnable: a deferred refreshHoldOrders(false).
        host.refreshHoldOrders(false);
    }
}
