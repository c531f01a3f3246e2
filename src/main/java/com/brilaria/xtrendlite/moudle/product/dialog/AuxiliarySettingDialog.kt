package com.brilaria.xtrendlite.moudle.product.dialog

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.service.TradeHelper
import detail.DetailSettings

/**
 * Turns the chart's auxiliary drawings on and off for the current user: the orders with their
 * tips, and the notice lines. The switches are the ones DetailSettings reads (its preference file
 * and keys); OK stores them and reports the change.
 */
class AuxiliarySettingDialog(private val activity: Activity, private val listener: OnSettingChangedListener?) {

    interface OnSettingChangedListener {
        fun onChanged()
    }

    fun show() {
        if (activity.isFinishing) return
        val userId = TradeHelper.getUserId4(activity) ?: ""
        val labels = arrayOf(
            activity.getString(R.string.auxiliary_show_orders),
            activity.getString(R.string.auxiliary_show_deposit),
            activity.getString(R.string.auxiliary_show_pl_sign),
            activity.getString(R.string.auxiliary_show_rise_fall),
            activity.getString(R.string.auxiliary_show_burst),
            activity.getString(R.string.auxiliary_show_notice)
        )
        val checked = booleanArrayOf(
            DetailSettings.showTips(activity, userId),
            DetailSettings.showDepositTip(activity, userId),
            DetailSettings.showPlSignTip(activity, userId),
            DetailSettings.showRiseFallTip(activity, userId),
            DetailSettings.showBurstTip(activity, userId),
            DetailSettings.showNoticeTips(activity, userId)
        )
        AlertDialog.Builder(activity)
            .setTitle(R.string.auxiliary_setting_title)
            .setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val editor = activity.applicationContext
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                for (i in KEYS.indices) {
                    editor.putBoolean(KEYS[i] + userId, checked[i])
                }
                editor.apply()
                dialog.dismiss()
                listener?.onChanged()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        /** DetailSettings' preference file and keys, in the order of the switches. */
        private const val PREFS = "detail_settings"
        private val KEYS = arrayOf(
            "show_tips_", "show_deposit_tip_", "show_pl_sign_tip_",
            "show_rise_fall_tip_", "show_burst_tip_", "show_notice_tips_"
        )
    }
}
