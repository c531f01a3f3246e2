/*
 * Shows one AI market tab that switches between two modes, based on selectedSubType: a list of
 * trade products for a chosen sub type, or a feed of abnormal market changes when no sub type is
 * selected or the "5" sub type is. loadData picks the view-model request for the current mode. The
 * LiveData observers in initBind render the results through showProducts or showAbnormalList,
 * which swap the RecyclerView's adapter. The change feed is built up in marketChange by
 * updateType: 0 replaces and caches it, 1 prepends newer rows from the 10 s poll, and 2 appends
 * older rows from a pull-up. loadCache reads that cache back when the view is created. Visible
 * product symbols are subscribed on the market socket, and quote events update product rows in
 * place.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.DataCacheDao
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.AiAbnormalObj
import com.brilaria.xtrendlite.entity.MarketChangesObj
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.entity.OptionalObservable
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.entity.cache.DataCacheObj
import com.brilaria.xtrendlite.moudle.market.adapter.MarketAiAbnormalAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.MarketTradeAdapter
import com.brilaria.xtrendlite.moudle.market.util.LocalRecordHelper
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper
import com.brilaria.xtrendlite.moudle.market.util.PopupMenuHelper
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.product.util.ToastDialogUtil
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.tools.refresh.RefreshTimer
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import app.binding.HomeMarketAiFragmentBinding
import app.prefs.LogUtil2
import app.prefs.SpUtils

/**
 * Acts as its own pull-to-refresh listener; pull-down always reloads, while pull-up only pages the
 * change feed and otherwise just ends the spinner.
 */
@SuppressLint("StringFormatInvalid")
class HomeMarketAiFragment : BaseFragment(),
    PullToRefreshBase.OnRefreshListener<RecyclerView?> {

    /**
     * Filled from the parent fragment's shared ThreeTabViewModel; this fragment only stores it and
     * logs it.
     */
    private var tabSorts: List<ThreeTabSorts>? = null
    /**
     * Obtained from requireParentFragment, so it is the same instance the parent and its other
     * children see.
     */
    private var sortViewModel: ThreeTabViewModel? = null
    /**
     * Scoped to this fragment; every network request goes through it, and results come back
     * through the LiveData observers in initBind.
     */
    private var aiViewModel: HomeMarketVM? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Created by setupProductAdapter and kept after the RecyclerView switches to the abnormal
     * adapter; getVisibleSymbols checks the attached adapter before reading it.
     */
    private var productAdapter: MarketTradeAdapter? = null
    private var abnormalAdapter: MarketAiAbnormalAdapter? = null
    /**
     * Read from the "productType" argument that create stores; loadData does nothing while it is
     * null.
     */
    private var productType: String? = null
    /**
     * Chooses the mode: null or productType "5" means the change feed, and any other value means
     * the product list. It is set to the first isDefault == 1 tab by updateSubTypeTabs and to the
     * tapped tab by the selection listener.
     */
    private var selectedSubType: ThreeTabSubTypes? = null
    /**
     * Set by both pull callbacks and reset by showRefreshTip, so the refresh tip appears once per
     * pull.
     */
    private var isPullRefresh: Boolean = false
    private var subTypes: List<ThreeTabSubTypes>? = null
    /**
     * Gates socket events in onOptionalEvent; kept in step with onFragmentVisible.
     */
    private var isVisible_toUser: Boolean = false
    /**
     * The accumulated change feed. Its last element supplies the older-page cursor for pull-up.
     * showAbnormalList hands the adapter a copy, so later edits here take effect only after
     * another showAbnormalList call.
     */
    private var marketChange: MutableList<MarketChangesObj>? = mutableListOf<MarketChangesObj>()
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    /**
     * Built by startPriceTimer with a 600 * 1000 ms (10 minute) interval and a callback that
     * re-requests the product list.
     */
    private var priceTimer: RefreshTimer? = null
    /**
     * Built by startPollTimer with a 10 s interval. loadData starts it in change-feed mode. It is
     * stopped when the fragment is hidden, when a product list arrives, and in product mode.
     */
    private var pollTimer: RefreshTimer? = null
    /**
     * Set to true whenever a row opens the product screen.
     */
    private var productClicked: Boolean = false
    private var flag: Boolean = false

    /**
     * Set in onCreateView; every view access below goes through it null-safely.
     */
    private var binding: HomeMarketAiFragmentBinding? = null

    /**
     * Refreshed in onViewCreated and on every visibility change. It is part of the cache key, so a
     * different user reads and writes a different cached feed.
     */
    private var loginId: String = ""

    /**
     * Shows the AI guide toast once per user.
     */
    private fun showGuideOnce() {
        // This runs from a post in showGuide, so the fragment may have been detached or removed by
        // the time it executes.
        if (isDetached) return
        if (!isAdded) return
        val context = context ?: return

        val userInfo = UserInfoDao.getInstance().getUserInfo()
        // Falls back to "" when there is no user, so all logged-out sessions share one flag.
        val userId = if (userInfo != null && StringUtils2.isNotEmpty(userInfo.userId)) userInfo.userId else ""

        val guideKey = "key_main_market_ai"
        // The flag key is the prefix plus the user id, for example "key_main_market_ai42" for user
        // "42". The flag is written before showing, so the guide appears at most once even if the
        // toast view is missing.
        if (!SpUtils.getBoolean(context, "$guideKey$userId")) {
            SpUtils.putBoolean(context, "$guideKey$userId", true)
            val rlAiToast = binding?.rlAiToast
            if (rlAiToast != null){
                binding?.tvMarketAiToast?.text =
                    Html.fromHtml(rlAiToast.context.resources.getString(R.string.s6_420))
                rlAiToast.visibility = View.VISIBLE
                rlAiToast.setOnClickListener { view: View? ->
                    rlAiToast.visibility = View.GONE
                }
                // Hides the toast after 5000 ms; tapping it hides it sooner, and a later hide on a
                // gone view has no visible effect.
                rlAiToast.postDelayed({ rlAiToast.visibility = View.GONE }, 5000)
            }
        }
    }

    /**
     * Packs the product type into the arguments Bundle, where initSubTypeList reads it back under
     * the same "productType" key.
     */
    companion object Factory {
        fun create(type: String): HomeMarketAiFragment {
            val fragment =
                HomeMarketAiFragment()

            val args = Bundle()
            args.putString("productType", type)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Kept as one instance so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    private var hideTipRunnable: Runnable = Runnable { this.hideTipDelayed() }

    /**
     * Added to the lifecycle in initBind and made visible or hidden in onFragmentVisible; it
     * forwards each product event to onOptionalEvent.
     */
    private var optionalObserver: WsOptionalLifecycleObserver = object : WsOptionalLifecycleObserver("Ai") {
        override fun onProductEvent(optional: OptionalEvent) {
            onOptionalEvent(optional)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflation gives no binding, the fragment falls back to the base class's view, and
        // every binding?. call below becomes a no-op.
        binding = HomeMarketAiFragmentBinding.inflate(inflater, container, false)

        return binding?.root
            ?: super.onCreateView(
                inflater,
                container,
                savedInstanceState
            )
    }

    /**
     * When shown, this reloads data (tag "1"), offers the guide, and resubscribes visible symbols
     * after 200 ms. When hidden, it hides the tip, clears socket codes, stops polling and cancels
     * any pending tip hide.
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        isVisible_toUser = isVisibleToUser
        // Re-read on each visibility change, so a login or logout while hidden changes the cache
        // key before the next load.
        loginId = TradeHelper.getUserId4(context)

        optionalObserver.setVisible(isVisibleToUser)
        LogUtil2.info(TAG, "\u751f\u547d\u5468\u671f  HomeMarketAiFragment  onFragmentVisible $isVisibleToUser ")
        if (isVisibleToUser) {
            // The parent can report visibility before the fragment is attached; loading then is
            // skipped.
            if (isAdded && !isDetached) {
                loadData("", "", "1")
                showGuide()
                refreshWsDelayed()
            }
        } else {
            hideRefreshTip()
            clearWsCodes()
            pollTimer?.stop()
            binding?.tvRefreshMsg?.removeCallbacks(hideTipRunnable)
        }
    }

    /**
     * The order matters. initSubTypeList sets productType before anything reads it, and
     * initRefreshList assigns recyclerView and builds pollTimer before initBind's observers can
     * use them. loginId must be set before loadCache, because it is part of the cache query key.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initSubTypeList()
        initRefreshList()
        initBind()

        loginId = TradeHelper.getUserId4(context)

        // Only builds the price timer with its interval and callback.
        startPriceTimer()

        // Show the cached abnormal-change data first
        loadCache()
    }

    /**
     * Reads productType, lets checkAiType reveal the horizontal sub-type strip, and installs an
     * adapter whose selection reloads the list for the tapped tab.
     */
    private fun initSubTypeList() {
        productType = arguments?.getString("productType")

        productType?.let { checkAiType(it) }

        binding?.rvMarketFour?.layoutManager =
            LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        subTypeAdapter = MarketFourAdapter<ThreeTabSubTypes>(ArrayList())
        binding?.rvMarketFour?.adapter = subTypeAdapter
        // The analytics event depends on the tab's productType "1" to "5"; any other value logs
        // nothing, but the reload still happens.
        subTypeAdapter?.listener = object : MarketFourAdapter.SelectionListener {
            override fun onSelectionChanged(
                pos: Int,
                obj: MutableList<ThreeTabSubTypes>,
                fourTab: ThreeTabSubTypes
            ) {
                // This must come before loadData, because loadData chooses between the product
                // request and the change-feed request from selectedSubType.
                setSelectedSubType(fourTab)
                LogUtil2.warn(TAG, "\u56db\u7ea7tab\u9009\u4e2d\u6570\u636e\u5207\u6362 position:${pos} ")

                loadData("", "", "4")
                when (fourTab.productType) {
                    "1" -> {
                        AnalyticsUtils.logEvent2(
                            activity,
                            "highest_trading_volume_ai_monitor"
                        )
                    }

                    "2" -> {
                        AnalyticsUtils.logEvent2(
                            activity,
                            "highest_volatility_ai_monitor"
                        )
                    }

                    "3" -> {
                        AnalyticsUtils.logEvent2(
                            activity,
                            "chg_advances_ai_monitor"
                        )
                    }

                    "4" -> {
                        AnalyticsUtils.logEvent2(
                            activity,
                            "consecutive_rise_and_fall_ai_monitor"
                        )
                    }

                    "5" -> {
                        AnalyticsUtils.logEvent2(activity, "change_ai_monitor")
                    }
                }
            }

            // Reports the tab through requestMarketOptionalStare with its productType as a string,
            // and logs which tabs are visible.
            override fun onUpdateRead(pos: Int, fourTab: ThreeTabSubTypes) {
                aiViewModel?.requestMarketOptionalStare("" + fourTab.productType)
                MarketListHelper.logVisibleItems(binding?.rvMarketFour, pos, "AI\u6807\u7b7e")

            }
        }
    }


    private fun initBind() {

        // optionalObserver follows this fragment's lifecycle from here on; replacing it later
        // through setOptionalObserver does not register the new one.
        lifecycle.addObserver(optionalObserver)

        // requireParentFragment throws IllegalStateException if this fragment is not hosted inside
        // another fragment.
        sortViewModel = ViewModelProvider(requireParentFragment()).get(
            ThreeTabViewModel::class.java
        )
        sortViewModel?.tabSorts?.observe(viewLifecycleOwner) { data ->
            this.tabSorts = data
            LogUtil2.debug(
                TAG,
                "\u8fdb\u5165\u5f53\u524d\u9875\u9762\u7684type:$productType \n tabSorts:$tabSorts "
            )

        }

        // Scoped to this fragment, so each tab instance has its own HomeMarketVM and its own
        // LiveData streams.
        aiViewModel = ViewModelProviders.of(this).get(HomeMarketVM::class.java)

        // After adding a favourite succeeds, this reloads (tag "2") so the row's favourite state
        // refreshes, then shows the typeOne toast.
        aiViewModel?.saveOneOptionResult?.observe(viewLifecycleOwner) { p: HttpResponse<*> ->
            if (p.isSuccess) {
                loadData("", "", "2")
                val activity = activity
                if (activity != null) {
                    ToastDialogUtil.showToastByType(activity, ToastDialogUtil.typeOne)
                }
            }
        }

        // After removing a favourite succeeds, this reloads (tag "3") and shows the typeTwo toast.
        aiViewModel?.deleteOptionResult?.observe(viewLifecycleOwner) { p: HttpResponse<*> ->
            if (p.isSuccess) {
                loadData("", "", "3")
                val activity = activity
                if (activity != null) {
                    ToastDialogUtil.showToastByType(activity, ToastDialogUtil.typeTwo)
                }
            }
        }


        // Handles the product-list response. Tabs are refreshed from its subTypes, products are
        // shown with a footer row, and visible symbols are resubscribed. An empty or null list
        // shows an empty list instead.
        aiViewModel?.threeTabProductList?.observe(viewLifecycleOwner) { p: HttpResponse<*> ->
            if (p.isSuccess) {
                val dataInfo = (p.data as ThreeTabProductList?)
                subTypes = dataInfo?.subTypes

                subTypes?.let { updateSubTypeTabs(it) }

                val productList = dataInfo?.productList
                // Pull-up paging only exists for the change feed, so it is turned off whenever a
                // product list arrives.
                binding?.pullRefreshListAi?.setPullLoadEnabled(false)
                if (productList != null && !productList.isEmpty()) {
                    // Footer item appended after the products
                    val vm = TradeProduct()
                    // A TradeProduct with itemType 199 is appended to the response's own list as
                    // the footer row. Because of it, getVisibleSymbols also sees one extra item.
                    vm.itemType = 199
                    productList.add(vm)
                    showProducts(
                        productList,
                        (p.data as ThreeTabProductList?)?.subTypes
                    )
                    refreshWsDelayed()
                } else {
                    val items: MutableList<TradeProduct> = mutableListOf<TradeProduct>()
                    showProducts(
                        items,
                        (p.data as ThreeTabProductList?)?.subTypes
                    )
                }
            }
            // The spinner is hidden and both pull states are completed on failure too, so a failed
            // request never leaves the list stuck refreshing.
            binding?.includeProgressbar?.layoutLoading?.visibility = View.GONE
            binding?.pullRefreshListAi?.onPullDownRefreshComplete()
            binding?.pullRefreshListAi?.onPullUpRefreshComplete()
            ViewUtils2.setLastUpdateTime(binding?.pullRefreshListAi)

            // Product mode has no polling; a poll that was running before the switch ends here.
            pollTimer?.stop()
        }

        // Abnormal-change results only apply while no sub type or the "5" sub type is selected
        aiViewModel?.aiAbnormal?.observe(viewLifecycleOwner) { p: HttpResponse<*> ->
            if (selectedSubType != null && selectedSubType?.productType != "5") {
                pollTimer?.stop()
            } else {
                if (p.isSuccess) {
                    val venture = (p.data as AiAbnormalObj?)
                    if (venture != null) {
                        val subTypes = venture.subTypes
                        if (subTypes != null) {
                            updateSubTypeTabs(subTypes)
                        }
                    }
                    // The favourites checkbox is shown only when the response has isOptional == 1.
                    // Otherwise it is unchecked and hidden; if it was checked, unchecking fires
                    // its listener, which reloads with tag "5" and the filter off.
                    if ((p.data as AiAbnormalObj?)?.isOptional == 1) {
                        binding?.cbUpgradeXrp?.visibility = View.VISIBLE
                        AnalyticsUtils.logEvent2(activity, "show_favourite_ai_monitor")
                    } else {
                        binding?.cbUpgradeXrp?.isChecked = false
                        binding?.cbUpgradeXrp?.visibility = View.GONE
                    }

                    // updateType 0 is a full reload, 1 carries newer rows from the poll, and 2
                    // carries an older page from pull-up.
                    val updateType = (p.data as AiAbnormalObj?)?.updateType
                    val marketChanges = (p.data as AiAbnormalObj?)?.marketChanges
                    // With no rows, a full reload shows the empty view. An empty older page
                    // appends one end marker (itemType 99), which onPullUpToRefresh checks to stop
                    // requesting further pages.
                    if (marketChanges == null || marketChanges.isEmpty()) {
                        if (updateType == 0) {
                            binding?.llAiViewEmpty?.visibility = View.VISIBLE
                            showAbnormalList(ArrayList<MarketChangesObj>())
                        } else if (updateType == 2) {
                            // No older data: append the end-of-list item once
                            val recyclerView1 = this.recyclerView
                            val adapter = recyclerView1?.adapter
                            val typedAdapter =
                                adapter as MarketAiAbnormalAdapter
                            val mutableList = typedAdapter.getItems()
                            if (mutableList != null) {
                                // Compares the adapter's last row with the marker, so repeated
                                // empty pages add only one.
                                val lastObj = mutableList.get(mutableList.size - 1)
                                if (lastObj != null && lastObj.itemType != 99) {
                                    val changesObj = MarketChangesObj()
                                    changesObj.itemType = 99
                                    marketChange?.add(changesObj)
                                    showAbnormalList(marketChange)
                                }
                            }
                        }
                    }

                    if ((p.data as AiAbnormalObj?) != null) {
                        val datas = (p.data as AiAbnormalObj?)?.marketChanges
                        // A non-null list enables pull-up even when it is empty, because the next
                        // pull-up is what discovers the end of the feed.
                        if (datas != null) {
                            binding?.pullRefreshListAi?.setPullLoadEnabled(true)
                            if (updateType != null && updateType == 2) {
                                // Older rows go to the bottom. For example, a feed with
                                // changeTimes [90, 80] plus a page [70, 60] becomes [90, 80, 70,
                                // 60].
                                marketChange?.addAll(datas)
                                showAbnormalList(marketChange)
                            } else if (updateType != null && updateType == 0) {
                                // A full reload replaces the feed. Only this case writes the
                                // cache, storing the whole response as JSON under the URL path,
                                // productType and loginId with the current time.
                                marketChange?.clear()
                                marketChange?.addAll(datas)
                                showAbnormalList(marketChange)
                                LogUtil2.debug(TAG, "ai \u66f4\u65b0\u6570\u636e 1")
                                val dataInfo = DataCacheObj()
                                dataInfo.setCacheResponseStr(JsonUtils2.toJson((p.data as AiAbnormalObj?)))
                                // This string must match the one loadCache queries, or the cached
                                // feed will never be found.
                                dataInfo.setUrlAddress("/app/whwp/exchange/trade/market/changes")
                                dataInfo.setType(productType)
                                dataInfo.setUserId(loginId)
                                dataInfo.setUpdateTime(System.currentTimeMillis())
                                DataCacheDao.getInstance().save(dataInfo)
                                LogUtil2.debug(TAG, "ai \u66f4\u65b0\u6570\u636e 2")
                            } else if (updateType != null && updateType == 1 && !datas.isEmpty()) {
                                // Newer changes go to the top
                                marketChange?.addAll(0, datas)
                                showAbnormalList(marketChange)
                            }
                        }
                    }
                } else {
                    // On failure the current list stays as it was; only the error text is shown.
                    showCusToast(p.getErrorInfo())
                }
                binding?.pullRefreshListAi?.onPullDownRefreshComplete()
                binding?.pullRefreshListAi?.onPullUpRefreshComplete()

                ViewUtils2.setLastUpdateTime(binding?.pullRefreshListAi)
                // Change-feed rows have no live quotes, so socket subscriptions are dropped after
                // every change-feed response.
                clearWsCodes()
            }
        }
    }


    /**
     * Configures pulls, takes the RecyclerView from the refreshable view, and tracks scrolling. It
     * also builds the poll timer and wires the favourites checkbox.
     */
    private fun initRefreshList() {
        binding?.pullRefreshListAi?.setPullLoadEnabled(false)
        binding?.pullRefreshListAi?.setPullRefreshEnabled(true)
        binding?.pullRefreshListAi?.setOnRefreshListener(this)
        ViewUtils2.setLastUpdateTime(binding?.pullRefreshListAi)
        recyclerView = binding?.pullRefreshListAi?.refreshableView as RecyclerView?
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only at the top, so the parent receives true
                // exactly when the list is scrolled to the top.
                if (getParentFragment() is HomeMarketFragment) {
                    (getParentFragment() as HomeMarketFragment).updateQuickModelFlag(
                        !this@HomeMarketAiFragment.recyclerView!!.canScrollVertically(-1)
                    )
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Slide the banner card back in, or hide it for logged-in users
                        if (getParentFragment() is HomeMarketFragment && !UserInfoDao.getInstance().isLogin()) {
                            val animation = TranslateAnimation(0f, 0f, 400f, 0f)
                            animation.duration = 500
                            val set = AnimationSet(true)
                            set.fillAfter = true
                            set.addAnimation(animation)
                            (getParentFragment() as HomeMarketFragment).bannerCard
                                ?.startAnimation(set)
                        } else if (getParentFragment() is HomeMarketFragment) {
                            val view = (getParentFragment() as HomeMarketFragment)
                                .bannerCard
                            if (view != null) {
                                view.visibility = View.GONE
                                try {
                                    val bak = view.animation
                                    if (bak != null) {
                                        bak.cancel()
                                    }
                                    view.animation = null
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Slide the banner card out, or hide it for logged-in users
                        if (getParentFragment() is HomeMarketFragment && !UserInfoDao.getInstance().isLogin()) {
                            val animation = TranslateAnimation(0f, 0f, 0f, 400f)
                            animation.duration = 500
                            val set = AnimationSet(true)
                            set.fillAfter = true
                            set.addAnimation(animation)
                            (getParentFragment() as HomeMarketFragment).bannerCard
                                ?.startAnimation(set)
                        } else if (getParentFragment() is HomeMarketFragment) {
                            val view = (getParentFragment() as HomeMarketFragment)
                                .bannerCard
                            if (view != null) {
                                view.visibility = View.GONE
                                try {
                                    val bak = view.animation
                                    if (bak != null) {
                                        bak.cancel()
                                    }
                                    view.animation = null
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        })
        // This only creates the timer. loadData starts it in change-feed mode, so it must exist
        // before the first loadData call.
        startPollTimer()
        // Toggling reloads with tag "5"; loadData then sends "1" when the box is checked and "0"
        // when it is not.
        binding?.cbUpgradeXrp?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                AnalyticsUtils.logEvent2(activity, "check_favourite_ai_monitor")
            }
            loadData("", "", "5")
        }
    }

    private fun checkAiType(productType: String) {
        // Only type "103" reveals the sub-type strip and offers the guide; other types leave the
        // strip as the layout defines it.
        if ("103" == productType) {
            binding?.rvMarketFour?.visibility = View.VISIBLE
            showGuide()
        }
    }

    /**
     * Shows the last full change feed saved for the same URL, productType and loginId before the
     * network answers. A parse failure is printed and the screen simply waits for live data.
     */
    private fun loadCache() {
        val dataInfo = DataCacheDao.getInstance().query(
            "/app/whwp/exchange/trade/market/changes",
            productType, loginId
        )

        if (dataInfo != null && !TextUtils.isEmpty(dataInfo.getCacheResponseStr())) {
            try {
                val venture = JsonUtils2.fromJson(
                    dataInfo.getCacheResponseStr(),
                    AiAbnormalObj::class.java
                )
                // Passes the stored save time, so the time label shows when the cached data was
                // fetched, not the current time.
                applyResponse(venture, dataInfo.getUpdateTime())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Does not fill marketChange. The poll timer reads the adapter's rows and can work from cached
     * data, but pull-up reads marketChange and pages only after a network reload.
     */
    private fun applyResponse(venture: AiAbnormalObj?, updateTime: Long?) {
        if (venture == null) return
        val subTypes1 = venture.subTypes
        if (subTypes1 != null) {
            updateSubTypeTabs(subTypes1)
        }
        updateTime?.let { it ->
            binding?.tvAbnormalTime?.text =
                getResources().getString(
                    R.string.s6_439,
                    DateUtils.formatTime(context, it)
                )
        }

        showAbnormalList(venture.marketChanges)
    }


    /**
     * Picks the first tab with isDefault == 1 as selectedSubType and as the index to log; for
     * example, flags [0, 1, 1] give index 1. If no tab is flagged, selectedSubType keeps its
     * previous value and the index stays 0.
     */
    fun updateSubTypeTabs(
        fourTabList: List<ThreeTabSubTypes>
    ) {
        var defaultIndex = 0
        var i = 0
        val size = fourTabList.size
        while (i < size) {
            val obj = fourTabList.get(i)
            if (obj.isDefault == 1) {
                defaultIndex = i
                selectedSubType = obj
                break
            }
            i++
        }
        LogUtil2.debug(TAG, "\u5217\u8868\u6807\u7b7e 3\uff1a$fourTabList")

        // Avoid updating the adapter while the RecyclerView is computing a layout
        val isComputing = binding?.rvMarketFour?.isComputingLayout == true
        // RecyclerView throws IllegalStateException if its adapter changes during a layout pass,
        // so the update is posted to run after the pass instead.
        if (isComputing) {
            val finalIndex = defaultIndex
            binding?.rvMarketFour?.post(Runnable {
                subTypeAdapter?.setDataWithViewType(fourTabList, 0)

                MarketListHelper.logVisibleItems(binding?.rvMarketFour, finalIndex, "AI\u6807\u7b7e")
            })
        } else {
            subTypeAdapter?.setDataWithViewType(fourTabList, 0)

            MarketListHelper.logVisibleItems(binding?.rvMarketFour, defaultIndex, "AI\u6807\u7b7e")
        }
    }

    /**
     * Returns null while the change feed is attached. Otherwise it builds socket codes from the
     * product rows currently on screen, or from the whole list when all of it fits.
     */
    fun getVisibleSymbols(): String? {
        if (null != recyclerView && recyclerView?.adapter is MarketAiAbnormalAdapter) {
            return null
        } else {
            val firstVisibleItemPosition: Int
            var lastVisibleItemPosition: Int
            val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val list = productAdapter?.getItems()

            if (list != null) {
                // For example, with 8 items and positions 0 to 7 visible, every item is subscribed
                // without slicing.
                if (firstVisibleItemPosition == 0 && lastVisibleItemPosition >= list.size - 1) {
                    return MarketSocketUtil.buildTradeProductCodes(list)
                } else {
                    // The last position is clamped to the list. For example, with 10 items and
                    // positions 3 to 12 visible, items 3 to 9 are used.
                    if (lastVisibleItemPosition > list.size - 1) {
                        lastVisibleItemPosition = list.size - 1
                    }
                    val visibleProducts = mutableListOf<TradeProduct>()
                    if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                        var i = firstVisibleItemPosition
                        while (i <= lastVisibleItemPosition) {
                            // Skips positions outside the list, such as -1 when the layout manager
                            // has no visible item.
                            if (i in 0..<list.size) {
                                visibleProducts.add(list[i])
                            }
                            i++
                        }

                    }
                    return MarketSocketUtil.buildTradeProductCodes(visibleProducts)
                }
            }
        }
        return null
    }

    /**
     * Only acts right after a pull. It shows the tip for 2000 ms, and removing the pending hide
     * first makes a second pull restart the 2 s window.
     */
    fun showRefreshTip() {
        if (isPullRefresh) {
            binding?.tvRefreshMsg?.visibility = View.VISIBLE
            binding?.tvRefreshMsg?.removeCallbacks(hideTipRunnable)
            binding?.tvRefreshMsg?.postDelayed(hideTipRunnable, 2000)

            isPullRefresh = false
        }

    }


    fun hideRefreshTip() {
        if (binding?.tvRefreshMsg != null) {
            binding?.tvRefreshMsg?.visibility = View.GONE
        }
    }


    /**
     * The posted hide may fire after the fragment is removed; isAdded skips it then.
     */
    private fun hideTipDelayed() {
        if (isAdded) {
            if (binding?.tvRefreshMsg != null) binding?.tvRefreshMsg?.visibility = View.GONE
        }
    }

    /**
     * sortType starts at "1" and becomes the productType of the last tab with isDefault == 1,
     * since the loop does not stop early. For example, flags [1, 0, 1] on tabs "a", "b", "c" give
     * "c".
     */
    fun showProducts(
        products: List<TradeProduct>?,
        tabs: List<ThreeTabSubTypes>?
    ) {
        var sortType: String? = "1"
        if (tabs != null) {
            for (item in tabs) {
                if (item.isDefault == 1) {
                    sortType = item.productType
                }
            }
        }
        binding?.includeProgressbar?.layoutLoading?.visibility = View.GONE

        // Reuses the product adapter only if it is the one attached; otherwise it builds a new
        // one, replacing the change-feed adapter.
        if (null != recyclerView && recyclerView?.adapter is MarketTradeAdapter) {
            productAdapter?.updateProducts(products, sortType)
        } else {
            setupProductAdapter()
            productAdapter?.updateProducts(products, sortType)
        }
        showRefreshTip()
    }

    /**
     * Pull-up callback: loads older abnormal changes.
     */
    override fun onPullUpToRefresh(base: PullToRefreshBase<RecyclerView?>?) {
        // Only the change feed pages. The last row's changeTime becomes the older-than cursor, for
        // example loadData("", "500", "8"). Other cases just end the spinner.
        isPullRefresh = true
        if (null != recyclerView && recyclerView?.adapter is MarketAiAbnormalAdapter) {
            LogUtil2.debug(TAG, "\u62f7\u8d1d\u6709\u6ca1\u6709\u5f71\u54cd\u5230\u539f\u6765\u7684 1 ${marketChange?.size}")
            if (!marketChange.isNullOrEmpty() && marketChange?.lastOrNull()?.itemType != 99) {
                // Clamped to at least 0; the list is already known to be non-empty at this point.
                val index = Math.max(0, marketChange?.size?.minus(1) ?: 0)
                val change = marketChange?.get(index)
                change?.let { loadData("", it.changeTime.toString(), "8") }
            } else {
                binding?.pullRefreshListAi?.onPullDownRefreshComplete()
                binding?.pullRefreshListAi?.onPullUpRefreshComplete()
            }
        } else {
            binding?.pullRefreshListAi?.onPullDownRefreshComplete()
            binding?.pullRefreshListAi?.onPullUpRefreshComplete()
        }
    }

    /**
     * Pull-down callback: reloads the list.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView?>?) {
        // Marks the pull so the refresh tip shows when the result arrives, then reloads the
        // current mode (tag "7").
        isPullRefresh = true
        loadData("", "", "7")
    }


    /**
     * Updates the attached change-feed adapter with a copy of the list. If the product adapter is
     * attached, it builds a new change-feed adapter with click and long-press handling.
     */
    fun showAbnormalList(
        list: List<MarketChangesObj>?
    ) {
        binding?.includeProgressbar?.layoutLoading?.visibility = View.GONE
        if (null != recyclerView && recyclerView?.adapter is MarketAiAbnormalAdapter) {
            (recyclerView?.adapter as MarketAiAbnormalAdapter).updateItems(list?.toMutableList())
        } else {
            val recyclerView = this.recyclerView
            if (recyclerView != null) {
                // A new layout manager is set whenever the adapter is swapped.
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                val count = recyclerView.getItemDecorationCount()
                var i = 0
                while (i < count) {
                    recyclerView.removeItemDecorationAt(i)
                    i++
                }
                this.abnormalAdapter = MarketAiAbnormalAdapter()
                // The shared empty view is handed to whichever adapter is attached, so both modes
                // use the same placeholder.
                abnormalAdapter!!.setEmptyView(binding?.llAiViewEmpty)
                abnormalAdapter?.updateItems(list?.toMutableList())
                abnormalAdapter?.setListener(object : MarketAiAbnormalAdapter.AbnormalItemListener {
                    // Opens the product screen by productCode and marks productClicked.
                    override fun onItemClick(position: Int, item: MarketChangesObj?) {
                        if (item != null) {
                            setProductClicked(true)
                            ProductActivity.start(activity, item.productCode)
                            AnalyticsUtils.logEvent2(activity, "click_symbol_ai_monitor")
                        }
                    }

                    // Offers removal for favourites and adding for others. The local record is
                    // updated first, then the server; the matching observer in initBind reloads
                    // the list.
                    override fun onItemLongClick(view: View?, item: MarketChangesObj?) {
                        item?.let {
                            LogUtil2.debug(
                                TAG,
                                "\u957f\u6309\u6570\u636e\uff1aoptional:${it.isOptional}"
                            )

                            if (it.isOptional == 1) {
                                PopupMenuHelper.showDeleteMenu(view) { _ ->
                                    LogUtil2.debug(TAG, "\u5220\u9664\u81ea\u9009")

                                    LocalRecordHelper.removeRecord(
                                        activity,
                                        it.productCode,
                                        it.fullName
                                    )
                                    aiViewModel?.requestDeleteOptionList(
                                        it.productCode
                                    )
                                }
                            } else {
                                PopupMenuHelper.showAddMenu(view) { _ ->
                                    LogUtil2.debug(TAG, "\u6dfb\u52a0\u81ea\u9009")

                                    LocalRecordHelper.saveRecord(
                                        activity,
                                        it.productCode,
                                        it.fullName
                                    )
                                    aiViewModel?.requestSaveOneOptionList(
                                        it.productCode, "2"
                                    )
                                }
                            }
                        }
                    }
                })
                recyclerView.setAdapter(abnormalAdapter)
            }
        }
    }


    /**
     * Sets up the product list adapter, divider and scroll listener.
     */
    fun setupProductAdapter() {
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The divider is added only once
            if (recyclerView.itemDecorationCount <= 0) {
                val divider = DividerItemDecoration2(
                    recyclerView.context, RecyclerView.VERTICAL
                )
                val dividerDrawable = SizedColorDrawable(
                    recyclerView.context.resources.getColor(R.color.color_F2F3F9_or_33363E), 2
                )
                divider.setDrawable(dividerDrawable)
                recyclerView.addItemDecoration(divider)
            }

            // Each call builds a fresh adapter, but showProducts only calls this when a
            // MarketTradeAdapter is not already attached.
            productAdapter = MarketTradeAdapter(getActivity())
            productAdapter?.setEmptyView(binding?.llAiViewEmpty)
            recyclerView.adapter = productAdapter
            productAdapter?.setListener(object : MarketTradeAdapter.ProductActionListener {
                // Opens the product screen by exchange code and contract.
                override fun onProductClick(product: TradeProduct?) {
                    if (product != null) {
                        setProductClicked(true)
                        ProductActivity.start(
                            activity,
                            product.getExcode(),
                            product.getContract()
                        )
                    }
                }

                // Buy and sell taps do nothing on this tab.
                override fun onProductBuyClick(product: TradeProduct?) {
                }

                override fun onProductSellClick(product: TradeProduct?) {
                }

                // Long-press on a product works like the change-feed rows, but uses the contract
                // as the favourite key.
                override fun onProductLongPress(view: View, optional: TradeProduct) {
                    LogUtil2.debug(
                        TAG,
                        "\u957f\u6309\u6570\u636e\uff1aoptional:$optional"
                    )

                    if (optional.getIsOptional() == 1) {
                        PopupMenuHelper.showDeleteMenu(view) { _ ->
                            LogUtil2.debug(TAG, "\u5220\u9664\u81ea\u9009")

                            LocalRecordHelper.removeRecord(
                                activity,
                                optional.getContract(),
                                optional.getFullName()
                            )
                            aiViewModel?.requestDeleteOptionList(optional.getContract())
                        }
                    } else {
                        PopupMenuHelper.showAddMenu(view) { _ ->
                            LogUtil2.debug(TAG, "\u6dfb\u52a0\u81ea\u9009")

                            LocalRecordHelper.saveRecord(
                                activity,
                                optional.getContract(),
                                optional.getFullName()
                            )
                            aiViewModel?.requestSaveOneOptionList(optional.getContract(), "2")
                        }
                    }

                }
            })

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Resubscribe the visible quotes once scrolling stops
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && productAdapter != null) {
                        // Skips resubscribing when there are no content rows.
                        if (productAdapter!!.contentItemCount > 0) {
                            refreshWsDelayed()
                        }
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Plain accessors over the fields above. The setters only replace the field; they do not
     * refresh views, restart timers or re-register observers.
     */
    fun getBinding() = binding
    fun setBinding(binding: HomeMarketAiFragmentBinding?) {
        this.binding = binding
    }

    fun isFlag() = flag
    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    fun isPullRefresh() = isPullRefresh
    fun setPullRefresh(pullRefresh: Boolean) {
        isPullRefresh = pullRefresh
    }

    fun getSubTypeAdapter() = subTypeAdapter
    fun setSubTypeAdapter(subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>?) {
        this.subTypeAdapter = subTypeAdapter
    }

    fun isVisibleToUser() = isVisible_toUser
    fun setVisibleToUser(visibleToUser: Boolean) {
        this.isVisible_toUser = visibleToUser
    }

    fun getSortViewModel() = sortViewModel
    fun setSortViewModel(sortViewModel: ThreeTabViewModel?) {
        this.sortViewModel = sortViewModel
    }

    fun getAiViewModel() = aiViewModel
    fun setAiViewModel(aiViewModel: HomeMarketVM?) {
        this.aiViewModel = aiViewModel
    }

    fun getLoginId() = loginId
    fun setLoginId(loginId: String) {
        this.loginId = loginId
    }

    fun getMarketChange() = marketChange
    fun setMarketChange(marketChange: MutableList<MarketChangesObj>?) {
        this.marketChange = marketChange
    }

    fun getProductType() = productType
    fun setProductType(productType: String?) {
        this.productType = productType
    }

    fun getPriceTimer() = priceTimer
    fun setPriceTimer(priceTimer: RefreshTimer?) {
        this.priceTimer = priceTimer
    }

    fun getPollTimer() = pollTimer
    fun setPollTimer(pollTimer: RefreshTimer?) {
        this.pollTimer = pollTimer
    }

    fun getHideTipRunnable() = hideTipRunnable
    fun setHideTipRunnable(hideTipRunnable: Runnable) {
        this.hideTipRunnable = hideTipRunnable
    }

    fun getSelectedSubType() = selectedSubType
    /**
     * Also called by the sub-type selection listener; the new value takes effect at the next
     * loadData.
     */
    fun setSelectedSubType(selectedSubType: ThreeTabSubTypes?) {
        this.selectedSubType = selectedSubType
    }

    fun getTabSorts() = tabSorts
    fun setTabSorts(tabSorts: List<ThreeTabSorts>?) {
        this.tabSorts = tabSorts
    }

    fun getSubTypes() = subTypes
    fun setSubTypes(subTypes: List<ThreeTabSubTypes>?) {
        this.subTypes = subTypes
    }

    fun getProductClicked() = productClicked
    fun setProductClicked(productClicked: Boolean) {
        this.productClicked = productClicked
    }

    fun getOptionalObserver() = optionalObserver
    fun setOptionalObserver(optionalObserver: WsOptionalLifecycleObserver) {
        this.optionalObserver = optionalObserver
    }

    /**
     * Subscribes the visible symbols on the market socket after a 200 ms delay.
     */
    fun refreshWsDelayed() {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one. The 200 ms delay lets the list lay out before visible rows are read.
        Handler().postDelayed({
            // In change-feed mode getVisibleSymbols returns null, so subscriptions are cleared
            // rather than sent.
            if (StringUtils2.isEmpty(getVisibleSymbols())) {
                MarketSocketManager.obtainInstance(activity).clearCodes()
            } else {
                LogUtil2.warn(TAG, "$productType\u957f\u8fde\u63a5\u6210\u529f\u8fd4\u56de AI \u5411\u957f\u8fde\u63a5\u53d1\u9001\u6570\u636e")
                MarketSocketManager.obtainInstance(activity).subscribeCodes(getVisibleSymbols())
            }
        }, 200)
    }

    /**
     * Replaces priceTimer with a new 10 minute timer. doWork re-requests products for productType
     * with an empty sub type, and its result is ignored.
     */
    fun startPriceTimer() {
        priceTimer = RefreshTimer(activity).apply {
            setInterval(600 * 1000L)
        }
        priceTimer?.setCallback(object : RefreshTimer.RefreshCallback {
            override fun doWork(): Any {
                getProductType()?.let {
                    aiViewModel?.requestMarketProducts(it, "")
                }
                return false
            }

            override fun onResult(result: Any) {
            }
        })
    }

    /**
     * Shows the toast with no auto-hide and no once-per-user flag, unlike showGuideOnce.
     */
    fun showAiToast() {
        binding?.rlAiToast?.let {
            it.visibility = View.VISIBLE
        }

    }

    /**
     * Replaces pollTimer with a new 10 s timer. doWork does nothing in product mode; otherwise it
     * asks for rows newer than the top row, for example loadData("500", "", "6"). The first
     * loadData argument is the newer-than cursor, and the second is the older-than one.
     */
    fun startPollTimer() {
        pollTimer = RefreshTimer(activity).apply {
            setInterval(10 * 1000L)
        }
        pollTimer?.setCallback(object : RefreshTimer.RefreshCallback {
            override fun doWork(): Any? {
                if (selectedSubType != null && selectedSubType?.productType != "5") {
                    return null
                }
                if (recyclerView?.adapter is MarketAiAbnormalAdapter) {
                    val list =
                        (recyclerView?.adapter as MarketAiAbnormalAdapter).getItems()
                    if (list != null && !list.isEmpty()) {
                        val firstObj = list.get(0)
                        if (firstObj != null) {
                            loadData(
                                firstObj.changeTime.toString(),
                                "",
                                "6"
                            )
                        }
                    }
                }
                return null
            }

            override fun onResult(result: Any?) {
            }
        })
    }


    /**
     * Requests the product list, or the abnormal-change feed when no sub type or the "5" sub type is selected.
     */
    fun loadData(aiType: String, t: String, arrived: String) {
        // Without productType neither request can be made, so nothing happens.
        val type = productType ?: return
        // Product mode: unchecking the box and hiding the feed header keep the change-feed
        // controls off while products show. polling stops and products are requested for the
        // selected sub type.
        if (selectedSubType != null && selectedSubType?.productType != "5") {
            binding?.cbUpgradeXrp?.isChecked = false
            binding?.llAbnormalLayout?.visibility = View.GONE
            pollTimer?.stop()
            aiViewModel?.requestMarketProducts(
                type,
                "" + (selectedSubType?.productType ?: "")
            )
            return
        }
        LogUtil2.debug(TAG, "trade/market/changes  >> tag:$arrived")
        binding?.llAbnormalLayout?.visibility = View.VISIBLE
        // Arguments are the type, the favourites filter as "1" or "0", the newer-than cursor and
        // the older-than cursor. The third loadData parameter is only logged, to tell callers
        // apart.
        aiViewModel?.requestMarketAiAbnormal(
            type,
            if (binding?.cbUpgradeXrp?.isChecked == true) "1" else "0",
            aiType,
            t
        )
        // The label shows the request time, not the response time.
        binding?.tvAbnormalTime?.text =
            getResources().getString(
                R.string.s6_439,
                DateUtils.formatTime(context, System.currentTimeMillis())
            )
        // Starts polling only if it is not already running, resetting the interval to 10 s.
        if (pollTimer != null && !pollTimer!!.isRunning()) {
            pollTimer?.setInterval(10 * 1000L)
            pollTimer?.start()
        }
    }

    /**
     * Handles market socket events while the fragment is shown.
     */
    fun onOptionalEvent(p: OptionalEvent?) {
        // Events are ignored while the fragment is hidden or not visible, so background tabs do
        // not redraw rows.
        if (isHidden) return
        if (!this.isVisible_toUser) {
            return
        }
        val activity: Activity? = activity
        if (activity != null) {
            // runOnUiThread runs the handler on the main thread, since onWsMessage changes views
            // and adapter data.
            activity.runOnUiThread { onWsMessage(p) }
        }
    }

    /**
     * "connect" resubscribes the visible symbols. "qp" carries quote keys: each one is looked up
     * in OptionalQuoteCache and copied into the product row with the same code tag. Other event
     * types are ignored.
     */
    private fun onWsMessage(p: OptionalEvent?) {
        if (p == null) return
        val d = p.nettyResponse
        if (d != null) {
            if ("connect" == d.getType()) {
                // Reconnected: subscribe the visible symbols again
                MarketSocketManager.obtainInstance(activity)
                    .subscribeCodes(getVisibleSymbols())
            } else if ("qp" == d.getType()) {
                val list = d.getSubsList()
                if (list != null) {
                    for (sub in list) {
                        val optional: Optional? = OptionalQuoteCache.getInstance().getOptional(sub)
                        // Keys with no cached quote are skipped, and so are codes with no matching
                        // row in the product adapter.
                        if (optional == null) continue
                        val productAdapter = this.productAdapter
                        val observableValues: OptionalObservable<TradeProduct>? =
                            productAdapter?.getObservableByKey(optional.getCodeTag())
                        if (null != observableValues) {
                            val observableValuesTemp = observableValues.get()
                            // Buy, sell, margin and mp are copied onto the row's object, which is
                            // then written back through set.
                            observableValuesTemp.setBuy(optional.getBuyone())
                            observableValuesTemp.setSell(optional.getSellone())
                            observableValuesTemp.setMargin(optional.getMargin())
                            observableValuesTemp.setMp(optional.getMp())
                            observableValues.set(observableValuesTemp)
                        }
                    }
                }
            }
        }
    }

    fun clearWsCodes() {
        MarketSocketManager.obtainInstance(activity).clearCodes()
    }

    fun showGuide() {
        // Posting onto the sub-type strip delays the check until after the current layout pass;
        // showGuideOnce then re-checks that the fragment is still attached.
        binding?.let { bnd ->
            bnd.rvMarketFour?.post { this.showGuideOnce() }
        }
    }


}
