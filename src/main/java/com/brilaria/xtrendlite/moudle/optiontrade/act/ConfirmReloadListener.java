package com.brilaria.xtrendlite.moudle.optiontrade.act;

import android.content.DialogInterface;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class ConfirmReloadListener implements DialogModule.DialogClickListener {

    final OptionTradeMainAct host;

    ConfirmReloadListener(OptionTradeMainAct host) {
        this.host = host;
    }

    @Override // com.brilaria.xtrendlite.moudle.dialog.module.DialogModule.DialogClickListener
    public void onClick(DialogInterface messageDialog, View view) {
        messageDialog.dismiss();
        // The guide bubble is queried again (scene 1) only when opened from the home quick entry
        // and the view model exists; otherwise the dialog just closes.
        if (host.fromHomeQuick && host.meAccountViewModel != null) {
            host.meAccountViewModel.queryGuideLevelBubble(1, 0);
        }
    }
}
