/*
 * Shows a pageable list of tradable products for one product type, read from the fragment
 * arguments, with a horizontal row of sub-type chips, a sort dialog, pull-to-refresh, endless
 * scroll and live quote updates. User actions and visibility changes call loadData. loadData
 * resets or keeps page, joins the selected chips into a filter and asks HomeMarketVM for data. The
 * threeTabProductListRefresh observer then rebuilds the chips, sorts, list rows, footer and
 * trading-time banner, and calls subscribeDelayed so the market socket follows the rows on screen.
 * Quote pushes reach onQuoteEvent through optionalObserver and patch product fields in the
 * adapter's observables. The fields page, selectFourTags, selectSort, needShowRefreshTip,
 * fragmentVisible and the start/end times are shared between these paths. onViewCreated must build
 * the adapters before observers and the cached list use them.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.event.NetworkEvent
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.holdorder.utils.HoldOrderTabBuilder
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.adapter.TradeListAdapter
import com.brilaria.xtrendlite.moudle.market.util.LocalRecordHelper
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper
import com.brilaria.xtrendlite.moudle.market.util.PopupMenuHelper
import com.brilaria.xtrendlite.moudle.market.util.SortDialogHelper
import com.brilaria.xtrendlite.moudle.market.view.BottomFooterDecoration
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import com.brilaria.xtrendlite.moudle.product.util.ToastDialogUtil
import com.brilaria.xtrendlite.moudle.risktips.markDialogShown
import com.brilaria.xtrendlite.moudle.risktips.reportPopup
import com.brilaria.xtrendlite.moudle.risktips.shouldShowRiskTips
import com.brilaria.xtrendlite.moudle.risktips.showTextDialog
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import app.binding.FragmentHomeMarketHoldListBinding
import de.greenrobot.event.EventBus
import app.prefs.LogUtil2
import navigation.LoginNavigator

class HomeMarketHoldListFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {


    /**
     * Created in initBind. Until then every homeMarketVM?. call, including the request in
     * loadData, does nothing.
     */
    var homeMarketVM: HomeMarketVM? = null
    var accountViewModel: AccountViewModel? = null
    /**
     * Replaced only when a response carries sorts, then handed to the sort dialog as its choices.
     */
    var tabSorts: MutableList<ThreeTabSorts>? = null
    var fourTabAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var tradeListAdapter: TradeListAdapter? = null
    /**
     * Current sort choice from the dialog. While null, loadData sends sortType 0.
     */
    var selectSort: ThreeTabSorts? = null
    /**
     * Taken from the "productType" argument in initView. loadData sends no request while it is
     * null.
     */
    var productType: String? = null
    /**
     * Full chip list from the last response. switchSubType searches it to select chips by
     * productType.
     */
    var tabSubTypes: MutableList<ThreeTabSubTypes>? = null
    /**
     * Chips whose productType values loadData joins with commas into the request filter. The
     * observer rebuilds it from isDefault flags, the chip adapter replaces it on selection, and
     * resetDefaultSubType and switchSubType refill it.
     */
    var selectFourTags: MutableList<ThreeTabSubTypes> = ArrayList() //当前选中的四级分类
    var tradeListPresenter: TradeListPresenter? = null
    /**
     * Written only by selectDirection, and only when no trade presenter is showing.
     */
    var tradeDirection = 2
    /**
     * Set by a sort choice or a pull-down. showRefreshTip consumes it once, so only those
     * refreshes show the tip.
     */
    var needShowRefreshTip = false //是否显示刷新提示
    /**
     * Next page to request. loadData resets it to 1 on refresh. After a non-empty response it
     * becomes the first row's page plus one, e.g. a first row with page "3" leaves page at 4.
     */
    var page = 1
    /**
     * Set when a product detail is opened. In this class it is only read by the visibility log.
     */
    var visibleRefreshNot = false
    var scrollListener: EndlessScrollListener? = null
    /**
     * Mirrors onFragmentVisible. onQuoteEvent and onEventMainThread ignore their events while it
     * is false.
     */
    var fragmentVisible = false
    /**
     * Refreshed from HomeMarketFragment on each detail click. If the parent is another type, it
     * keeps its earlier value.
     */
    var tradeFirstGuide: String? = ""
    var topSelectDecoration: TopSelectDecoration? = null
    /**
     * Sub-type from an external jump. loadData uses it as the filter only while selectFourTags is
     * empty.
     */
    var jumpSubType: String? = null // 跳转那支股票对应二级分类
    /**
     * Together with startTime, shared by the banner and showClosedDialog. The banner code parses
     * both as millisecond timestamps, and showClosedDialog overwrites them with a product's own
     * times.
     */
    var endTime: String? = null //交易结束时间
    var startTime: String? = null //交易开始时间
    /**
     * Dialog name used when showClosedDialog gets no product. Set through updateProductName.
     */
    var productName: String? = null // 交易时间提示弹框 股票名称
    var tradeTimes: MutableList<TradeTimeConfig>? = null// 交易时间提示弹框 交易时间
    var accountSummary: AccountSummary? = null
    var enabled: Boolean = true

    var footerDecoration: BottomFooterDecoration? = null //footerView

    var binding: FragmentHomeMarketHoldListBinding? = null
    /**
     * Added to the fragment lifecycle in initBind and told about visibility in onFragmentVisible.
     * Every product event it receives is passed straight to onQuoteEvent.
     */
    var optionalObserver: WsOptionalLifecycleObserver = object : WsOptionalLifecycleObserver("行情持仓") {
        override fun onProductEvent(optional: OptionalEvent) {
            onQuoteEvent(optional)
        }
    }

    //隐藏刷新提示
    var hideTipRunnable: Runnable = Runnable {
        // The runnable may fire up to 2 seconds after posting. isAdded and the binding check turn
        // it into a no-op once the fragment or its view is gone.
        if (isAdded) {
            if (binding?.tvRefreshMsg == null) {
            } else {
                binding?.tvRefreshMsg?.visibility = View.GONE
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentHomeMarketHoldListBinding.inflate(inflater, container, false)
        LogUtil2.debug(TAG, "生命周期  onCreateView netty ")
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view. Every later access goes through binding?., so
        // callbacks that arrive afterwards do nothing instead of touching dead views.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil2.debug(TAG, "生命周期  onViewCreated netty ")

        // Order matters here. initView creates fourTabAdapter, initListener creates recyclerView,
        // tradeListAdapter and the scroll listener, and initBind then registers observers that use
        // them.
        initView()
        initListener()
        initBind()
        try {
            // Registration happens per view while unregistering happens once in onDestroy, so the
            // check stops a recreated view from registering the same instance twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Fills the chips and rows from the cached build first, so content shows before the first
        // network response. It needs both adapters, hence it runs last.
        initHoldListBuild()

    }

    private fun initBind() {

        // Added to the fragment lifecycle, not the view lifecycle, so it is added again each time
        // the view is recreated.
        lifecycle.addObserver(optionalObserver)

        // Scoped to the fragment, so the view models and their pending results outlive a recreated
        // view.
        homeMarketVM = ViewModelProviders.of(this).get(HomeMarketVM::class.java)
        accountViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)

        // Observed with viewLifecycleOwner, so these callbacks stop at onDestroyView and are
        // registered again by the next onViewCreated.
        homeMarketVM?.saveOneOptionResult?.observe(
            viewLifecycleOwner
        ) { response ->
            if (response.isSuccess) {
                val activity = activity
                if (activity != null) {
                    ToastDialogUtil.showToastByType(activity, ToastDialogUtil.typeOne)
                }
            }
            // The list is reloaded after every add-optional result, successful or not. The toast is
            // only shown on success.
            loadData(true, 2)
        }


        homeMarketVM?.deleteOptionResult
            ?.observe(
                viewLifecycleOwner
            ) { response ->

                if (response.isSuccess) {
                    // Only a successful optional removal reloads the list, so the isOptional
                    // flags and long-press menus match the server.
                    loadData(true, 3)

                    val activity = activity
                    if (activity != null) {
                        ToastDialogUtil.showToastByType(activity, ToastDialogUtil.typeTwo)
                    }
                }
            }


        // Handles both first-page and load-more responses. page still being 1 is what tells them
        // apart.
        homeMarketVM?.threeTabProductListRefresh?.observe(viewLifecycleOwner) { response ->

            if (response.isSuccess) {//业务成功
                val data = response.data
                if (data != null) {

                    val subTypes = data.subTypes
                    // Keeps a copy for switchSubType before the selection is rebuilt.
                    tabSubTypes = subTypes?.toMutableList()

                    subTypes?.run {

                        // The selection is rebuilt from the server's isDefault == 1 flags on every
                        // response. A chip picked locally stays selected only if the server marks
                        // it default again.
                        selectFourTags.clear()
                        forEach {
                            if (it.isDefault == 1) {//选中的条目
                                selectFourTags.add(it)
                            }
                        }

                        fourTabAdapter?.setDataWithViewType(this, 1)
                    } ?: run {


                        // A response without sub-types falls back to the single default chip.
                        resetDefaultSubType()
                    }


                    val sorts = data.sorts
                    sorts?.run {
                        // When a response has no sorts, the previous tabSorts stay in place.
                        tabSorts = sorts.toMutableList()
                    }


                    LogUtil2.debug(
                        TAG,
                        "进入当前页面的type:${productType} \n tabSorts:${tabSorts} "
                    )


                    val popularSections = response.data?.popularSections

                    val productList = response.data?.productList

                    productList?.let { list ->
                        val isClear = page == 1
                        // The empty view is shown only for an empty first page. An empty later
                        // page just hides it.
                        if (isClear && list.isEmpty()) {
                            binding?.llOptionalViewEmpty?.visibility = View.VISIBLE //没有数据

                        } else {
                            binding?.llOptionalViewEmpty?.visibility = View.GONE
                        }
                        if (list.isNotEmpty()) {
                            val product = list[0]
                            page = NumberUtils.toInt(product?.page, 0)
                            // Only on the first page are popular rows put above the list. After
                            // both inserts the order is: hot-tag header, popular rows flagged
                            // isHotPro, s13_241 header, regular rows. Both headers use itemType
                            // 100.
                            if (!popularSections.isNullOrEmpty() && page == 1) {
                                val tradeProduct = TradeProduct()
                                tradeProduct.itemType = 100
                                tradeProduct.itemTypeName =
                                    resources.getString(R.string.s13_241)
                                list.add(0, tradeProduct)

                                popularSections.forEach { it.isHotPro = 1 }

                                val hotTagItem = TradeProduct()
                                hotTagItem.itemType = 100
                                hotTagItem.itemTypeName = resources.getString(R.string.s11_213)
                                popularSections.add(0, hotTagItem)
                                list.addAll(0, popularSections)
                            }
                            page++
                            recyclerView?.setFooterView(null)
                        }


                        // The size counts inserted header and popular rows too. For example 15
                        // products plus 3 popular rows plus 2 headers make 20, so no end footer is
                        // shown.
                        if (isClear && list.size < 20) {
                            recyclerView?.setFooterView(
                                LayoutInflater.from(activity)
                                    .inflate(R.layout.pull_to_load_footer, recyclerView, false)
                            )
                            recyclerView?.setFooterText(getString(R.string.s22_38))
                        }
                        setListData(list, isClear)
                        // Subscribes only after the adapter holds the new rows, so
                        // getSubscribeCodes reads the new visible items.
                        subscribeDelayed()
                    } ?: run {
                        // A missing product list is treated as an empty first page.
                        binding?.llOptionalViewEmpty?.visibility = View.VISIBLE //没有数据
                        setListData(ArrayList(), true)
                        subscribeDelayed()
                    }


                    LogUtil2.debug(
                        TAG,
                        "开始时间 1  startTime:${data.startTime}  end:${data.endTime}"
                    )

                    // When isClosed is 1 and both times are valid, the banner depends on whether
                    // now lies strictly between them. For example start 1000, end 2000, now 1500
                    // takes the first style. Unparsable times become 0, so now is never below the
                    // end and the second style is used.
                    if (1 == data.isClosed) {

                        if (StringUtils2.isValid(data.startTime) && StringUtils2.isValid(data.endTime)) {

                            LogUtil2.debug(TAG, "开始时间 2")
                            binding?.tvMarketTradeTime?.visibility = View.VISIBLE
                            binding?.tvMarketFourBottomView?.visibility = View.GONE


                            endTime = data.endTime
                            startTime = data.startTime

                            val currentTimeMillis =
                                System.currentTimeMillis()

                            if (currentTimeMillis > NumberUtils.toLong(data.startTime, 0L) && currentTimeMillis < NumberUtils.toLong(
                                    data.endTime, 0L
                                )
                            ) {
                                // Inside the window the span is formatted into s11_211 with the
                                // merket_trade_status_can icon and the theme text color.
                                val time =
                                    ProductTradeTimeUtils.formatTimeSpan(
                                        requireContext(),
                                        startTime,
                                        endTime,
                                        data.times,
                                        "~"
                                    )

                                binding?.tvMarketTradeTime?.text = String.format(
                                    requireContext().resources.getString(R.string.s11_211),
                                    time
                                )
                                binding?.tvMarketTradeTime?.setCompoundDrawablesWithIntrinsicBounds(
                                    requireContext().resources.getDrawable(R.drawable.merket_trade_status_can),
                                    null,
                                    null,
                                    null
                                )
                                binding?.tvMarketTradeTime?.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.color_252C58_or_F2F4F7
                                    )
                                )
                            } else {

                                // Outside the window the same span goes into s9_183 with the
                                // cannot icon and color_fdb008.
                                val time = ProductTradeTimeUtils.formatTimeSpan(
                                    requireContext(),
                                    startTime,
                                    endTime,
                                    data.times,
                                    "~"
                                )

                                binding?.tvMarketTradeTime?.text = String.format(
                                    requireContext().resources.getString(R.string.s9_183),
                                    "$time"
                                )
                                binding?.tvMarketTradeTime?.setCompoundDrawablesWithIntrinsicBounds(
                                    requireContext().resources.getDrawable(R.drawable.merket_trade_status_cannot),
                                    null,
                                    null,
                                    null
                                )
                                binding?.tvMarketTradeTime?.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.color_fdb008
                                    )
                                )
                            }


                        } else if (page == 2) {
                            // Reached when isClosed is 1 but a time is missing or invalid. page is
                            // 2 only after rows reporting page 1 were just loaded, so later pages
                            // leave the banner alone.
                            binding?.tvMarketTradeTime?.visibility = View.GONE
                            binding?.tvMarketFourBottomView?.visibility = View.VISIBLE
                            LogUtil2.debug(TAG, "开始时间 3")
                        }


                    } else if (2 == data.isClosed) {

                        // When isClosed is 2 the closed style is always used, with no time-window
                        // check.
                        binding?.tvMarketTradeTime?.visibility = View.VISIBLE
                        binding?.tvMarketFourBottomView?.visibility = View.GONE
                        endTime = data.endTime
                        startTime = data.startTime
                        val time =
                            ProductTradeTimeUtils.formatTimeSpan(requireContext(), startTime, endTime, data.times, "~")

                        binding?.tvMarketTradeTime?.text = String.format(
                            requireContext().resources.getString(R.string.s9_183),
                            "$time"
                        )
                        binding?.tvMarketTradeTime?.setCompoundDrawablesWithIntrinsicBounds(
                            requireContext().resources.getDrawable(R.drawable.merket_trade_status_cannot),
                            null,
                            null,
                            null
                        )
                        binding?.tvMarketTradeTime?.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_fdb008
                            )
                        )


                    } else if (page == 2) {
                        // For any other isClosed value the banner is swapped back for the bottom
                        // view, again only after a first page.
                        binding?.tvMarketTradeTime?.visibility = View.GONE
                        binding?.tvMarketFourBottomView?.visibility = View.VISIBLE
                        LogUtil2.debug(TAG, "开始时间 3")
                    }
                } else {
                    // A successful response without data empties the list on the first page, or
                    // shows the end footer on later pages. Either way the chips fall back to the
                    // default.
                    if (page == 1) {
                        binding?.llOptionalViewEmpty?.visibility = View.VISIBLE //没有数据
                        setListData(ArrayList(), true)
                    } else {
                        binding?.llOptionalViewEmpty?.visibility = View.GONE
                        recyclerView?.setFooterView(
                            LayoutInflater.from(activity)
                                .inflate(R.layout.pull_to_load_footer, recyclerView, false)
                        )
                        recyclerView?.setFooterText(getString(R.string.s22_38))
                    }
                    resetDefaultSubType()
                }
            }

            // Runs for failed responses as well, so the loading view and both pull-to-refresh
            // spinners always stop.
            binding?.includeProgressbar?.layoutLoading?.visibility = View.GONE
            binding?.pullRefreshListOpt?.onPullDownRefreshComplete()
            binding?.pullRefreshListOpt?.onPullUpRefreshComplete()

            ViewUtils2.setLastUpdateTime(binding?.pullRefreshListOpt)
        }
    }

    /**
     * 从缓存加载持仓列表数据
     */
    private fun initHoldListBuild() {
        // The null check means nothing is shown from cache when the builder has no list.
        val list = HoldOrderTabBuilder.getInstance().buildTabList(context)
        if (list != null) {
            fourTabAdapter?.setDataWithViewType(list.subTypes, 1)
            binding?.includeProgressbar?.layoutLoading?.visibility = View.GONE
            tradeListAdapter?.updateProducts(list.productList, true)
        }
    }

    //延迟200毫秒订阅可见品种的行情
    fun subscribeDelayed() {
        // Handler() uses the calling thread's looper. Both callers run on the main thread. The 200
        // ms delay gives the list time to lay out new rows before visible positions are read.
        Handler().postDelayed({
            // A null or empty code string clears every socket subscription instead of sending an
            // empty subscribe.
            if (StringUtils2.isEmpty(getSubscribeCodes())) {
                MarketSocketManager.getInstance().clearCodes()
            } else {
                MarketSocketManager.getInstance().subscribeCodes(getSubscribeCodes())
            }
        }, 200)
    }

    /**
     * Called from the risk-tip dialog when the user is not logged in. It only records the
     * direction, and not while the trade presenter is showing.
     */
    @Deprecated(message = "This method is deprecated")
    private fun selectDirection(product: TradeProduct?, direction: Int) {
        val presenter = tradeListPresenter
        if (presenter != null) {
            if (presenter.isShowing()) {
                return
            }
        }
        if (product != null) {
            tradeDirection = direction
        }
    }

    /**
     * Each time the page becomes visible, it reloads from page 1 and resubscribes. When hidden, it
     * hides the tip, clears socket codes and cancels the pending hide runnable.
     */
    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        fragmentVisible = visible
        optionalObserver.setVisible(visible)
        LogUtil2.info(TAG, "生命周期 netty HoldList onFragmentVisible $visible  visibleRefreshNot:${visibleRefreshNot}  productType:$productType")
        if (visible) {
            initData()
            subscribeDelayed()
        } else {
            hideRefreshTip()
            unsubscribeMarket()

            binding?.tvRefreshMsg?.removeCallbacks(hideTipRunnable)
        }

    }

    fun initData() {
        // The second argument of loadData is used only in its log line.
        loadData(true, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil2.debug(TAG, "生命周期  HoldList onDestroy  ")

        try {
            // Paired with the guarded register in onViewCreated. Failures are only printed.
            EventBus.getDefault().unregister(this)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun initView() {
        val bundle = arguments
        // Same key that newInstance writes.
        val type = bundle?.getString("productType")
        productType = type

        if (type != null) {
            // Only productType "105" switches on the chip row, sort button, bottom view and add
            // button. Other types keep the layout defaults.
            initTabVisibility(type)
        }

        binding?.rvMarketFour?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MarketFourAdapter<ThreeTabSubTypes>(ArrayList())
        fourTabAdapter = adapter
        binding?.rvMarketFour?.adapter = adapter

        fourTabAdapter?.listener = object : MarketFourAdapter.SelectionListener {
            override fun onSelectionChanged(position: Int, obj: MutableList<ThreeTabSubTypes>, fourTab: ThreeTabSubTypes) {

                // The adapter hands over its whole current selection list, and that list itself
                // becomes selectFourTags.
                selectFourTags = obj

                LogUtil2.logError(TAG, "四级tab选中数据切换 position:${position} selectFourTag:${selectFourTags} ")

                // Any chip change restarts from page 1 with the new filter.
                loadData(true, 4)
            }

            override fun onUpdateRead(position: Int, fourTab: ThreeTabSubTypes) {}
        }

    }

    private fun initListener() {

        // Logged-out users are sent to login. Otherwise the "trade" route opens with productType
        // "100".
        binding?.btnOptionAdd?.setOnClickListener {
            if (!TradeHelper.isLogin(context)) {
                LoginNavigator.navigateToLogin(context)
            } else {
                val map = HashMap<String, String>()
                map["productType"] = "100"
                SchemeRouter.openUrlWithParams(context, "trade", map)
            }
        }

        binding?.tvMarketSort?.setOnClickListener {
            // The callback stores the chosen sort, asks for the refresh tip and reloads page 1.
            // Only sortType 1, 2 and 3 log their own analytics event, while "sort_trade" is logged
            // on every button click.
            SortDialogHelper.showSortDialog(activity, tabSorts, selectSort) { position, obj ->
                LogUtil2.debug(TAG, "点击了某一个排序对象：position:$position - obj:$obj")
                selectSort = obj as ThreeTabSorts?
                needShowRefreshTip = true
                loadData(true, 5)
                val sortType = selectSort?.sortType
                if (sortType == 1) {
                    AnalyticsUtils.onEvent(activity, "highest_trading_volume_sort_market_trade")
                } else if (sortType == 2) {
                    AnalyticsUtils.onEvent(activity, "highest_volatility_sort_market_trade")
                } else if (sortType == 3) {
                    AnalyticsUtils.onEvent(activity, "chg_advances_sort_market_trade")
                }
            }
            AnalyticsUtils.onEvent(activity, "sort_trade")
        }



        //下拉列表
        binding?.pullRefreshListOpt?.setOnRefreshListener(this)
        // Pull-up also loads the next page, alongside the EndlessScrollListener's onLoadMore.
        binding?.pullRefreshListOpt?.setPullLoadEnabled(true)
        binding?.pullRefreshListOpt?.setPullRefreshEnabled(true)
        ViewUtils2.setLastUpdateTime(binding?.pullRefreshListOpt)
        // The refreshable view is cast to SwipeRecyclerView, which the footer calls and the scroll
        // listeners below rely on.
        recyclerView = binding?.pullRefreshListOpt?.getRefreshableView() as SwipeRecyclerView?
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reports to the parent whether the list is at its top, meaning it cannot scroll
                // further up.
                if (parentFragment is HomeMarketFragment) {
                    (parentFragment as HomeMarketFragment).updateQuickModelFlag(!this@HomeMarketHoldListFragment.recyclerView!!.canScrollVertically(-1))
                }

            }
        })

        recyclerView?.apply {
            val manager = LinearLayoutManager(context)
            layoutManager = manager


            //列表item间隔
            val decoration = TopSelectDecoration(context, 3)
            topSelectDecoration = decoration
            decoration.setDrawable(
                SizedColorDrawable(context.resources.getColor(R.color.color_F2F3F9_or_33363E), 2)
            )
            addItemDecoration(decoration)

            //列表底部装饰
            footerDecoration = BottomFooterDecoration(false)
            // The bottom decoration's drawing is switched per load in setListData.
            recyclerView?.addItemDecoration(footerDecoration!!)

            tradeListAdapter = TradeListAdapter(activity)
            adapter = tradeListAdapter
            tradeListAdapter?.listener = (object : TradeListAdapter.TradeListListener {
                override fun onSellClick(item: TradeProduct?) {

                    // Sell clicks pass direction 2 and buy clicks pass 1. onTradeClick hands the
                    // value unchanged to TradeCreatePendingAct or selectDirection.
                    onTradeClick(item, 2)
                }

                override fun onBuyClick(item: TradeProduct?) {
                    onTradeClick(item, 1)
                }

                override fun onInfoClick(item: TradeProduct?) {
                    AnalyticsUtils.onEvent(activity, "click_moon_closed")
                    showClosedDialog(item)
                }

                override fun onDetailClick(item: TradeProduct?) {
                    // With no guide text the detail opens with excode and contract. Otherwise it
                    // opens with the contract plus a bundle holding the guide under
                    // "tradeFirstGuide".
                    item?.run {
                        visibleRefreshNot = true

                        if (parentFragment is HomeMarketFragment) {
                            tradeFirstGuide = (parentFragment as HomeMarketFragment).getTradeGuide()
                        }
                        if (tradeFirstGuide.isNullOrEmpty()) ProductActivity.start(
                            activity,
                            item.excode,
                            item.contract
                        )
                        else ProductActivity.startWithBundle(
                            activity, item.contract, Bundle().apply {
                                putString("tradeFirstGuide", tradeFirstGuide)
                            }
                        )

                    }
                }

                override fun onItemLongClick(index: Int, view: View?, item: TradeProduct) {
                    LogUtil2.debug(
                        TAG,
                        "长按数据：  position:$index  optional:$item  长按当前分类 selectSortType:${selectSort} "
                    )


                    // Rows with isOptional == 1 get a delete menu, others an add menu. Both
                    // require login. The local record is updated before the server request, and
                    // the VM result observers in initBind then reload the list.
                    if (item.isOptional == 1) {
                        PopupMenuHelper.showDeleteMenu(view) {
                            LogUtil2.debug(TAG, "删除自选")
                            if (MarketListHelper.ensureLoggedIn(activity as BaseActivity, null)) {
                                LocalRecordHelper.removeRecord(activity, item.contract, item.fullName)
                                homeMarketVM?.requestDeleteOptionList(item.contract)
                            }
                        }
                    } else {
                        PopupMenuHelper.showAddMenu(view) {
                            LogUtil2.debug(TAG, "添加自选")
                            if (MarketListHelper.ensureLoggedIn(activity as BaseActivity, null)) {
                                LocalRecordHelper.saveRecord(activity, item.contract, item.fullName)
                                homeMarketVM?.requestSaveOneOptionList(item.contract, "2")
                                AnalyticsUtils.onEvent(activity, "add_favourite_trade")
                            }
                        }
                    }
                }
            })

            // Uses the same manager as the list, so the listener's position checks match what is
            // on screen.
            initScrollListener(manager)
            scrollListener?.let {
                addOnScrollListener(it)
            }
        }
        initExtra()
    }

    fun initExtra() {}

    private fun initTabVisibility(productType: String) {

        // Only this one type value changes visibility here.
        if (productType == "105") {
            binding?.rvMarketFour?.visibility = View.VISIBLE
            binding?.tvMarketSort?.visibility = View.VISIBLE
            binding?.tvMarketTradeTime?.visibility = View.GONE
            binding?.tvMarketFourBottomView?.visibility = View.VISIBLE
            binding?.btnOptionAdd?.visibility = View.VISIBLE
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        // Pull-down is one of two paths, with sort selection, that show the refresh tip after
        // reloading page 1.
        needShowRefreshTip = true
        loadData(true, 8)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        // Requests the current page without resetting it, so the observer appends the rows.
        loadData(false, 9)
    }

    private fun loadData(isRefresh: Boolean, type: Int) {

        if (isRefresh) {
            page = 1
            // The endless-scroll listener is rewound together with page, so its load-more tracking
            // restarts for the fresh list.
            scrollListener?.reset(1, 20, true)
        }

        productType?.let {

            val sb = StringBuffer()
            // Chips win over jumpSubType. Tags "a" and "b" give "a,b". No tags with jumpSubType
            // "x" give "x". No tags and no jumpSubType give "".
            if (jumpSubType.isNullOrEmpty() || selectFourTags.isNotEmpty()) {
                selectFourTags.apply {
                    forEachIndexed { index, bean ->
                        if (index == 0) {

                            sb.append(bean.productType)
                        } else {
                            sb.append(",")
                            sb.append(bean.productType)
                        }
                    }
                }
            } else {
                sb.append(jumpSubType)
            }


            LogUtil2.logError(
                TAG,
                "trade/product/hold/list  >>  page:$page productType:$productType index:$type  - sb:${sb} "
            )

            // Sends sortType 0 when no sort is chosen, the page as a string, and an empty last
            // argument.
            homeMarketVM?.requestMarketThreeTabHoldLis(
                it,
                sb.toString(),
                selectSort?.sortType ?: 0,
                "$page", ""
            )
        }
    }


    fun setListData(
        optionals: List<TradeProduct>?,
        isClear: Boolean
    ) {
        binding?.includeProgressbar?.layoutLoading?.visibility = View.GONE
        LogUtil2.logError(TAG, "刷新列表数据  type${productType}   isClear：$isClear - options:${optionals?.size}")

        // isClear is forwarded so the adapter either replaces its rows or adds to them.
        tradeListAdapter?.updateProducts(optionals, isClear)

        //刷新完成，准备加载界面消失
        showRefreshTip()


        // Empty-state and add-button texts follow the login state and are refreshed on every load.
        if (TradeHelper.isLogin(context)) {
            binding?.tvMarketMsg?.text = resources.getString(R.string.s5_355)
            binding?.btnOptionAdd?.text = resources.getString(R.string.s5_116)
        } else {
            binding?.tvMarketMsg?.text = resources.getString(R.string.s5_356)
            binding?.btnOptionAdd?.text = resources.getString(R.string.s1_1)
        }


        footerDecoration?.setHeightForClear(context, isClear)

        // Fewer than 20 rows, or none, draws the bottom view. For example 12 rows gives true and
        // 20 rows gives false.
        if (optionals == null || 20 > optionals.size) {
            // 没满
            footerDecoration?.setDrawBottomView(true)
        } else {
            footerDecoration?.setDrawBottomView(false)
        }


    }

    /**
     * The checks run in order: a product, an attached activity, login, then isOptionalEnabled. Any
     * failed check stops the trade flow.
     */
    fun onTradeClick(product: TradeProduct?, direction: Int) {
        if (product == null) {
            return
        }
        if (activity == null) {
            return
        }
        if (!MarketListHelper.ensureLoggedIn(activity as BaseActivity, LoginTokenCallbackEvent(6))) {
            return
        }
        if (MarketListHelper.isOptionalEnabled(activity as BaseActivity, product)) {
            return
        }
        val baseActivity = activity as? BaseActivity
        if (baseActivity != null) {
            // When risk tips are due, the order screen opens only from the dialog callback. The
            // callback then marks the dialog shown and reports it, and returns false.
            if (shouldShowRiskTips(baseActivity)) {
                showTextDialog(baseActivity) { message ->
                    if (TradeHelper.isLoggedIn(activity)) {
                        TradeCreatePendingAct.start(activity, product.contract, direction, "1")
                    } else {
                        selectDirection(product, direction)
                    }
                    markDialogShown(baseActivity)
                    reportPopup(12, baseActivity, message)
                    false
                }
            } else if (TradeHelper.isLoggedIn(activity)) {
                // Without risk tips the order screen opens directly, but only when
                // TradeHelper.isLoggedIn holds.
                TradeCreatePendingAct.start(activity, product.contract, direction, "1")
            }
        }
    }

    //恢复默认的四级分类
    fun resetDefaultSubType() {
        // Replaces the selection with one locally built chip labeled s22_55 with productType
        // "104", and shows only that chip.
        selectFourTags.clear()
        val string = resources.getString(R.string.s22_55)
        val types = ThreeTabSubTypes(string, "104", 0L, 0L, 1, 1, "0")
        selectFourTags.add(types)
        fourTabAdapter?.setDataWithViewType(selectFourTags, 1)
    }

    /**
     * A product argument overwrites the shared name source, start/end times and trade times, so
     * the banner fields change too. Without one, the dialog reuses the last banner times and
     * productName.
     */
    fun showClosedDialog(tradeProduct: TradeProduct? = null) {//交易弹框 股票名称

        var name = productName
        if (tradeProduct != null) {
            name = tradeProduct.name
            endTime = tradeProduct.showEndTime
            startTime = tradeProduct.showStartTime
            tradeTimes = tradeProduct.times
        }

        AnalyticsUtils.onEvent(activity, "show_closed_dialog")
        activity?.let {
            DialogHelper.showDefaultTitleSingleButtonDialog(
                activity,
                resources.getString(R.string.s11_210),
                resources.getString(
                    R.string.s9_184,
                    name,
                    ProductTradeTimeUtils.formatTimeSpan(
                        it, startTime, endTime, tradeTimes, "~"
                    )
                ),
                resources.getString(R.string.s11_23),
                true) { dialog, _ ->

                dialog.dismiss()
                AnalyticsUtils.onEvent(activity, "click_know_closed_dialog")
            }
        }
    }


    /**
     * 显示刷新提示，2秒后隐藏
     */
    fun showRefreshTip() {
        // Removing the old callback restarts the 2-second timer. A refresh at 0 s and another at
        // 1.5 s hide the tip at 3.5 s.
        if (needShowRefreshTip) {
            binding?.tvRefreshMsg?.visibility = View.VISIBLE
            binding?.tvRefreshMsg?.removeCallbacks(hideTipRunnable)
            binding?.tvRefreshMsg?.postDelayed(hideTipRunnable, 2000)
            needShowRefreshTip = false
        }
    }

    /**
     * 隐藏刷新提示
     */
    fun hideRefreshTip() {

        // After onDestroyView the binding is null and nothing is changed.
        if (binding?.tvRefreshMsg == null) {
        } else {
            binding?.tvRefreshMsg?.visibility = View.GONE
        }
    }

    /**
     * Selects every known chip whose productType equals subType. If none match, or no chips are
     * loaded yet, selectFourTags is empty and loadData filters by jumpSubType instead.
     */
    fun switchSubType(subType: String) {
        jumpSubType = subType
        LogUtil2.debug(
            TAG,
            "协议带入 跳转股票位置： productType:${productType}  -  subType:${subType} -- ${tabSubTypes}"
        )
        selectFourTags.clear()
        tabSubTypes?.forEach { fourB ->
            if (subType == fourB.productType) {
                selectFourTags.add(fourB)
            }
        }

        loadData(true, 0)
    }

    fun unsubscribeMarket() {
        // Clears all codes in the shared MarketSocketManager instance, not just this list's codes.
        MarketSocketManager.getInstance().clearCodes()

    }

    fun updateProductName(name: String?) {
        productName = name
    }


    /**
     * 处理行情推送
     */
    fun onQuoteEvent(event: OptionalEvent?) {
        // Pushes are dropped while the fragment is hidden or not the visible page, so off-screen
        // rows are not patched.
        if (isHidden) {
            return
        }
        if (!fragmentVisible) {//当前切换的fragment页面 未显示，不接收推送回来的数据
            return
        }
        // The UI work is posted to the main thread. Events without a nettyResponse end here.
        activity?.runOnUiThread {
            val response = event?.nettyResponse ?: return@runOnUiThread

            // On "connect" the visible codes are subscribed again. The heartbeat and extra-time
            // types are ignored.
            if ("connect" == response.type) {
                //连接成功
                MarketSocketManager.getInstance()
                    .subscribeCodes(getSubscribeCodes())

            } else if ("TYPE_NORES_EXTRATIME" == response.type) {
            } else if ("RECIVE_HEART" == response.type) {
            } else if ("qp" == response.type) {

                // Each pushed code is looked up in OptionalQuoteCache. Codes with no cached quote
                // are skipped.
                response.subsList?.forEach {
                    val productOptional = OptionalQuoteCache.getInstance().getOptional(it)

                    // A showing trade presenter gets the quote only when its product code matches
                    // this quote's code.
                    val presenter = tradeListPresenter
                    if (presenter != null && productOptional != null) {
                        if (presenter.isShowing()) {
                            if (tradeListPresenter?.getProductCode()?.isNotEmpty() == true) {
                                if (productOptional.productCode.equals(tradeListPresenter?.getProductCode())) {
                                    tradeListPresenter?.setOptionalData(productOptional)
                                }
                            }
                        }
                    }

                    if (productOptional != null) {
                        if (tradeListAdapter != null) {

                            // A product may be registered under codeTag+"1" and codeTag+"0". Both
                            // get the same buy, sell, margin and mp values, and set() is called
                            // again so bound rows refresh.
                            val buyObservable = tradeListAdapter?.getObservableByTag(productOptional.codeTag + "1")
                            if (buyObservable != null) {
                                val tmpProduct = buyObservable.get() as TradeProduct
                                tmpProduct.buy = productOptional.buyone
                                tmpProduct.sell = productOptional.sellone
                                tmpProduct.margin = productOptional.margin
                                tmpProduct.mp = productOptional.mp
                                buyObservable.set(tmpProduct)
                            }

                            val sellObservable = tradeListAdapter?.getObservableByTag(productOptional.codeTag + "0")
                            if (sellObservable != null) {
                                val tmpProduct = sellObservable.get() as TradeProduct
                                tmpProduct.buy = productOptional.buyone
                                tmpProduct.sell = productOptional.sellone
                                tmpProduct.margin = productOptional.margin
                                tmpProduct.mp = productOptional.mp
                                sellObservable.set(tmpProduct)
                            }
                        }
                    }
                }
            }
        }
    }

    /** 返回当前可见品种的订阅串 **/
    fun getSubscribeCodes(): String? {

        // Returns null before initListener has set up the list.
        recyclerView ?: return null

        val layoutManager = recyclerView?.layoutManager
        val moreFooterPosition = 0

        // The cast relies on the LinearLayoutManager set in initListener.
        val manager = layoutManager as LinearLayoutManager
        var firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        var lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        val datas = tradeListAdapter?.items

        datas?.let {

            // When the list starts at index 0 and the last visible index reaches the end, all
            // items are sent. For example 5 items with visible range 0..4 send all 5.
            if (firstVisibleItemPosition == moreFooterPosition && lastVisibleItemPosition >= datas.size - 1) {

                return MarketSocketUtil.buildTradeProductCodes(datas)
            } else {
                // Otherwise the end is clamped to the last item, and indices outside the data are
                // skipped. This covers the -1 returned when nothing is visible.
                if (lastVisibleItemPosition > datas.size - 1) {
                    lastVisibleItemPosition = datas.size - 1
                }
                val tojsonList: MutableList<TradeProduct> = ArrayList()
                for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                    if (index < 0 || index >= datas.size) {
                        continue
                    }
                    val item = datas[index]
                    tojsonList.add(item)
                }

                return MarketSocketUtil.buildTradeProductCodes(tojsonList)
            }

        }
        return null
    }

    fun initScrollListener(rvManager: LinearLayoutManager) {
        // onLoadMore appends the next page. When scrolling stops, it resubscribes to the visible
        // codes, but only while the adapter has content rows.
        scrollListener = object : EndlessScrollListener(rvManager) {
            /**
             * 加载下一页
             */
            override fun onLoadMore(currentPage: Int) {
                LogUtil2.info(EndlessScrollListener.TAG, "刷新列表数据  current_page:$currentPage")
                loadData(false, 6)
            }

            /**
             * 滚动停止后重新订阅可见品种
             */
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && tradeListAdapter != null) {

                    if (tradeListAdapter!!.getContentItemCount() > 0) {
                        val contract = getSubscribeCodes() //品种code
                        if (StringUtils2.isEmpty(contract)) {
                            MarketSocketManager.getInstance().clearCodes()
                        } else {
                            MarketSocketManager.getInstance().subscribeCodes(contract)
                        }
                    }
                }
            }
        }
    }

    fun onEventMainThread(event: NetworkEvent?) {
        // EventBus main-thread handler. On a NetworkEvent it rebinds the visible rows, but only
        // while attached and visible.
        if (isAdded && !isDetached && fragmentVisible) {
            val rv = recyclerView
            if (rv != null) {
                val layoutManager = rv.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()
                    var lastPosition = layoutManager.findLastVisibleItemPosition()
                    // NO_POSITION means no rows are laid out, so there is nothing to rebind.
                    if (firstPosition == RecyclerView.NO_POSITION) return

                    // RecyclerView rejects notify calls during a layout pass, so in that case the
                    // update is posted. For example visible rows 3..7 give a count of 5 starting
                    // at 3.
                    if (recyclerView?.isComputingLayout == true) {
                        recyclerView?.post {
                            tradeListAdapter?.notifyItemRangeChanged(
                                firstPosition,
                                lastPosition - firstPosition + 1
                            )
                        }
                    } else {
                        tradeListAdapter?.notifyItemRangeChanged(firstPosition, lastPosition - firstPosition + 1)
                    }

                }
            }
        }

    }

    companion object {
        /**
         * Stores the type under the "productType" key that initView reads.
         */
        fun newInstance(type: String): HomeMarketHoldListFragment {
            val fragment = HomeMarketHoldListFragment()
            val bundle = Bundle()
            bundle.putString("productType", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
