/*
 * Holds the market and order pages of one tab in a ViewPager with a tab strip. Before the pages it
 * reuses any page the child FragmentManager already holds. Visibility flows downward: the parent's
 * onFragmentVisible reaches the current page, and a page change tells each page whether it is
 * shown. Jump extras that arrive before the pages exist are kept and applied at the end of
 * onViewCreated. The view is registered with EventBus for its lifetime. MeViewModel supplies the
 * red dots in the head.
 */
package com.brilaria.xtrendlite.moudle.home.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import app.binding.FragmentHomeMarketOrderBinding
import app.click.DebouncedClickListener
import app.model3.MainMergeModuleRedDot
import app.prefs.LogUtil2
import app.prefs.SpUtils
import app.redpoint.ConfigHolder
import app.reminder.UnreadCounts
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeFloatEntry
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper
import com.brilaria.xtrendlite.moudle.market.fragment.HomeMarketFragment
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.moudle.mission.events.RightIconEvent
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeCenterAct
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct
import com.brilaria.xtrendlite.moudle.trade.order.frag.TradeOrderFragment
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import de.greenrobot.event.EventBus
import navigation.LoginNavigator

/**
 * The BROAD tab of MainActivity: the market page (HomeMarketFragment) and the order page
 * (TradeOrderFragment) in a pager under one tab strip, with the task, message and newcomer
 * entries in the head. The order page reports its order count for its tab title.
 */
class HomeMarketOrderFrag : BaseFragment() {

    /**
     * Nulled in onDestroyView; methods that touch views check it or use safe calls.
     */
    var binding: FragmentHomeMarketOrderBinding? = null
    /**
     * Created in initBind; refreshData and onFragmentVisible skip the red-dot loads while it is
     * null.
     */
    var viewModel: MeViewModel? = null

    private var marketFragment: HomeMarketFragment? = null
    private var orderFragment: TradeOrderFragment? = null
    /**
     * Index 0 is the market and 1 the orders. The adapter titles, applyArguments and refreshData
     * all rely on this order.
     */
    private val fragments = ArrayList<BaseFragment>()

    /** Extras that arrived before the view existed; applied once the pages are set up. */
    private var pendingArguments: Bundle? = null
    /**
     * Kept even while the fragment is not added; setupPages applies it to the tab title.
     */
    private var orderCount = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeMarketOrderBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is BaseActivity) {
            // The status bar height is added as top padding so the head starts below it.
            binding?.layoutRoot?.setPadding(0, (activity as BaseActivity).statusBarHeight, 0, 0)
        }
        // The isRegistered check keeps a recreated view from registering a second time; errors are
        // only printed.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // setupPages must run before the pending extras are applied, because applyArguments needs
        // the pager and both pages.
        setupTopActions()
        setupPages()
        initBind()
        pendingArguments?.let {
            // Cleared before applying, so the same extras run only once.
            pendingArguments = null
            applyArguments(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Pairs with the register in onViewCreated, so events stop once the view is gone.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    private fun setupPages() {
        fragments.clear()
        // After recreation the child manager still holds the old pages; reusing them keeps these
        // fields pointing at the instances the pager shows.
        marketFragment = childFragmentManager.fragments.filterIsInstance<HomeMarketFragment>().firstOrNull()
            ?: HomeMarketFragment()
        orderFragment = childFragmentManager.fragments.filterIsInstance<TradeOrderFragment>().firstOrNull()
            ?: TradeOrderFragment()
        fragments.add(marketFragment!!)
        fragments.add(orderFragment!!)
        val pager = binding?.vpMarketOrder ?: return
        // With this behavior only the page on screen is resumed; the other page stays at most
        // started.
        pager.adapter = PagesAdapter(childFragmentManager)
        // The tab strip takes its titles from getPageTitle, so the order count is applied once
        // more right after.
        binding?.tabMenu?.setupWithViewPager(pager)
        updateOrderTabTitle(orderCount)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                NoviceGiftIcon.setSubCheckTag(if (position == 0) "MARKET" else "ORDER")
                NoviceGiftIcon.updateRightIcon(NoviceGiftIcon.currentIcon)
                // Example: selecting page 1 tells the market page false and the order page true.
                for (i in fragments.indices) {
                    fragments[i].onFragmentVisible(i == position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private inner class PagesAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) getString(R.string.string_lable_market) else orderTitle()
        }
    }

    private fun orderTitle(): String {
        val title = getString(R.string.string_lable_order)
        // Example: a count of 3 shows the order title followed by "(3)"; 0 or less shows the title
        // alone.
        return if (orderCount > 0) "$title($orderCount)" else title
    }

    /** The order page reports its hold plus pending count; 0 shows the bare title. */
    fun updateOrderTabTitle(count: Int) {
        orderCount = count
        // Before the fragment is added only the count is stored; setupPages applies it later.
        if (!isAdded) return
        binding?.tabMenu?.getTabAt(1)?.setText(orderTitle())
    }

    /**
     * Extras of a jump to this tab: "marketOrder" ("MARKET" or "ORDER", else "pageTag" 0 for the
     * market and above 0 for the orders) picks the page, "subTag" the order list (0 holdings,
     * 1 pending), and the market page takes the rest (the trade guide tag, a category).
     */
    fun handleArguments(extras: Bundle?) {
        if (extras == null) return
        // Stored until onViewCreated. A second early call replaces the first, so only the latest
        // extras are applied.
        if (binding == null || marketFragment == null) {
            pendingArguments = extras
            return
        }
        applyArguments(extras)
    }

    private fun applyArguments(extras: Bundle) {
        LogUtil2.debug(TAG, "handleArguments $extras")
        val marketOrder = extras.getString("marketOrder")
        // Example: no "marketOrder" and "pageTag" 2 opens the orders; "pageTag" 0 or missing opens
        // the market.
        val toOrder = when (marketOrder) {
            "ORDER" -> true
            "MARKET" -> false
            else -> extras.getInt("pageTag", 0) > 0
        }
        // The market page receives the extras even when the jump goes to the orders.
        marketFragment?.handleArguments(extras)
        binding?.vpMarketOrder?.currentItem = if (toOrder) 1 else 0
        // "subTag" is applied only when the jump goes to the orders and the key is present;
        // otherwise the order list keeps its tab.
        if (toOrder && extras.containsKey("subTag")) {
            orderFragment?.selectTab(extras.getInt("subTag", 0))
        }
    }

    /** True while a numbered novice guide step is on screen over the market list. */
    fun isNoviceGuideShown(): Boolean {
        // -1 means no guide step is showing.
        return GuideOverlayHelper.currentGuideStep != -1
    }

    /** Reloads the page on screen and the head's red dots. */
    fun refreshData() {
        if (!isAdded || binding == null) return
        // Only the page on screen reloads. The order page reloads through its visibility callback.
        when (binding?.vpMarketOrder?.currentItem ?: 0) {
            0 -> marketFragment?.refreshData()
            else -> orderFragment?.onFragmentVisible(true)
        }
        viewModel?.loadStartupRedDot()
        viewModel?.refreshRedDot(ConfigHolder.getRedDotParam().toString())
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        val current = binding?.vpMarketOrder?.currentItem ?: 0
        if (visible) {
            NoviceGiftIcon.setSubCheckTag(if (current == 0) "MARKET" else "ORDER")
            viewModel?.loadStartupRedDot()
            viewModel?.refreshRedDot(ConfigHolder.getRedDotParam().toString())
        }
        // Guards against the list being empty before setupPages has run.
        if (current < fragments.size) {
            fragments[current].onFragmentVisible(visible)
        }
    }

    private fun setupTopActions() {
        binding?.layoutTaskCenter?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(v.context, "click_task_trade_tab")
            if (!TradeHelper.isLoggedIn(activity)) {
                // The source is stored before login; each head entry records its own source.
                SpUtils.putString(activity, "key_register_source", "order_gift_register")
                LoginNavigator.navigateToLogin(context)
            } else {
                SchemeRouter.openScheme(activity, "localTaskCenter")
            }
        }
        binding?.btnMsgCenter?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(v.context, "click_notification_trade_tab")
            if (!TradeHelper.isLoggedIn(activity)) {
                SpUtils.putString(activity, "key_register_source", "market_message_register")
                LoginNavigator.navigateToLogin(context)
            } else {
                NoticeCenterAct.start(v.context)
            }
        }
        binding?.ivSearch?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(v.context, "click_search_trade_tab")
            ProductSearchAct.start(v.context)
        }
    }

    private fun initBind() {
        viewModel = ViewModelProviders.of(this).get(MeViewModel::class.java)
        // Observed with the view's lifecycle, so results after the view is destroyed are dropped.
        viewModel?.moduleRedDot?.observe(viewLifecycleOwner, Observer<HttpResponse<MainMergeModuleRedDot>> { p -> applyBadgeResult(p) })
        viewModel?.loadStartupRedDot()
        viewModel?.refreshRedDot(ConfigHolder.getRedDotParam().toString())
    }

    /** The message dot shows while the message center has unread messages. */
    private fun applyBadgeResult(p: HttpResponse<MainMergeModuleRedDot>) {
        // A failed response or missing data gives null, and the dot is hidden.
        val num: UnreadCounts? = if (p.isSuccess && p.data != null) p.data.getMessageCenterCountValue() else null
        binding?.rdMainToprightMsgcenter?.visibility =
            if (num != null && num.totalCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * The greenrobot EventBus calls methods named onEventMainThread on the main thread; events are
     * delivered only while the view is registered.
     */
    fun onEventMainThread(obj: RightIconEvent) {
        if (binding != null) {
            showDepositNewcomer(obj.rightIconData)
        }
    }

    /** The newcomer entry shows only for a "newComer" entry without a risk limit. */
    private fun showDepositNewcomer(infoData: RechargeFloatEntry?) {
        val layout = binding?.layoutNewcomer ?: return
        // Hidden for a null entry, any type other than "newComer", or riskLimit "1".
        if (infoData == null || "newComer" != infoData.type || "1" == infoData.riskLimit) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        AnalyticsUtils.logEvent2(layout.context, "newbenefit_icon_show")
        // The placeholder shows until the icon loads, or stays when there is none.
        GlideLoader.getInstance().setPlaceholderImage(R.drawable.ic_s_t_newcomer)
            .loadDefault(context, infoData.topIcon, binding?.imgNewcomer)
        // The amount badge shows only when topAmt has content, formatted with the currency symbol.
        if (StringUtils2.hasContent(infoData.topAmt)) {
            binding?.tvRedNewcomer?.text = CurrencyUtil.formatAmountWithSymbol(requireContext(), infoData.topAmt)
            binding?.tvRedNewcomer?.visibility = View.VISIBLE
        } else {
            binding?.tvRedNewcomer?.visibility = View.GONE
        }
        // A tap opens the entry's linkUrl through the scheme router.
        layout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AnalyticsUtils.logEvent2(layout.context, "newbenefit_icon_click")
                SchemeRouter.openScheme(v.context, infoData.linkUrl)
            }
        })
    }
}
