/*
 * Handles the trade mode dialog's result for EconomicTradeFrag. On confirm, position 0 logs a
 * quick-mode click and switches to "economicQuickTrade", and any other position logs a
 * standard-mode click and switches to "economicLeverTrade", passing the label from the list at
 * that position. Cancel only logs.
 */
package com.brilaria.xtrendlite.moudle.home.frag

import com.brilaria.xtrendlite.moudle.cashin.dialog.TradeModeDialog
import com.brilaria.xtrendlite.tools.AnalyticsTracker

class TradeModeDialogListener(private val frag: EconomicTradeFrag, private val list: MutableList<String>) : TradeModeDialog.TradeModeListener {

    override fun onConfirm(dialog: TradeModeDialog?, position: Int) {
        var type = ""
        if (position == 0) {
            AnalyticsTracker.logEvent2(frag.context, "click_quick_trade_mode")
            type = "economicQuickTrade"
        } else {
            AnalyticsTracker.logEvent2(frag.context, "click_standard_trade_mode")
            type = "economicLeverTrade"
        }
        // The position must be a valid index into list, otherwise list[position] throws
        // IndexOutOfBoundsException.
        frag.switchTradeModel(type, list[position])
    }

    override fun onCancel(dialog: TradeModeDialog?, position: Int) {
        AnalyticsTracker.logEvent2(frag.context, "click_close_trade_mode")
    }
}
