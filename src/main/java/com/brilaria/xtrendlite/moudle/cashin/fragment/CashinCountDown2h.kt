/*
 * Counts down a two-hour slot on the fragment, writing to tvRightDown2h every second. On finish it
 * advances selectedPosition and calls invokeA2. Unless a refresh is already flagged, it also spins
 * llRightTopDown and refreshes data two seconds later.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.os.CountDownTimer
import com.brilaria.xtrendlite.moudle.cashin.anim.AnimHelper
import com.brilaria.xtrendlite.tools.DateUtils

class CashinCountDown2h(
    millisInFuture: Long,
    private val fragment: CashinFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Shows one second less than remains: 7,200,000 ms left gives 7,199 seconds to formatHms,
        // whose three parts are joined with colons.
        val time = DateUtils.formatHms((millisUntilFinished - 1000) / 1000)
        val timeStr = "${time[0]}:${time[1]}:${time[2]}"
        fragment.binding?.tvRightDown2h?.text = timeStr
    }

    override fun onFinish() {
        fragment.binding?.tvRightDown2h?.text = "00:00:00"
        fragment.selectedPosition = fragment.currentIndex + 1
        fragment.invokeA2()
        // isRefreshing gates the delayed refresh, and it is set only while isFirstLoad holds.
        if (!fragment.isRefreshing) {
            if (fragment.isFirstLoad) {
                fragment.isRefreshing = true
            }
            fragment.binding?.tvRightContent2h?.postDelayed({ refreshContent2h() }, 2000L)
            AnimHelper.spinY(fragment.binding?.llRightTopDown)
        }
    }

    private fun refreshContent2h() {
        fragment.refreshData("tvRightContent2h")
        fragment.selectedPosition = fragment.currentIndex + 1
    }
}
