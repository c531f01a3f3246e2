/*
 * Marks guide dialog 5 as shown through FlowGuide and does nothing more.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.os.Handler;
import android.os.Message;

import com.brilaria.xtrendlite.config.FlowGuide;

class Stage5Callback implements Handler.Callback {
    final QuickTradeFragment owner;

    Stage5Callback(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The host activity is passed as the context for storing this flag.
        FlowGuide.setDialogShown(owner.getActivity(), 5);
        return false;
    }
}
