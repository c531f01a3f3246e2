/*
 * Shows a CountDownTimerGroup countdown in one TextView. The view is made visible on every tick
 * and invisible when the countdown finishes.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup
import com.brilaria.xtrendlite.tools.DateUtils

class CashinTimerListener(private val textView: TextView?) : CountDownTimerGroup.CountDownListener {
    @SuppressLint("SetTextI18n")
    override fun onTick2(v: View, millisUntilFinished: Long) {
        if (textView != null) {
            // Unlike the fragment's own timers, there is no one-second offset: 3,661,000 ms gives
            // 3,661 seconds.
            val time = DateUtils.formatHms(millisUntilFinished / 1000)
            textView.text = "${time[0]}:${time[1]}:${time[2]}"
            textView.visibility = View.VISIBLE
        }
    }

    override fun onFinish2(v: View) {
        textView?.visibility = View.INVISIBLE
    }
}
