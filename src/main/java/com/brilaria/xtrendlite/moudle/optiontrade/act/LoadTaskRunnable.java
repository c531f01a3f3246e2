package com.brilaria.xtrendlite.moudle.optiontrade.act;

class LoadTaskRunnable implements Runnable {

    final OptionTradeMainAct host;

    LoadTaskRunnable(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Deferred hold-list reload that passes false to refreshHoldOrders.
        host.refreshHoldOrders(false);
    }
}
