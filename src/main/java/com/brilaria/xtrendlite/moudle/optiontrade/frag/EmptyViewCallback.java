/*
 * View callback for a dialog's text view that leaves the view exactly as the dialog module built
 * it.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class EmptyViewCallback implements DialogModule.ViewCallback<DialogModule.WTextView> {
    final QuickTradeFragment owner;

    EmptyViewCallback(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public void configure(DialogModule.WTextView view) {
    }
}
