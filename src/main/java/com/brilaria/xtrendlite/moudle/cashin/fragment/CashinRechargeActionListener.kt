/*
 * Reacts to the pre-recharge amount dialog. Only confirmation does anything: it logs one of two
 * analytics events depending on a shared index. Closing and the alternate action are ignored.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.app.Dialog
import com.brilaria.xtrendlite.moudle.cashin.dialog.CashInBeforeAmountDialog
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeAmount
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import kotlin.jvm.internal.Ref

class CashinRechargeActionListener(
    private val selectedIndex: Ref.IntRef,
    private val fragment: CashinFragment
) : CashInBeforeAmountDialog.DialogActionListener {
    override fun onCloseRequested(dialog: Dialog?) {
    }

    override fun onConfirmWithModel(dialog: Dialog?, model: RechargeAmount?) {
        // selectedIndex is a shared Ref, so the value read is the one at confirm time, not at
        // construction. Values 1 and 2 log an event, and any other value logs nothing.
        when (selectedIndex.element) {
            1 -> AnalyticsTracker.logEvent2(
                fragment.activity,
                "click_know__dialog_2"
            )

            2 -> AnalyticsTracker.logEvent2(
                fragment.activity,
                "click_know__dialog_7"
            )
        }
    }

    override fun onAlternateWithModel(dialog: Dialog?, model: RechargeAmount?) {
    }
}
