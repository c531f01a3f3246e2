/*
 * Marks guide dialog 4 as shown through FlowGuide, then opens the help web page on the host
 * activity. It returns false.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag;

import android.os.Handler;
import android.os.Message;

import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.config.FlowGuide;

class Stage4Callback implements Handler.Callback {
    final QuickTradeFragment owner;

    Stage4Callback(QuickTradeFragment outerInstance) {
        this.owner = outerInstance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        FlowGuide.setDialogShown(owner.getActivity(), 4);
        // The host activity must be a BaseActivity for this cast.
        EchatHelper.getInstance().openHelpWebPageAlt((BaseActivity) owner.getActivity());
        // When ConfirmDialog runs this callback, the result is ignored.
        return false;
    }
}
