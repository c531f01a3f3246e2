package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.content.DialogInterface;

import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder;

class QuickTradeFragment$QuickTradeDismissListener implements DialogInterface.OnDismissListener {
    final QuickTradeFragment owner;

    QuickTradeFragment$QuickTradeDismissListener(QuickTradeFragment outerInstance) {
        owner = outerInstance;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removes the finished order and shows the next queued one. An empty queue ends the run of
        // order dialogs.
        owner.orderQueue.getOrders().remove(owner.currentOrder);
        if (owner.orderQueue.getOrders().size() > 0) {
            owner.currentOrder = (OptionTradeOrder) owner.orderQueue.getOrders().get(0);
            owner.orderDialogHelper.showOrder(owner.currentOrder);
        }
    }
}
