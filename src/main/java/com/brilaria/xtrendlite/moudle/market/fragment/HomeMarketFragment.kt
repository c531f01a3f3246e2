package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.banner.MarketBannerRechargeObj
import app.banner.TradeBottomBannerObj
import app.binding.HomeMarketBinding
import app.prefs.LogUtil2
import app.prefs.SpUtils
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.ThreeTabObj
import com.brilaria.xtrendlite.entity.ThreeTabTypes
import com.brilaria.xtrendlite.event.ErrorEvent
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper
import com.brilaria.xtrendlite.moudle.market.adapter.GoodsOptionalAdapter
import com.brilaria.xtrendlite.moudle.market.events.CloseEvent
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon
import com.brilaria.xtrendlite.moudle.product.fragment.ProductSelectFragment
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import de.greenrobot.event.EventBus
import navigation.LoginNavigator

/**
 * The market page of the home trade tab (HomeMarketOrderFrag hosts it next to the order page):
 * a strip of product categories over a pager with one list per category, and the bottom banners
 * of the market (the recharge banner with its countdown, or the credit strip). The category
 * pages read the trade guide tag handed in with the tab's extras and report whether their list
 * is scrolled to the top.
 */
class HomeMarketFragment : BaseFragment() {

    var binding: HomeMarketBinding? = null
    var viewModel: HomeMarketVM? = null

    private var tabAdapter: GoodsOptionalAdapter? = null
    private var pagerAdapter: ProductSelectFragment.ProductPagerAdapter? = null
    private var fragments = mutableListOf<BaseFragment>()
    private var tabTypes: List<ThreeTabTypes>? = null

    /** The banner last received from the server; null until the first answer. */
    private var marketInfo: TradeBottomBannerObj? = null
    private var countdownTimer: CountDownTimerManager? = null

    /**
     * The "tradeFirstGuide" value of the extras that opened the tab. The category pages pass it on
     * to the product screen, and "2" highlights the first row of the optional list.
     */
    var pendingTag: String? = null

    /** A category to select once the categories are known, from the "productType" extra. */
    private var pendingProductType: String? = null

    /** Whether the list of the current page is at its top, as last reported by that page. */
    var isChildAtTop: Boolean = true
        private set

    /** The guest card above the lists; the category pages slide it away while scrolling. */
    val bannerCard: View?
        get() = binding?.noLoginGuideLayout

    fun getTradeGuide(): String? {
        return pendingTag
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = HomeMarketBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
        initBanners()
        initBind()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModel?.requestMarketThreeTab()
        refreshBanner()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancelAll()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = null
    }

    private fun initTabs() {
        binding?.marketThreeList?.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        tabAdapter = GoodsOptionalAdapter(ArrayList())
        tabAdapter?.setOnItemSelectListener { position, _ -> binding?.marketThreePager?.currentItem = position }
        binding?.marketThreeList?.adapter = tabAdapter
        binding?.marketThreePager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // A tapped tab selects its page from the tab row's bind, inside the row's layout pass,
                // where the row can't be refreshed: it is refreshed once that pass is over.
                binding?.marketThreeList?.post {
                    tabAdapter?.setSelectPosAndRefresh(position)
                    binding?.marketThreeList?.smoothScrollToPosition(position)
                }
                // A new page starts at its top until it reports otherwise.
                isChildAtTop = true
                // The page that the pager resumed has already been told it shows (BaseFragment.onResume): told
                // twice, it sent a second first-page load, whose rows the first answer's page count appended.
                for (i in fragments.indices) {
                    if (fragments[i].fragmentVisibleStatus != (i == position)) fragments[i].onFragmentVisible(i == position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun initBanners() {
        binding?.bigDealLayout?.visibility = View.GONE
        binding?.countDownLayout?.visibility = View.GONE
        binding?.credit2Layout?.visibility = View.GONE
        binding?.rechargeBanner?.root?.visibility = View.GONE
        binding?.noLoginGuideLayout?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(v.context, "click_market_guest_banner")
            SpUtils.putString(activity, "key_register_source", "market_banner_register")
            LoginNavigator.navigateToLogin(v.context)
        }
        updateGuestCard()
    }

    private fun initBind() {
        viewModel = ViewModelProviders.of(this).get(HomeMarketVM::class.java)
        viewModel?.threeTab?.observe(viewLifecycleOwner) { result -> onTabsLoaded(result) }
        viewModel?.bottomBanner?.observe(viewLifecycleOwner) { result -> onBannerLoaded(result, false) }
        // Closing a banner answers with the banner that takes its place.
        viewModel?.closeBanner?.observe(viewLifecycleOwner) { result -> onBannerLoaded(result, true) }
    }

    private fun onTabsLoaded(result: HttpResponse<ThreeTabObj>?) {
        if (result == null || !result.isSuccess || result.data == null) {
            return
        }
        val types = result.data.types
        // The pager is rebuilt only when the categories changed, so a reload keeps the pages.
        if (tabTypes != null && sameTypes(tabTypes!!, types) && binding?.marketThreePager?.adapter != null) {
            tabAdapter?.refreshData(types.toMutableList())
            return
        }
        tabTypes = types
        val list = types.toMutableList()
        tabAdapter?.refreshData(list)
        setupPager(list)
        selectPendingType()
    }

    private fun sameTypes(old: List<ThreeTabTypes>, new: List<ThreeTabTypes>): Boolean {
        if (old.size != new.size) return false
        for (i in old.indices) {
            if (old[i].productType != new[i].productType) return false
        }
        return true
    }

    private fun setupPager(types: List<ThreeTabTypes>) {
        fragments = mutableListOf()
        for (type in types) {
            fragments.add(createPage(type.productType))
        }
        pagerAdapter = ProductSelectFragment.ProductPagerAdapter(childFragmentManager, fragments)
        binding?.marketThreePager?.adapter = pagerAdapter
        binding?.marketThreePager?.offscreenPageLimit = 1
        binding?.marketThreeList?.setItemViewCacheSize(types.size)
    }

    private fun createPage(productType: String): BaseFragment {
        return when (productType) {
            ThreeTabTypes.PRODUCT_TYPE_AI -> HomeMarketAiFragment.create(productType)
            ThreeTabTypes.PRODUCT_TYPE_HOLD_LIST -> HomeMarketHoldListFragment.newInstance(productType)
            else -> HomeMarketProductFragment.newInstance(productType)
        }
    }

    private fun selectPendingType() {
        val type = pendingProductType ?: return
        val types = tabTypes ?: return
        val index = types.indexOfFirst { it.productType == type }
        if (index >= 0) {
            pendingProductType = null
            binding?.marketThreePager?.currentItem = index
            tabAdapter?.setSelectPosAndRefresh(index)
        }
    }

    /**
     * Takes the extras of the tab: "tradeFirstGuide" becomes the pending tag, and "productType"
     * selects that category (now, or once the categories have loaded).
     */
    fun handleArguments(extras: Bundle?) {
        if (extras == null) return
        extras.getString("tradeFirstGuide")?.let { pendingTag = it }
        extras.getString("productType")?.let {
            pendingProductType = it
            selectPendingType()
        }
    }

    /** Reloads the categories, the banner and the page on screen. */
    fun refreshData() {
        if (!isAdded || binding == null) return
        viewModel?.requestMarketThreeTab()
        refreshBanner()
        updateGuestCard()
        pagerAdapter?.primaryFragment?.onFragmentVisible(true)
    }

    /**
     * A category page reports whether its list is at the top. Leaving the top dismisses a novice
     * guide step that points into the list, since its target has moved.
     */
    fun updateQuickModelFlag(atTop: Boolean) {
        isChildAtTop = atTop
        if (!atTop && activity is MainActivity) {
            GuideOverlayHelper.dismissGuideIfShowing(
                activity as BaseActivity,
                activity?.findViewById(R.id.ctl_novice_guide)
            )
        }
    }

    private fun updateGuestCard() {
        binding?.noLoginGuideLayout?.visibility =
            if (UserInfoDao.getInstance().hasUser()) View.GONE else View.VISIBLE
    }

    private fun refreshBanner() {
        viewModel?.requestBottomBanner("1")
    }

    private fun onBannerLoaded(result: HttpResponse<TradeBottomBannerObj>?, fromClose: Boolean) {
        if (!isAdded || binding == null || result == null) return
        if (result.isSuccess) {
            marketInfo = result.data
            updateBanners(true)
            if (fromClose) {
                // The order page shows the same banners and follows a close made here.
                EventBus.getDefault().post(CloseEvent(CloseEvent.SOURCE_MARKET, marketInfo))
            }
        } else {
            binding?.rechargeBanner?.root?.visibility = View.GONE
            binding?.credit2Layout?.visibility = View.GONE
            setNavBarVisible(true)
        }
    }

    /**
     * Type 6 carries a recharge banner, type 5 shows nothing, every other type shows the credit
     * strip. updateNav is false when applying a banner closed on the order page.
     */
    private fun updateBanners(updateNav: Boolean) {
        val b = binding ?: return
        val info = marketInfo
        if (info == null) {
            b.rechargeBanner.root.visibility = View.GONE
            b.credit2Layout.visibility = View.GONE
            if (updateNav) setNavBarVisible(true)
            return
        }
        if (info.type == TradeBottomBannerObj.TYPE_6) {
            b.credit2Layout.visibility = View.GONE
            val gift = info.giftModel
            if (updateNav) setNavBarVisible(gift == null)
            if (gift != null) {
                showRechargeBanner(gift)
            } else {
                b.rechargeBanner.root.visibility = View.GONE
            }
            return
        }
        b.rechargeBanner.root.visibility = View.GONE
        if (info.type == TradeBottomBannerObj.TYPE_5) {
            b.credit2Layout.visibility = View.GONE
            if (updateNav) setNavBarVisible(true)
            return
        }
        b.credit2Layout.visibility = View.VISIBLE
        if (updateNav) setNavBarVisible(false)
        b.credit2ContentText.text = Html.fromHtml(info.content)
        b.credit2CloseImage.setOnClickListener { closeCreditBanner(info) }
        b.credit2UseText.setOnClickListener { SchemeRouter.openScheme(activity, info.link) }
    }

    /** Close types: banner types 1 and 2 send "1", type 3 sends "2", type 4 sends "3". */
    private fun closeCreditBanner(info: TradeBottomBannerObj) {
        val closeType = when (info.type) {
            TradeBottomBannerObj.TYPE_1, TradeBottomBannerObj.TYPE_2 -> "1"
            TradeBottomBannerObj.TYPE_3 -> "2"
            TradeBottomBannerObj.TYPE_4 -> "3"
            else -> ""
        }
        binding?.credit2Layout?.visibility = View.GONE
        if (closeType.isNotEmpty()) {
            viewModel?.notifyServiceCloseBanner(closeType, "1")
        } else {
            setNavBarVisible(true)
        }
    }

    private fun showRechargeBanner(gift: MarketBannerRechargeObj) {
        val banner = binding?.rechargeBanner ?: return
        if (countdownTimer == null) {
            countdownTimer = CountDownTimerManager.create()
        }
        banner.tvBannerContent.text = gift.bannerContent
        banner.btnBannerRecharge.text = gift.btnContent
        banner.tvBannerDowntime.visibility = View.GONE
        banner.tvBannerTaskDowntime.visibility = View.GONE
        val left = NumberUtils.parseLong(gift.expireDate, 0) - System.currentTimeMillis()
        if (left <= 0) {
            // An expired banner is not shown.
            banner.root.visibility = View.GONE
            setNavBarVisible(true)
            return
        }
        banner.root.visibility = View.VISIBLE
        val timeText = if (gift.styleType == MarketBannerRechargeObj.STYLE_NONE) {
            banner.tvBannerTaskDowntime
        } else {
            banner.tvBannerDowntime
        }
        timeText.visibility = View.VISIBLE
        countdownTimer?.startCountDown(
            timeText, CountDownTimerManager.elapsedRealtime() + left, 1000,
            CountdownListener(timeText, this)
        )
        banner.ivBannerClose.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(v.context, "click_close_banner_market")
            banner.root.visibility = View.GONE
            viewModel?.notifyServiceCloseBanner(gift.packageId, "1")
        }
        banner.btnBannerRecharge.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(v.context, "click_deposit_btn_market")
            SchemeRouter.openScheme(activity, gift.protocol)
        }
    }

    /**
     * The stored key_has_market_bottom_banner flag is the inverse of isShow, and the gift icon
     * keeps clear of a shown banner.
     */
    private fun setNavBarVisible(isShow: Boolean) {
        SpUtils.putBoolean(activity, "key_has_market_bottom_banner", !isShow)
        NoviceGiftIcon.hideSmallView(activity, isShow)
    }

    /** Banners closed on the order page are applied here without touching the nav flag. */
    fun onEventMainThread(event: CloseEvent) {
        if (binding == null) return
        if (CloseEvent.SOURCE_ORDER == event.closeSource) {
            marketInfo = event.closeBanner
            updateBanners(false)
        }
    }

    fun onEventMainThread(event: ErrorEvent) {
        binding?.rechargeBanner?.root?.visibility = View.GONE
        binding?.credit2Layout?.visibility = View.GONE
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        LogUtil2.debug(TAG, "onFragmentVisible $visible")
        if (visible) {
            NoviceGiftIcon.setSubCheckTag("MARKET")
            updateGuestCard()
            if (pagerAdapter == null) {
                viewModel?.requestMarketThreeTab()
            } else {
                pagerAdapter?.primaryFragment?.onFragmentVisible(true)
            }
        } else {
            for (fragment in fragments) {
                fragment.onFragmentVisible(false)
            }
        }
    }
}
