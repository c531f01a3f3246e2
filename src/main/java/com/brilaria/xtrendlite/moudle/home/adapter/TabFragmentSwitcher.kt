package com.brilaria.xtrendlite.moudle.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brilaria.xtrendlite.base.BaseFragment

/**
 * Shows one fragment of the main tabs at a time in a container and follows the tab buttons of a
 * RadioGroup. A tab button may sit in a wrapper layout, so a tab's index is the index of the
 * group's child that holds it. Checking a button only reports it to the listener; the listener
 * decides and calls selectTab.
 */
class TabFragmentSwitcher(
    private val activity: FragmentActivity,
    private val fragments: List<Fragment>,
    private val containerId: Int,
    private val tabGroup: RadioGroup,
    initialIndex: Int
) {

    interface TabSwitchListener {
        /** After onTabChanged, for the tab whose button was checked. */
        fun onTabChecked(group: RadioGroup, checkedId: Int, index: Int)

        /** First report of a checked button, before onTabChecked. */
        fun onTabChanged(group: RadioGroup, checkedId: Int, index: Int)
    }

    private var listener: TabSwitchListener? = null
    private var currentIndex: Int = initialIndex
    private var shownFragment: Fragment? = null
    /** Fragments this switcher has added; a commit runs later, so isAdded lags behind it. */
    private val addedFragments = HashSet<Fragment>()

    init {
        tabGroup.setOnCheckedChangeListener { group, checkedId ->
            val index = indexOfButton(group, checkedId)
            // Unchecking fires with -1, and buttons outside the tabs are ignored.
            if (index >= 0) {
                listener?.onTabChanged(group, checkedId, index)
                listener?.onTabChecked(group, checkedId, index)
            }
        }
    }

    fun setTabSwitchListener(listener: TabSwitchListener?) {
        this.listener = listener
    }

    /** Shows the fragment of the tab with this tag; an unknown tag shows the first tab. */
    fun selectTab(tag: String?) {
        showFragment(tabIndexMap[tag] ?: 0)
    }

    /**
     * Moves to the tab with this tag by checking its button, so the listener runs as for a tap.
     * When the button is already checked, the fragment is shown directly.
     */
    fun setCurrentTag(tag: String?) {
        val index = tabIndexMap[tag] ?: return
        val button = buttonAt(index)
        if (button == null || button.isChecked) {
            showFragment(index)
        } else {
            button.isChecked = true
        }
    }

    fun getCurrentTag(): String {
        for ((tag, index) in tabIndexMap) {
            if (index == currentIndex) return tag
        }
        return TAG_QUICK
    }

    fun getCurrentFragment(): Fragment? {
        return if (currentIndex in fragments.indices) fragments[currentIndex] else null
    }

    private fun showFragment(index: Int) {
        if (index !in fragments.indices) return
        val target = fragments[index]
        val previous = shownFragment
        currentIndex = index
        if (previous === target && isAdded(target)) {
            return
        }
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        for (fragment in fragments) {
            if (fragment !== target && isAdded(fragment)) {
                transaction.hide(fragment)
            }
        }
        if (isAdded(target)) {
            transaction.show(target)
        } else {
            // A fragment left from an earlier instance of the activity under the same tag is
            // replaced, so two copies of a tab never stack in the container.
            val stale = manager.findFragmentByTag(fragmentTag(index))
            if (stale != null && stale !== target) {
                transaction.remove(stale)
            }
            transaction.add(containerId, target, fragmentTag(index))
            addedFragments.add(target)
        }
        transaction.commitAllowingStateLoss()
        shownFragment = target
        // Tabs that are BaseFragments hear when they are hidden and shown.
        (previous as? BaseFragment)?.onFragmentVisible(false)
        (target as? BaseFragment)?.onFragmentVisible(true)
    }

    private fun isAdded(fragment: Fragment): Boolean = fragment.isAdded || fragment in addedFragments

    private fun fragmentTag(index: Int): String = "main_tab_$index"

    private fun buttonAt(index: Int): RadioButton? {
        if (index < 0 || index >= tabGroup.childCount) return null
        val child = tabGroup.getChildAt(index)
        if (child is RadioButton) return child
        if (child is ViewGroup && child.childCount > 0 && child.getChildAt(0) is RadioButton) {
            return child.getChildAt(0) as RadioButton
        }
        return null
    }

    private fun indexOfButton(group: RadioGroup, checkedId: Int): Int {
        if (checkedId == View.NO_ID) return -1
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.id == checkedId) return i
            if (child is ViewGroup && child.findViewById<View>(checkedId) != null) return i
        }
        return -1
    }

    companion object {
        const val TAG_QUICK = "QUICK"

        /** Tab tag to the index of its button in the group and of its fragment in the list. */
        @JvmField
        val tabIndexMap: Map<String, Int> = linkedMapOf(
            TAG_QUICK to 0,
            "BROAD" to 1,
            "CASHIN" to 2,
            "ECONOMIC" to 3,
            "ME" to 4
        )
    }
}
