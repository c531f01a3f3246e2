package com.brilaria.xtrendlite.moudle.optiontrade.act;

class OptionTradeMainAct$RefreshTaskRunnable implements Runnable {

    final OptionTradeMainAct host;

    OptionTradeMainAct$RefreshTaskRunnable(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Same body as LoadTaskRunnable: a deferred loadData(false).
        host.loadData(false);
    }
}
