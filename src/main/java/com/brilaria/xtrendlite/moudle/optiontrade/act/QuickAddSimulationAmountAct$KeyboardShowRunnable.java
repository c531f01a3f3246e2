package com.brilaria.xtrendlite.moudle.optiontrade.act;

import com.brilaria.xtrendlite.tools.KeyboardUtils;

class QuickAddSimulationAmountAct$KeyboardShowRunnable implements Runnable {

    final QuickAddSimulationAmountAct host;

    QuickAddSimulationAmountAct$KeyboardShowRunnable(QuickAddSimulationAmountAct quickAddSimulationAmountAct) {
        host = quickAddSimulationAmountAct;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Reads host.amountInput when it runs, 200 ms after the balance response, so initView must
        // already have set it.
        KeyboardUtils.showKeyboard(host.amountInput);
    }
}
