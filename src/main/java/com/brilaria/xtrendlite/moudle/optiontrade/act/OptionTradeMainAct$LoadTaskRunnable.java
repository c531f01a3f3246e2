package com.brilaria.xtrendlite.moudle.optiontrade.act;

class OptionTradeMainAct$LoadTaskRunnable implements Runnable {

    final OptionTradeMainAct host;

    OptionTradeMainAct$LoadTaskRunnable(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Deferred reload that passes false to loadData.
        host.loadData(false);
    }
}
