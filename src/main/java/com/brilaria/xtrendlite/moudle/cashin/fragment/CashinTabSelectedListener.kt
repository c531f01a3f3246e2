/*
 * Styles the tv_cashin_tab text inside each tab's custom view: bold when selected, normal when
 * unselected, and unchanged on reselect.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import android.graphics.Typeface
import android.widget.TextView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.view.widget.TabLayout

class CashinTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Tabs without a custom view, or whose view lacks tv_cashin_tab, are skipped without
        // error.
        tab?.customView?.let { view ->
            val textView = view.findViewById<TextView>(R.id.tv_cashin_tab)
            textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.let { view ->
            val textView = view.findViewById<TextView>(R.id.tv_cashin_tab)
            textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }
}
