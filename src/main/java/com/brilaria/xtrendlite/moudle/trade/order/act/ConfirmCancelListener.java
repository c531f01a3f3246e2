/*
 * Confirm button of the cancel dialog: closes the dialog, then asks the detail activity to delete
 * the bound order without a reason.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class ConfirmCancelListener implements DialogModule.DialogClickListener {
    @Override
    public void onClick(DialogInterface dialog, View v) {
        dialog.dismiss();
        // A null reason makes deleteOrder send the orderId alone.
        outer.detailAct.deleteOrder(outer.detailAct, outer.detail.getOrderId(), null);
    }

    final OrderActionListener outer;
   ConfirmCancelListener(final OrderActionListener outer) {
        this.outer = outer;
    }
}
