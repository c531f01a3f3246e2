/*
 * Supplies ViewPager2 pages from tabItems, returning each item's prebuilt fragment for its
 * position, the list size as the page count, and the item's page number as its id. tabItems must
 * be assigned before the pager asks for pages. currentFragment is overwritten on every
 * createFragment call, so it holds the fragment created most recently.
 */
package com.brilaria.xtrendlite.moudle.product.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.kchart.entity.IndexSearchTabItem

class IndexTabPagerAdapter : FragmentStateAdapter {

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)
    constructor(fragment: Fragment) : super(fragment)
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    var tabItems: List<IndexSearchTabItem> = arrayListOf()

    var currentFragment: BaseFragment? = null


    override fun createFragment(position: Int): Fragment {
        return tabItems[position].fragment.also {
            currentFragment = tabItems[position].fragment
        }
    }

    override fun getItemCount(): Int {
        return tabItems.size
    }

    override fun getItemId(position: Int): Long {
        // Item ids come from page, so two tab items with the same page value share one id.
        return tabItems[position].page.toLong()
    }
}
