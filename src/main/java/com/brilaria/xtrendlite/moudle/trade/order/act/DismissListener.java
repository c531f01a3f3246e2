/*
 * Other button of the cancel dialog; it only closes the dialog and leaves the order and the detail
 * screen as they are.
 */
package com.brilaria.xtrendlite.moudle.trade.order.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class DismissListener implements DialogModule.DialogClickListener {

    DismissListener(final OrderActionListener outer) {
        this.outer = outer;
    }

    final OrderActionListener outer;

    @Override
    public void onClick(DialogInterface dialog, View v) {
        dialog.dismiss();
    }
}
