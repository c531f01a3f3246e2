/*
 * Feeds the cash-in pager its fragments through FragmentListAdapter and gives each page a title by
 * index. The same titles list serves getPageTitle and the custom tab views built by createTabView.
 * Both methods index titles directly, so titles needs an entry for every page position.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import app.fragment.FragmentListAdapter

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment

class CashInPagerAdapter(var mContext: Context, fm: FragmentManager, var fragmentLists: List<BaseFragment>, var titles: List<String>): FragmentListAdapter(fm, fragmentLists) {


    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    fun createTabView(position: Int): View {
        val tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_cashin, null)
        val tv_cashin_tab = tabView.findViewById<TextView>(R.id.tv_cashin_tab)
        tv_cashin_tab.text = titles[position]
        return tabView
    }
}
