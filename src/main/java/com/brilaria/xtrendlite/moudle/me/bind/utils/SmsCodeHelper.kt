/*
 * Supports EmailSmsCodeCheckAct's code-entry screen. It creates a countdown that ticks once per
 * second, with each tick's text built from string resource s19_37 and separate tick and finish
 * colours. It can also move focus and the soft keyboard to the first cell of a
 * VerificationCodeView after a short delay.
 */
package com.brilaria.xtrendlite.moudle.me.bind.utils

import android.widget.EditText
import android.widget.TextView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.me.bind.act.EmailSmsCodeCheckAct
import com.brilaria.xtrendlite.view.KeyboardUtil
import com.brilaria.xtrendlite.view.VerificationCodeView

class SmsCodeHelper (var smsCodeAct: EmailSmsCodeCheckAct) {

    /**
     * Holds the helper rather than the activity, so formatTick can reach the current smsCodeAct
     * for getString.
     */
    private class SmsCountdown(
        textView: TextView,
        millisInFuture: Long,
        private val helper: SmsCodeHelper
    ) :
        CountDownTextTimer(textView, millisInFuture, 1000L) {
        override fun formatTick(tick: Int): String {
            return helper.smsCodeAct.getString(R.string.s19_37, tick.toString())
        }
    }

    /**
     * send is the countdown length in milliseconds and is passed as millisInFuture.
     */
    fun createCountdown(tv: TextView, send: Long): CountDownTextTimer {
        val timer: CountDownTextTimer = SmsCountdown(tv, send, this)
        timer.setTickColor(
            R.color.color_9096BB_or_84888E
        ).setFinishColor(R.color.color_3D56FF_or_327FFF)
        return timer
    }

    fun focusCodeInputDelayed(codeInput: VerificationCodeView) {
        // Focusing waits 300 ms after posting on the view.
        codeInput.postDelayed({
            this.focusFirstCodeInput(
                codeInput,
                this
            )
        }, 300)
    }

    private fun focusFirstCodeInput(codeInput: VerificationCodeView, helper: SmsCodeHelper) {
        // Only an EditText in the first child slot is focused. Any other child type, or no child,
        // leaves focus unchanged.
        val first = codeInput.getChildAt(0)
        if (first is EditText) {
            KeyboardUtil.focusAndShowKeyboard(helper.smsCodeAct, first)
        }
    }
}
