/*
 * Shows a centred retention card built from the data given to setup: the amounts prefixed with the
 * currency symbol, an optional credit-rate line and the joiner count. When the offer's expiry lies
 * ahead and a timer manager was given, it also shows a live hours, minutes and seconds countdown.
 * Everything is read once in onCreate, so setup must come before the first show(). The listener
 * hears show and dismiss events, and a confirm only from the close icon; dismiss also stops the
 * countdown this dialog started.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogToBeRechargedBinding
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeCreditInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeRetentionDialogModel
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils

/**
 * Asks a user who backs out of the simple pay page to stay: the deposit amount, the credit it
 * brings and, while the offer runs, the time left. "Pay" keeps the user on the page; the close
 * icon confirms leaving (onDialogConfirm).
 */
class PayConfirmDialog(context: Context) :
    Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle) {

    interface OnPayDialogListener {
        fun onDialogShow(dialog: Dialog?)
        fun onDialogDismiss(dialog: Dialog?)
        fun onDialogConfirm(dialog: Dialog?)
    }

    private var retention: RechargeTypeRetentionDialogModel? = null
    private var timer: CountDownTimerManager? = null
    private var normalGift: RechargeCreditInfo? = null
    private var symbol: String = ""
    private var subsource = 0
    private var listener: OnPayDialogListener? = null
    /**
     * Set only when a countdown was started, so dismiss cancels timer work only for that view.
     */
    private var countDownView: View? = null

    /** subsource: 1 coupon flow with a package, 2 coupon flow without one, 3 normal flow. */
    fun setup(
        retention: RechargeTypeRetentionDialogModel?,
        timer: CountDownTimerManager?,
        normalGift: RechargeCreditInfo?,
        symbol: String?,
        subsource: Int
    ) {
        this.retention = retention
        this.timer = timer
        this.normalGift = normalGift
        this.symbol = symbol ?: ""
        this.subsource = subsource
    }

    fun setListener(listener: OnPayDialogListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogToBeRechargedBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The lambdas read listener when each event fires, so setListener may be called before or
        // after show().
        setOnShowListener { listener?.onDialogShow(this) }
        setOnDismissListener { listener?.onDialogDismiss(this) }

        val model = retention
        binding.tvAmount.text = symbol + (model?.amount ?: "")
        binding.tvAmountCredit.text = symbol + (model?.creditAmount ?: "")
        // The standing credit rate of a normal deposit, when there is one.
        val rate = normalGift?.creditRate
        binding.tvAmountCreditMsg.visibility = if (rate.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvAmountCreditMsg.text = rate ?: ""
        binding.tvTop1.text = model?.joinCount ?: ""
        binding.listView.visibility = View.GONE

        // A missing or unparsable expireDate counts as 0, which makes left negative and hides the
        // countdown. For example, an expiry 90,000 ms ahead gives left = 90000, which the timer
        // counts down in steps of 1000 ms. Each tick passes the remaining ms, cut to whole seconds
        // for formatHms.
        val left = NumberUtils.parseLong(model?.expireDate, 0L) - System.currentTimeMillis()
        if (left > 0 && timer != null) {
            binding.llCountDown.visibility = View.VISIBLE
            countDownView = binding.llCountDown
            timer?.startCountDown(binding.llCountDown, left, 1000, object : CountDownTimerGroup.CountDownListener {
                override fun onTick2(view: View, l: Long) {
                    val time = DateUtils.formatHms(l / 1000)
                    binding.tvHour.text = time[0]
                    binding.tvMinute.text = time[1]
                    binding.tvSecond.text = time[2]
                }

                override fun onFinish2(view: View) {
                    binding.llCountDown.visibility = View.GONE
                }
            })
        } else {
            binding.llCountDown.visibility = View.GONE
        }

        // Pay only closes the card, so the listener gets onDialogDismiss alone. The close icon
        // dismisses first and then sends onDialogConfirm, which means the user is leaving.
        binding.btnPay.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener {
            dismiss()
            listener?.onDialogConfirm(this)
        }
    }

    /**
     * The countdown is cancelled before the dialog goes away, whichever button or path closes it,
     * so no tick updates views of a closed dialog.
     */
    override fun dismiss() {
        countDownView?.let { timer?.cancelForView(it) }
        super.dismiss()
    }
}
