/*
 * Hosts five notice-list fragments in a ViewPager linked to a TabLayout with custom tab views, and
 * routes to the trade screen from an add button. Page changes flow into selectFragment, which
 * tells the previously shown fragment it is hidden and the new one it is visible, so at most one
 * fragment is marked visible at a time. Tab selection restyles the tab text and moves the pager,
 * which in turn triggers selectFragment. currentPosition is updated on each page change and
 * decides which fragment and analytics event the add button uses.
 */
package com.brilaria.xtrendlite.moudle.notice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.inviteactivities.adapter.InvitePagerAdapter
import com.brilaria.xtrendlite.moudle.notice.frag.ProductNoticeFragment
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import app.binding.ActMyNoticeBinding

class MyNoticeAct : BaseActivity() {
  var binding: ActMyNoticeBinding? = null
  /**
   * Index into fragments of the page last selected; it starts at 0 to match the first page.
   */
  private var currentPosition = 0
  val fragments: MutableList<BaseFragment> = ArrayList()
  private var currentFragment: BaseFragment? = null
  /**
   * Lets trackDataShown log its event only once per activity instance.
   */
  private var firstShow = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActMyNoticeBinding.inflate(this.layoutInflater)
    setContentView2(binding?.root)
    setTitleText(getString(R.string.s5_37))

    initView()
  }

  private fun initView() {
    // The order here fixes each page's position, and it must match the tab titles list and the
    // position-based analytics events in the add button handler.
    fragments.add(ProductNoticeFragment.newInstance(2))
    fragments.add(ProductNoticeFragment.newInstance(4))
    fragments.add(ProductNoticeFragment.newInstance(3))
    fragments.add(ProductNoticeFragment.newInstance(5))
    fragments.add(ProductNoticeFragment.newInstance(6))
    // Linked before the adapter is set; the tabs are created from the adapter once it is assigned,
    // which is why the custom-view loop below comes after that assignment.
    binding?.noticeTabs?.setupWithViewPager(binding?.noticePager)
    val adapter = InvitePagerAdapter(supportFragmentManager, this)
    adapter.setFragments(fragments)
    binding?.noticePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      }

      override fun onPageSelected(position: Int) {
        currentPosition = position
        selectFragment(position)
      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    })
    // With five pages, this limit keeps every page's fragment alive, so fragments stay added while
    // switching tabs and selectFragment does not skip them.
    binding?.noticePager?.offscreenPageLimit = 5
    binding?.noticePager?.adapter = adapter
    // onPageSelected does not fire for the initial page, so the first fragment is selected
    // explicitly. Posting defers this until after the current pass, because selectFragment skips a
    // fragment that is not yet added.
    binding?.noticePager?.post { selectFragment(0) }
    var tabTitle: List<String?> = mutableListOf(
        resources.getString(R.string.s22_56),
        resources.getString(R.string.s22_57),
        resources.getString(R.string.s22_58),
        resources.getString(R.string.s6_502),
        resources.getString(R.string.s6_501)
    )

    // tabTitle is indexed by tab position, so the adapter count must not exceed its five entries.
    for (i in 0 until adapter.getCount()) {
      val tab: TabLayout.Tab? = binding?.noticeTabs?.getTabAt(i)
      tab?.let {
        it.setCustomView(R.layout.invite_tab_item)
        val view = it.customView
        val textView = view?.findViewById<TextView>(R.id.tab_text)
        // The initial tab gets its selected styling by hand, because the selection listener is
        // attached only afterwards.
        if (i == 0) {
          textView?.isSelected = true
          textView?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))
        }
        textView?.text = tabTitle[i]
      }
    }
    binding?.noticeTabs?.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        val view = tab.customView
        val textView = view?.findViewById<TextView>(R.id.tab_text)
        textView?.isSelected = false
        textView?.setTextColor(
            resources.getColor(R.color.color_252C58_or_F2F4F7))
      }

      override fun onTabSelected(tab: TabLayout.Tab) {
        val view = tab.customView
        val textView = view?.findViewById<TextView>(R.id.tab_text)
        textView?.isSelected = true
        textView?.setTextColor(
            resources.getColor(R.color.color_3D56FF_or_327FFF))
        // Moving the pager fires onPageSelected, which updates currentPosition and calls
        // selectFragment; selecting tab 3, for example, shows fragments[3].
        binding?.noticePager?.currentItem = tab.position
      }
    })
    binding?.addNoticeButton?.setOnClickListener {
      val f: BaseFragment = fragments[currentPosition]
      // The cast holds because every entry added above is a ProductNoticeFragment.
      if ((f as ProductNoticeFragment).isListEmpty()) {
        // Positions 0–4 correspond to the five fragments added above. An empty list logs a
        // per-position event and a non-empty one logs a single shared event; both cases then open
        // the "trade" scheme.
        when (currentPosition) {
          0 -> AnalyticsTracker.logEvent2(this, "click_select_breed_empty_forex")
          1 -> AnalyticsTracker.logEvent2(this, "click_select_breed_empty_com")
          2 -> AnalyticsTracker.logEvent2(this, "click_select_breed_empty_cry")
          3 -> AnalyticsTracker.logEvent2(this, "click_select_breed_empty_indic")
          4 -> AnalyticsTracker.logEvent2(this, "click_select_breed_empty_share")
        }
      } else {
        AnalyticsTracker.logEvent2(this, "click_select_breed_data")
      }
      SchemeRouter.openScheme(this, "trade")
    }
  }

  /**
   * Only the first call per activity instance logs the event; later calls do nothing.
   */
  fun trackDataShown() {
    if (firstShow) {
      firstShow = false
      AnalyticsTracker.logEvent2(this, "show_data_all_remind")
    }
  }

  fun selectFragment(position: Int) {
    if (fragments.isEmpty()) {
      return
    }
    // 隐藏掉当前fragment
    currentFragment?.onFragmentVisible(false)
    // Equivalent to taking fragments[position]; a position outside the list leaves currentFragment
    // unchanged, after it has already been told it is hidden.
    for (i in fragments.indices) {
      // 找到目标，显示出来
      if (i == position) {
        currentFragment = fragments[i]
        // A target that is not added yet is still recorded as current but is not told it is
        // visible, so the next call sends it only the hidden signal.
        if (currentFragment == null ||
            !currentFragment!!.isAdded || currentFragment!!.isDetached
        ) {
          return
        }
        currentFragment?.onFragmentVisible(true)
        break
      }
    }
  }

  companion object {
    val TAG = MyNoticeAct::class.java.simpleName
    /**
     * Starts the screen with no extras, so it always opens on the first tab.
     */
    fun start(context: Context) {
      val intent = Intent()
      intent.setClass(context, MyNoticeAct::class.java)
      context.startActivity(intent)
    }
  }
}
