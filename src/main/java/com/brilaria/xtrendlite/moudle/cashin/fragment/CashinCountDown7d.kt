/*
 * Runs the same per-second countdown as the two-hour timer, but for tvRightDown7d. On finish it
 * zeroes the label. When isShown is not yet set, it schedules refreshData two seconds later and
 * advances selectedPosition.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.os.CountDownTimer
import com.brilaria.xtrendlite.tools.DateUtils

class CashinCountDown7d(
    millisInFuture: Long,
    private val fragment: CashinFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val time = DateUtils.formatHms((millisUntilFinished - 1000) / 1000)
        val timeStr = "${time[0]}:${time[1]}:${time[2]}"
        fragment.binding?.tvRightDown7d?.text = timeStr
    }

    override fun onFinish() {
        fragment.binding?.tvRightDown7d?.text = "00:00:00"
        // isShown is set only on first load, so after that every finish schedules another refresh.
        if (!fragment.isShown) {
            if (fragment.isFirstLoad) {
                fragment.isShown = true
            }
            fragment.binding?.tvRightDown7d?.postDelayed({ refreshContent7d() }, 2000L)
        }
    }

    private fun refreshContent7d() {
        fragment.refreshData("tvRightDown7d")
        fragment.selectedPosition = fragment.currentIndex + 1
    }
}
