/*
 * Handles the confirm click on the dialog shown after a successful e-wallet submission: it
 * dismisses the dialog, logs an event, returns the response data as the card id to the activity's
 * caller and then leaves the activity.
 */
package com.brilaria.xtrendlite.moudle.cashout.act

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker

class ResultDialogClickListener(private val activity: CashOutAddEWalletAct, private val response: HttpResponse<Int?>?) :
        DialogModule.DialogClickListener {
    override fun onClick(dialog: DialogInterface, which: View?) {
        dialog.dismiss()
        AnalyticsTracker.logEvent2(activity, "got_it_add_e_wallet")
        val intent = Intent()
        val cardId = response?.data
        // A null response or null data leaves the extra out.
        if (cardId != null) {
            intent.putExtra("cardId", cardId.toLong())
        }
        activity.setResult(16, intent)
        activity.exitToHome()
    }
}
