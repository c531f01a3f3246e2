/*
 * View callback for a dialog's WTextView whose configure is empty, so the text view is left
 * unchanged.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.act;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class TextViewBindListener implements DialogModule.ViewCallback<DialogModule.WTextView> {

    final OptionTradeMainAct host;

    TextViewBindListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.ViewCallback
    public void configure(DialogModule.WTextView view) {
    }
}
