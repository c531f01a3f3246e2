/*
 * Handles the help button on a DialogModule dialog. It opens the help web page through EchatHelper
 * with the fragment's activity, dismisses the dialog, then logs an analytics event.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.content.DialogInterface
import android.view.View
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.tools.AnalyticsTracker

class CashinHelpListener(private val fragment: CashinFragment) : DialogModule.DialogClickListener {
    override fun onClick(di: DialogInterface?, view: View?) {
        EchatHelper.getInstance().openHelpWebPageAlt(fragment.activity as BaseActivity?)
        di?.dismiss()
        AnalyticsTracker.logEvent2(fragment.activity, "")
    }
}
