/*
 * Shows coupons in two ViewPager pages, with a recharge coupon page at position 0 and a coupon
 * list at position 1. The tab strip's style and analytics event names depend on
 * TradeHelper.isRechargeSimple. onCreate reads an optional tabIndex extra before initView, and
 * initView uses it to choose the first page and whether the title bar's history text is visible.
 * Page changes show the history text only away from page 0 and ask the selected fragment to
 * reload. When no tab index was given, onTabStateChanged collects each tab's active flag and, once
 * both are known, may move to page 1 a single time.
 */
package com.brilaria.xtrendlite.moudle.wallet.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.AppLayoutCommonTitle4Binding
import app.binding.MyCouponBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.notice.adapter.NoticePagerAdapter
import com.brilaria.xtrendlite.moudle.wallet.fragment.CouponListFragment
import com.brilaria.xtrendlite.moudle.wallet.fragment.CouponRechargeFrag
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.view.widget.TabLayout

class MyCouponAct : BaseActivity(), View.OnClickListener {

	companion object {
		/**
		 * These are the keys of tabSelections and the values passed to onTabStateChanged;
		 * TAB_ASSURE has the same value, 1, as the list page's position.
		 */
		const val TAB_ASSURE = 1
		const val TAB_PROTECT = 2

		fun launch(context: Context?, source: String?) {
			val intent = Intent(context, MyCouponAct::class.java)
			intent.putExtra("source", source)
			// Always passes 0, so an activity started here has hasTabIndex true and initialTab 0.
			// That opens page 0 and leaves onTabStateChanged only recording states.
			intent.putExtra("tabIndex", 0)
			context?.startActivity(intent)
		}
	}

	private lateinit var binding: MyCouponBinding
	private lateinit var title4Binding : AppLayoutCommonTitle4Binding
	/**
	 * Set in onCreate before initView, which reads it for the tab mode and the event names.
	 */
	var useNewLayout = false // 是否使用新布局
	private val fragments = ArrayList<Fragment>()
	private lateinit var pagerAdapter:NoticePagerAdapter

	private fun onHistoryClick(view : View) {
		AnalyticsUtils.logEvent2(this,"coupon_protect_tab_history_click")
		// Opens the usage history with an empty second argument.
		CouponUseHistoryAct.start(this,"")
	}

	/**
	 * 初始显示的 Tab 索引（从 Intent 中读取），-1 表示未指定
	 */
	var initialTab: Int = -1

	/**
	 * 是否已经应用过初始 Tab 选择
	 */
	var tabApplied = false

	/**
	 * Tab 状态映射
	 * Key: TAB_ASSURE 或 TAB_PROTECT
	 */
	var tabSelections: MutableMap<Int, Boolean> = mutableMapOf()

	/**
	 * 是否通过 Intent 指定了 Tab 索引
	 */
	var hasTabIndex = false

	override fun onBackAction() {
		super.onBackAction()

		if (useNewLayout) {
			AnalyticsUtils.logEvent2(this, "click_back_my_coupon_new")
		} else {
			AnalyticsUtils.logEvent2(this, "click_back_my_coupon_old")
		}

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The extra is read as any type and converted through its string form; a value whose text
		// is not an integer makes toInt throw.
		val tabIndex = intent.extras?.get("tabIndex")?.toString()
		if (tabIndex != null) {
			this.initialTab = tabIndex.toInt()
			this.hasTabIndex = true
		}

		// Starts false on each creation; onTabStateChanged sets it after its one automatic
		// decision.
		tabApplied = false

		binding = MyCouponBinding.inflate(layoutInflater)

		useNewLayout = TradeHelper.isRechargeSimple(this)

		// Binds the shared title bar inside backLayout so its right text can act as the history
		// link.
		title4Binding = AppLayoutCommonTitle4Binding.bind(binding.backLayout.root)

		setContentView2(binding.root)
		initView()
	}

	fun initView(){
		setTitleText(resources.getString(R.string.s13_411))

		title4Binding.actionBarRightText.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))
		title4Binding.actionBarRightText.text = resources.getString(R.string.s9_23)
		title4Binding.actionBarRightText.setOnClickListener(::onHistoryClick)

		if (useNewLayout) {
			// Only the old layout, with tabMode 1, gets an explicit indicator width.
			binding.tabCoupon.tabMode = 0
			AnalyticsUtils.logEvent2(this, "show_my_coupon_new")
		} else {
			AnalyticsUtils.logEvent2(this, "show_my_coupon_old")
			binding.tabCoupon.tabMode = 1
			binding.tabCoupon.setIndicatorWidth(
				resources.getDimensionPixelOffset(R.dimen.margin_32dp)
			)
		}

		// The list order is the page order: page 0 is CouponRechargeFrag and page 1 is
		// CouponListFragment. onPageSelected looks fragments up by position.
		fragments.add(CouponRechargeFrag.create())
		fragments.add(CouponListFragment.newInstance())

		val fragmentTitles = listOf(resources.getString(R.string.s9_74),
			resources.getString(R.string.s9_217))

		pagerAdapter = NoticePagerAdapter(supportFragmentManager, fragments)
		pagerAdapter.setTitles(fragmentTitles.toTypedArray())

		// The limit equals the page count of 2, so both pages stay alive while the user switches
		// between them.
		binding.vpCoupon.offscreenPageLimit = fragmentTitles.size
		binding.vpCoupon.adapter = pagerAdapter
		binding.tabCoupon.setupWithViewPager(binding.vpCoupon)

		binding.tabCoupon.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {
				if(tab.position == 0)
					AnalyticsUtils.logEvent2(this@MyCouponAct, "my_coupon_deposit_tab_click")
				else
					AnalyticsUtils.logEvent2(this@MyCouponAct, "my_coupon_protect_tab_click")
			}

			override fun onTabUnselected(tab: TabLayout.Tab) {

			}

			override fun onTabReselected(tab: TabLayout.Tab) {

			}
		})

		binding.vpCoupon.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

			}

			override fun onPageSelected(position: Int) {
				if(position == 0){
					// INVISIBLE keeps the text's space in the title bar on page 0, unlike the GONE
					// used at start-up.
					title4Binding.actionBarRightText.visibility = View.INVISIBLE
					if(useNewLayout){
						AnalyticsUtils.logEvent2(this@MyCouponAct, "click_deposit_tab_coupon_new")
					}else{
						AnalyticsUtils.logEvent2(this@MyCouponAct, "click_deposit_tab_coupon_old")
					}
				}else{
					title4Binding.actionBarRightText.visibility = View.VISIBLE
					if(useNewLayout){
						AnalyticsUtils.logEvent2(this@MyCouponAct, "click_deposit_assure_coupon_new")
					}else{
						AnalyticsUtils.logEvent2(this@MyCouponAct, "click_deposit_assure_coupon_old")
					}
				}
				// Looks the fragment up by position, so this depends on the list following page
				// order; each selection reloads that page's data.
				val fragment: Fragment = fragments.get(position)
				if (fragment is CouponListFragment) {

					fragment.loadCoupons()

				} else if (fragment is CouponRechargeFrag) {
					fragment.reloadCoupons()
				}
			}

			override fun onPageScrollStateChanged(state: Int) {

			}

		})


		// Visibility is set here directly because selecting page 0 while already on page 0 does
		// not call onPageSelected. An initialTab of 1 is the list page, which matches
		// onPageSelected showing the history text away from page 0.
		if (initialTab == TAB_ASSURE) {
			title4Binding.actionBarRightText.visibility = View.VISIBLE
		} else {
			title4Binding.actionBarRightText.visibility = View.GONE

		}

		// 设置初始选中的 Tab
		if (initialTab >= 0 && initialTab < fragmentTitles.size) {
			// Out-of-range values, including the default -1 when no extra is given, fall back to
			// page 0.
			binding.vpCoupon.setCurrentItem(initialTab)
		} else {
			binding.vpCoupon.setCurrentItem(0)
		}

	}

	override fun onClick(v: View?) {
		ClickTracker.trackClick(v)
	}

	/**
	 * 记录 Tab 的状态；未指定初始 Tab 时，在两个状态都已知后决定是否切换到第二个 Tab
	 *
	 * @param tabIndex TAB_ASSURE 或 TAB_PROTECT
	 */
	fun onTabStateChanged(tabIndex: Int, hasActive: Boolean) {
		// The state is stored even after the decision has been made, so later calls only update
		// the map.
		tabSelections[tabIndex] = hasActive

		// 如果已经处理过，或者已指定初始 Tab，则不再处理
		if (initialTab != -1 || tabApplied) return

		// Each tab waits for the other tab's state; an index other than the two constants skips
		// the wait.
		when (tabIndex) {
			TAB_PROTECT -> {
				// 等待 TAB_ASSURE 的状态
				if (!tabSelections.containsKey(TAB_ASSURE)) return
			}
			TAB_ASSURE -> {
				// 等待 TAB_PROTECT 的状态
				if (!tabSelections.containsKey(TAB_PROTECT)) return
			}
		}

		// 如果 TAB_ASSURE 为 false 且 TAB_PROTECT 为 true，则切换到第二个 Tab
		if (tabSelections[TAB_ASSURE] == false && tabSelections[TAB_PROTECT] == true) {
			// Example: ASSURE false arrives first and returns at the wait; PROTECT true then
			// arrives and moves the pager to page 1. Any other pair stays on the current page but
			// still marks the decision as done.
			binding.vpCoupon.setCurrentItem(1)
		}

		// Ensures there is at most one automatic switch per activity instance.
		tabApplied = true
	}
}
