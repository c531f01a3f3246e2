/*
 * Counts down to a deadline for a CashinConventionFragment and rewrites its recommendPromptText
 * once a second with the fragment's top grade message, where "{0}" is replaced by the remaining
 * time in a different color. When the countdown ends, the same view is hidden.
 */
package com.brilaria.xtrendlite.moudle.trade.fragment

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * The 1000 ms interval makes onTick run about once a second.
 */
internal class CountDownTextTimer(
    millisInFuture: Long,
    private val fragment: CashinConventionFragment
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        var text: String? = null
        if (fragment.binding?.recommendPromptText != null) {
            // One second is taken off before converting, so 5000 ms left shows as 4 whole seconds.
            // The three parts are then joined with colons.
            val temp = DateUtils.splitHms((millisUntilFinished - 1000) / 1000)
            val time = temp[0].toString() + ":" + temp[1] + ":" + temp[2]
            // The result is null when cashInInfo or its gradeMessageTop is null.
            text = fragment.cashInInfo?.gradeMessageTop?.replace("{0}", time, false)
            // The time string is the only word given the second color. The rest of the text uses
            // the base color.
            StringUtils2.setTextWithColors(
                if (fragment.binding?.recommendPromptText != null) fragment.binding?.recommendPromptText else null,
                text,
                ContextCompat.getColor(fragment.requireActivity(), R.color.color_9096BB_or_84888E),
                arrayOf<String?>(time),
                intArrayOf(ContextCompat.getColor(fragment.requireActivity(), R.color.color_f42855))
            )
        }
    }

    /**
     * The prompt is hidden only if the fragment's binding still holds the view.
     */
    override fun onFinish() {
        if (fragment.binding?.recommendPromptText != null) {
            if (fragment.binding?.recommendPromptText != null) fragment.binding?.recommendPromptText?.setVisibility(View.GONE)
        }
    }
}
