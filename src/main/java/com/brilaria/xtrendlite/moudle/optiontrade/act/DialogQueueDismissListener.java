/*
 * Works through the host's pending orders one at a time. The order just shown is removed, and the
 * next one, if any, becomes host.closeOrder and has its notification loaded.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;


class DialogQueueDismissListener implements DialogInterface.OnDismissListener {

    final OptionTradeMainAct host;

    DialogQueueDismissListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        // If closeOrder stayed in the list, it could be picked again as index 0.
        host.holdManager.getPendingOrders().remove(host.closeOrder);
        // show the next queued order, if any
        if (host.holdManager.getPendingOrders().size() > 0) {
            host.closeOrder = host.holdManager.getPendingOrders().get(0);
            host.notifyShowAsked = true;
            host.optionTradeViewModel.loadNotifyShow(host.closeOrder);
        }
    }
}
