package com.brilaria.xtrendlite.moudle.profile.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.tools.AccountUtils
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.NumberUtils

@SuppressLint("HandlerLeak")
class AboutYouFrag : Fragment() {
    private var countdownSeconds = 60
    private val countdownMessageId = 110

    private val countdownHandler: Handler = CountdownHandler()

    @SuppressLint("HandlerLeak")
    inner class CountdownHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // If the activity is gone, the tick is dropped and not rescheduled, so the countdown
            // stops there.
            if (!AccountUtils.isActivityAlive(activity)) {
                return
            }
            if (msg.what == countdownMessageId) {
                // Decrement comes first, so starting from 60 the first tick shows "59s"; reaching
                // 0 resets to 60 and re-enables the button.
                countdownSeconds--
                if (countdownSeconds <= 0) {
                    resetCountdown()
                } else {
                    binding.tvSendCode?.isEnabled = false
                    val countdownText = countdownSeconds.toString() + "s"
                    binding.tvSendCode?.text = countdownText
                    // Each tick queues only the next one, so one chain runs at one second per
                    // step.
                    sendEmptyMessageDelayed(countdownMessageId, 1000)
                }
            }
        }
    }

    class CancelDialogListener : DialogModule.DialogClickListener {
        override fun onClick(di: DialogInterface?, view: View?) {
            di?.dismiss()
        }
    }

    class DismissDialogListener : DialogModule.DialogClickListener {
        override fun onClick(di: DialogInterface?, view: View?) {
            di?.dismiss()
        }
    }

    inner class AboutYouPepSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            AnalyticsTracker.logEvent2(context, "icon_pep_about_you")
            DialogUtils.showServiceOptionsDialog(activity) {
                onDialogViewClick(it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    inner class AboutYouDialogSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            AnalyticsTracker.logEvent2(context, "icon_pep_about_you")
            DialogUtils.showSingleContentDialog(context) {
                onDialogViewClick(it)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private fun onDialogViewClick(v: View?) {
        // DO NOTHING
    }

    private fun resetCountdown() {
        countdownSeconds = 60
        // Removing the pending tick ends the chain, so no later tick re-disables the button.
        if (countdownHandler.hasMessages(countdownMessageId)) {
            countdownHandler.removeMessages(countdownMessageId)
        }
        binding.tvSendCode?.isEnabled = true
        binding.tvSendCode?.setText(R.string.code_2)
    }

    private suspend fun sendSmsCode(
        telCode: String,
        phone: String,
        machineVerifyType: Int,
        validate: String,
        captchaId: String,
    ) {
        countdownSeconds = 60
        // Clearing a pending tick before starting keeps two chains from running together, which
        // would count down twice as fast.
        if (countdownHandler.hasMessages(countdownMessageId)) {
            countdownHandler.removeMessages(countdownMessageId)
        }
        // The first tick runs right away, so the button is disabled before the request starts.
        countdownHandler.sendEmptyMessage(countdownMessageId)
        val requestAboutYouRecord = viewModel.requestAboutYouRecord(
            telCode, phone, 0, machineVerifyType, validate, captchaId
        )
        if (requestAboutYouRecord.isSuccess) {
            requestAboutYouRecord.data?.let {
                // A dialog appears only when a successful response carries a message.
                it.msg?.let {
                    DialogUtils.createNegPosDialog(
                        activity, it, null, resources.getString(R.string.s32_104),
                        false, null, null
                    )
                }
            }
        } else {
            showCusToast(
                NumberUtils.valueOrDefault(
                    requestAboutYouRecord.errorInfo,
                    resources.getString(R.string.s1_31)
                )
            )
            // On failure the countdown is reset so the user can request a code again at once.
            resetCountdown()
        }
    }
}
