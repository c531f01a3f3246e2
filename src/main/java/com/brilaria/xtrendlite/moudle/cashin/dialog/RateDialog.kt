/*
 * Bottom sheet that prints the rate text as given and, for a positive updateTime, that time
 * formatted by DateUtils. It is dismissed by the close icon or by a tap anywhere outside the
 * content.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CashInRateDialogLayoutBinding
import com.brilaria.xtrendlite.tools.DateUtils

/**
 * Shows the exchange rate a deposit is converted at, and when that rate was last updated (hidden
 * when the time is unknown, 0).
 */
class RateDialog(
    context: Context,
    private val rate: String,
    private val updateTime: Long,
) : Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CashInRateDialogLayoutBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.tvExchangeRateTips.text = rate
        // An updateTime of 0 or below hides the time row.
        if (updateTime > 0) {
            binding.tvExchangeRateTime.visibility = View.VISIBLE
            binding.tvExchangeRateTime.text = DateUtils.formatTime(context, updateTime)
        } else {
            binding.tvExchangeRateTime.visibility = View.GONE
        }
        binding.ivCloseDismiss.setOnClickListener { dismiss() }
        binding.flDialogRoot.setOnClickListener { dismiss() }
        // The empty listener makes the content area take its own taps, so tapping inside the card
        // does not reach flDialogRoot and close the dialog.
        binding.llDialogContent.setOnClickListener { }
    }
}
