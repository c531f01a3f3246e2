/*
 * When a dialog closes, this removes the fragment's current order from the manager's pending list.
 * If orders remain, the first becomes current and the view model is asked to show it.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;


class QuickTradeDismissListener implements DialogInterface.OnDismissListener {
    final QuickTradeFragment owner;

    QuickTradeDismissListener(QuickTradeFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.optionTradeManager.getPendingOrders().remove(owner.currentOrder);
        if (owner.optionTradeManager.getPendingOrders().size() > 0) {
            owner.currentOrder = owner.optionTradeManager.getPendingOrders().get(0);
            owner.optionTradeViewModel.loadNotifyShow(owner.currentOrder);
        }
    }
}
