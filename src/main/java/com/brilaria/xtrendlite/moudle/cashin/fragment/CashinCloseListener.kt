/*
 * Handles a close click on a DialogModule dialog by dismissing it and then logging an analytics
 * event against the fragment's activity. A null dialog interface skips only the dismissal.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.tools.AnalyticsTracker

class CashinCloseListener(private val fragment: CashinFragment) : DialogModule.DialogClickListener {
    override fun onClick(di: DialogInterface?, view: View?) {
        di?.dismiss()
        AnalyticsTracker.logEvent2(fragment.activity, "")
    }
}
