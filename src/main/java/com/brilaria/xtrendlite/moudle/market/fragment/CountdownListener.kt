/*
 * Countdown callback for the home market fragment. Each tick writes the remaining time into the
 * given text view as three parts joined by colons. On finish it hides the recharge banner and asks
 * the fragment's view model for the bottom banner with argument "1".
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import android.view.View
import android.widget.TextView
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup
import com.brilaria.xtrendlite.tools.DateUtils

class CountdownListener(
    textView: TextView?,
    homeFragment: HomeMarketFragment
) : CountDownTimerGroup.CountDownListener {
    private var textView: TextView? = null
    private var mHomeFragment: HomeMarketFragment
    override fun onFinish2(view: View) {
        val bannerLayout = mHomeFragment.binding?.rechargeBanner?.root
        bannerLayout?.visibility = View.GONE
        mHomeFragment.viewModel?.requestBottomBanner("1")
    }

    override fun onTick2(view: View, millisUntilFinished: Long) {
        // The milliseconds are divided by 1000 first, so toTimeParts gets whole seconds and any
        // fraction is dropped; a null text view makes every tick a no-op.
        val times = DateUtils.toTimeParts(millisUntilFinished / 1000)
        textView?.text = times[0] + ":" + times[1] + ":" + times[2]
    }

    init {
        this.textView = textView
        mHomeFragment = homeFragment
    }
}
