/*
 * Shows a paged, filterable product list for one product type inside a ProductSelectFragment
 * parent, and keeps live quotes flowing for the rows on screen. When the view is created, the
 * fragment reads its arguments, builds the list and picks an adapter by host activity, registers
 * LiveData observers on HomeMarketVM, and then requests page 1. Each successful response rewrites
 * the sub-type selection, adds section headers on page 1, feeds the adapter and schedules a
 * websocket resubscription for the visible contracts. Quote pushes reach onOptionalEvent through a
 * lifecycle observer and update row observables only while `visible` is true. Pause, stop and
 * becoming hidden clear the subscribed codes.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import app.binding.SelectProductChildBinding
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.adapter.TradeListAdapter
import com.brilaria.xtrendlite.moudle.market.util.LocalRecordHelper
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.outterapp.util.JsBridge
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.product.activity.ProductManagerActivity
import com.brilaria.xtrendlite.moudle.product.adapter.ProductSelectAdapter
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.product.event.EmptyEventD
import com.brilaria.xtrendlite.moudle.product.event.QuoteRequestEvent
import com.brilaria.xtrendlite.moudle.product.util.ToastDialogUtil
import com.brilaria.xtrendlite.moudle.risktips.markDialogShown
import com.brilaria.xtrendlite.moudle.risktips.reportPopup
import com.brilaria.xtrendlite.moudle.risktips.shouldShowRiskTips
import com.brilaria.xtrendlite.moudle.risktips.showTextDialog
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.moudle.trade.event.AddCodeEvent
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import de.greenrobot.event.EventBus

class ProductSelectChildFragment : BaseFragment(),
PullToRefreshBase.OnRefreshListener<SwipeRecyclerView>{

    /**
     * Created in initBind and scoped to this fragment. Until then every request made through
     * `viewModel?.` is silently dropped, which is why initBind runs before initData.
     */
    var viewModel: HomeMarketVM? = null
    /**
     * A fresh mutable copy of the parent fragment's sorts, taken in initArguments.
     */
    var tabSorts: MutableList<ThreeTabSorts>? = null
    /**
     * When something assigns this adapter, each successful list load pushes the returned sub types
     * into it with view type 1.
     */
    var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null

    private var recyclerView: SwipeRecyclerView? = null
    /**
     * Assigned only when the host activity is a ProductActivity or a WebActivity. Under any other
     * host both adapters stay null, so list updates and quote pushes have nothing to apply to.
     */
    private var productAdapter: ProductSelectAdapter? = null
    private var marketAdapter: TradeListAdapter? = null

    /**
     * A null value is treated like sort type 0, both in request parameters and when deciding how a
     * remove tap is handled.
     */
    var selectedSort: ThreeTabSorts? = null

    var productType: String? = null
    var subTypes: MutableList<ThreeTabSubTypes>? = null
    /**
     * Rebuilt on every successful load and joined with commas to form the sub-type request
     * parameter, unless subTypeFilter is non-empty and this list is empty.
     */
    var selectedSubTypes: MutableList<ThreeTabSubTypes> = mutableListOf()

    var pullRefreshing = false
    /**
     * The next page to request. Clear loads reset it to 1. After a non-empty response it becomes
     * the page reported by the first product plus one; for example, a reported "3" makes the next
     * pull-up request page 4.
     */
    var page = 1
    /**
     * Set when an add is requested under ProductActivity. The next onFragmentVisible(true)
     * consumes it and skips that reload and resubscription.
     */
    var skipNextRefresh = false
    var paginationListener: EndlessScrollListener? = null
    /**
     * Gates quote-event handling and the delayed resubscription. It is set by onResume, onPause
     * and onFragmentVisible.
     */
    var visible :Boolean = false
    var marketListAdapter: TopSelectDecoration? = null
    /**
     * When non-empty and no sub types are selected, this is sent verbatim as the sub-type
     * parameter. For type "6" an empty string is replaced by "1,2,3", while null is left as it is.
     */
    var subTypeFilter: String? = null
    var tabIndex: Int = 2

    /**
     * These are set together by setOrderParams. A non-empty orderType makes onBuyClick open the
     * pending-order screen with all three values.
     */
    var orderType: String? = null
    var orderSource: String? = null
    var orderChannel: String? = null


    /**
     * Non-null only between onCreateView and onDestroyView, and every use goes through `?.`.
     */
    var binding:SelectProductChildBinding?=null

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    val tradeViewModel: AccountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }

    /**
     * Added to the fragment lifecycle in initBind. It forwards every product event to
     * onOptionalEvent, and its own visibility flag is kept in step by onFragmentVisible.
     */
    var optionalObserver: WsOptionalLifecycleObserver = object :
        WsOptionalLifecycleObserver("") {

        override fun onProductEvent(optional: OptionalEvent) {
            onOptionalEvent(optional)
        }
    }

    companion object{
        /**
         * Stores the type under the "productType" key that initArguments reads back.
         */
        fun newInstance(type: String): ProductSelectChildFragment {
            val fragment = ProductSelectChildFragment()
            val bundle = Bundle()
            bundle.putString("productType", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initArguments() {
        productType = arguments?.getString("productType")
        // The `as` cast throws unless the parent fragment is a ProductSelectFragment, so this
        // fragment must be hosted as its child.
        tabSorts = (parentFragment as ProductSelectFragment).sorts?.toMutableList()
        LogUtil2.debug(TAG, "进入当前页面的type:" + productType  + " \n tabSorts:" + tabSorts  + " ")
    }


    private fun setupRecyclerView() {

        // The add button is hidden here, but its click handler is still wired: a guest sees a
        // confirm dialog that leads to login, and a logged-in user is taken to the manager screen.
        binding?.btnOptionAdd?.visibility = View.GONE
        binding?.btnOptionAdd?.setOnClickListener {
            if (!UserInfoDao(activity).hasUser()) {
                DialogUtils.showConfirmMsgDialog(
                    activity,
                    getString(R.string.s5_78), true
                ) { _ ->
                    LoginActivity.launch(activity)
                    // Returning true from the confirm callback after launching login.
                    true
                }
                return@setOnClickListener
            }

            startActivity(Intent(activity, ProductManagerActivity::class.java))
            AnalyticsUtils.logEvent2(activity, "add_optional")
        }

        // This fragment handles both pull directions: pulling down reloads page 1 and pulling up
        // loads the page held in `page`.
        binding?.pullRefreshListOpt?.setOnRefreshListener(this)
        binding?.pullRefreshListOpt?.setPullLoadEnabled(true)
        binding?.pullRefreshListOpt?.setPullRefreshEnabled(true)
        ViewUtils2.stopScroll(binding?.pullRefreshListOpt)
        // The refreshable view is expected to be a SwipeRecyclerView; a null view leaves
        // recyclerView null and skips the rest of the setup.
        recyclerView = binding?.pullRefreshListOpt?.refreshableView as SwipeRecyclerView?

        recyclerView?.let {
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager

            // The host activity decides what add and remove taps do. Under ProductActivity they
            // change the optional list, and under WebActivity they report the contract back to the
            // page's web view.
            when (val act = activity) {
                is ProductActivity -> {
                    productAdapter = ProductSelectAdapter(act).also { adapter ->
                        it.adapter = adapter
                        adapter.listener = object :
                            ProductSelectAdapter.OnProductActionListener {
                            override fun onAddRequested(product: TradeProduct?) {
                                product?.let {
                                    // Set before the event is posted, so that when this fragment
                                    // becomes visible again it does not reload or resubscribe.
                                    skipNextRefresh = true
                                    val requestEvent = QuoteRequestEvent(
                                        it.excode,
                                        it.contract,
                                        productType
                                    )
                                    EventBus.getDefault().post(requestEvent)
                                }
                            }

                            override fun onRemoveRequested(product: TradeProduct?) {
                                // Under type "100" with the default sort, and in every other case
                                // alike, a row with isOptional == 1 is removed from the local
                                // record and the server, and any other row is saved. Each of these
                                // steps runs only after the login check passes.
                                if (("100" == productType)
                                    && (null == selectedSort || selectedSort!!.sortType == 0)
                                ) {
                                    if (product != null && product.isOptional == 1) {
                                        LogUtil2.debug(TAG, "删除自选")
                                        if (MarketListHelper
                                                .ensureLoggedIn(activity as BaseActivity, null)
                                        ) {
                                            LocalRecordHelper.removeRecord(
                                                activity,
                                                product.contract,
                                                product.fullName
                                            )
                                            // The result arrives in the deleteOptionResult
                                            // observer, which reloads page 1 on success.
                                            viewModel?.requestDeleteOptionList(product.contract)
                                        }
                                    } else {
                                        LogUtil2.debug(TAG, "点击添加 ")
                                        if (MarketListHelper
                                                .ensureLoggedIn(activity as BaseActivity, null)
                                        ) {
                                            LocalRecordHelper.saveRecord(
                                                activity,
                                                product?.contract,
                                                product?.fullName
                                            )
                                            // The result arrives in the saveOneOptionResult
                                            // observer, which reloads page 1 whether or not the
                                            // save succeeded.
                                            viewModel?.requestSaveOneOptionList(
                                                product?.contract!!,
                                                "2"
                                            )
                                            AnalyticsUtils.logEvent2(
                                                activity,
                                                ""
                                            )
                                        }
                                    }
                                } else {

                                    if (product != null && product.isOptional == 1) {

                                        LogUtil2.debug(TAG, "删除自选")

                                        if (MarketListHelper
                                                .ensureLoggedIn(activity as BaseActivity, null)
                                        ) {
                                            LocalRecordHelper.removeRecord(
                                                activity,
                                                product.contract,
                                                product.fullName
                                            )
                                            viewModel?.requestDeleteOptionList(product.contract)
                                        }
                                    } else {
                                        LogUtil2.debug(TAG, "添加自选")
                                        if (MarketListHelper
                                                .ensureLoggedIn(activity as BaseActivity, null)
                                        ) {
                                            LocalRecordHelper.saveRecord(
                                                activity,
                                                product?.contract,
                                                product?.fullName
                                            )
                                            viewModel?.requestSaveOneOptionList(
                                                product?.contract!!,
                                                "2"
                                            )
                                            AnalyticsUtils.logEvent2(
                                                activity,
                                                ""
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                is WebActivity -> {
                    productAdapter = ProductSelectAdapter(act).also { adapter ->
                        it.adapter = adapter
                        adapter.listener = object :
                            ProductSelectAdapter.OnProductActionListener {
                            // Add and remove behave the same way here: each sends a {"code":
                            // contract} callback to the host's web view and then posts
                            // EmptyEventD.
                            override fun onAddRequested(product: TradeProduct?) {
                                product?.let {
                                    val params = HashMap<String, String>()
                                    params["code"] = it.contract
                                    JsBridge.emitCallback(
                                        (activity as WebActivity).mainWebView,
                                        params
                                    )
                                    EventBus.getDefault().post(
                                        EmptyEventD()
                                    )
                                }
                            }

                            override fun onRemoveRequested(product: TradeProduct?) {
                                product?.let {
                                    val params = HashMap<String, String>()
                                    params["code"] = it.contract
                                    JsBridge.emitCallback(
                                        (activity as WebActivity).mainWebView,
                                        params
                                    )
                                    EventBus.getDefault().post(
                                        EmptyEventD()
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Creates the PaginationListener, which the next step attaches so it can load more
            // pages and resubscribe when scrolling stops.
            setScrollListener(layoutManager)

            paginationListener?.let { listener ->
                it.addOnScrollListener(listener)
            }
        }

        initEmptyView()
    }


    fun initEmptyView() {}
    /**
     * A message with what == 0 triggers a clear reload and any other message is ignored. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    var handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) {
            loadData(true, 7)
        }
        false
    }

    // 创建数据完毕，这里获取数据
    fun initData() {
        loadData(true, 1)
    }


    /**
     * A clear load resets `page` to 1 and resets the pagination listener before requesting;
     * otherwise the current `page` is requested. The `liv` value is only logged. The page size is
     * always "20", and nothing is requested while productType is null.
     */
    private fun loadData(isClear: Boolean, liv: Int) {

        if (isClear) {
            page = 1
            paginationListener?.reset(1, 20,true)
        }

        productType?.let {
            var sb = StringBuffer()

            if("6" == productType){
                 // Only an empty string is replaced; a null filter stays null and falls through to
                 // the selected sub types.
                 if(subTypeFilter?.isEmpty() == true){
                     subTypeFilter = "1,2,3"
                 }
            }

            // The explicit filter wins only while nothing is selected. For example, selected sub
            // types with productType "1" and "3" build "1,3", and an empty selection with no
            // filter builds "".
            if (!subTypeFilter.isNullOrEmpty() && selectedSubTypes.isEmpty()) {
                sb.append(subTypeFilter)
            }else{
                var index = 0
                for (subType in selectedSubTypes) {
                    if (index == 0) {
                        sb.append(subType.productType)
                    } else {
                        sb.append(",").append(subType.productType)
                    }
                    index++
                }
            }

            if("100" == productType) {
                LogUtil2.warn(TAG, "刷新列表数据  请求列表数据topLoad： $isClear")}

            LogUtil2.warn(TAG, "刷新列表数据  请求列表数据 page： $page" + " productType:" +productType+" index:"+liv)

            LogUtil2.warn(TAG, "协议带入 详情参数：HomeMarketProductFragment" + " 请求列表数据 page： $page" + " productType:" +productType+" index:"+liv +"  - sb:"+sb+" ")

            // Type "100" uses the paging request that takes the extra "2" argument; every other
            // type uses the plain page-size request.
            if("100" == productType){
                viewModel?.requestMarketProductPageSource(it, sb.toString(), selectedSort?.sortType ?: 0, "" + page,"20","2")
            }else{
                viewModel?.requestMarketProductPageSize(it, sb.toString(), selectedSort?.sortType ?: 0, "" + page,"20")
            }
        }
    }

    private fun onItemSelected(product: TradeProduct, i: Int) {
    }

    /**
     * Runs its guards in order: missing product or activity, then login (passing
     * LoginTokenCallbackEvent(6)), then isOptionalEnabled returning true, each of which stops it.
     * After that it shows the risk-tips dialog if one is due, or else opens the pending-order
     * screen in traditional mode. When neither applies, nothing happens.
     */
    fun onBuyClick(product: TradeProduct?, i: Int) {
        if (product == null) {
            return
        }
        if (activity == null) {
            return
        }

        val helper = MarketListHelper
        if (!helper.ensureLoggedIn(
                activity as BaseActivity,
                LoginTokenCallbackEvent(6)
            )
        ) {
            return
        }

        if (helper.isOptionalEnabled(activity as BaseActivity, product)) {
            return
        }

        val baseActivity = activity as BaseActivity
        if (shouldShowRiskTips(baseActivity)) {
            showTextDialog(
                baseActivity
            ) { message ->
                onItemSelected(product, i)
                // Inside the dialog callback the dialog is recorded as shown and the popup is
                // reported with code 12 and the message text. The callback then returns false.
                markDialogShown(baseActivity)
                reportPopup(
                    12,
                    baseActivity,
                    message
                )
                false
            }
        } else if (TradeHelper.isTraditionMode(activity)) {
            // A non-empty orderType passes the stored channel, type and source to the order
            // screen; otherwise the plain start is used with "2".
            if (!orderType.isNullOrEmpty()) {
                TradeCreatePendingAct.startWithChannel(
                    activity,
                    product.contract, i, orderChannel, orderType, orderSource
                )
            } else {
                TradeCreatePendingAct.start(
                    activity,
                    product.contract, i, "2"
                )
            }

        }
    }

    fun setOrderParams(orderType: String?, orderSource: String?, orderChannel: String?) {
        this.orderType = orderType
        this.orderSource = orderSource
        this.orderChannel = orderChannel
    }

    /**
     * With the default null product, the message is formatted with a null name and null times.
     */
    fun showTradingTimeDialog(product: TradeProduct? = null) {
        activity?.let {
            // 弹出普遍性浮框
            DialogHelper.showDefaultTitleSingleButtonDialog(
                it,
                resources.getString(R.string.s11_210),
                resources.getString(
                    R.string.s9_184,
                    product?.name,
                    ProductTradeTimeUtils.formatTimeSpan(
                        it,
                        product?.showStartTime, product?.showEndTime, product?.times, "~"
                    )
                ),
                resources.getString(R.string.s11_23),
                true
            ) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    /**
     * 获取当前可见索引的产品列表
     */
    fun getVisibleContracts(): String? {
        // Requires recyclerView to be present with a LinearLayoutManager; when recyclerView is
        // null, the `as` cast throws.
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
        var list: MutableList<TradeProduct>? = ArrayList()
        // When neither adapter is set, the list stays the empty ArrayList and an empty code set is
        // built.
        if(null != productAdapter) {
            list = productAdapter?.items
        }else if(null != marketAdapter){
            list = marketAdapter?.items
        }
        var nettyParam: String? = null
        if (null != list) {
            // When the whole list is on screen, every item is sent. Otherwise the visible range is
            // clamped to the list. For example, with 30 items, first 4 and last 11, items 4
            // through 11 (eight of them) are sent.
            if (firstVisibleItem == 0 && lastVisibleItem >= list.size - 1) {
                nettyParam = MarketSocketUtil.buildTradeProductCodes(list)
            } else {
                // 限制在列表范围内
                var endIdx = lastVisibleItem
                if (endIdx > list.size - 1) {
                    endIdx = list.size - 1
                }
                val dis: MutableList<TradeProduct?> = ArrayList()
                var idx = firstVisibleItem
                while (idx <= endIdx) {

                    // This guards the -1 position that LinearLayoutManager reports when nothing is
                    // visible. With an empty list, first and last are both -1, so the loop adds
                    // nothing and breaks on its first pass.
                    if ((idx >= 0) && idx < list.size) {
                        dis.add(list[idx])
                    }
                    if (idx == endIdx) {
                        break
                    }
                    idx++
                }
                nettyParam = MarketSocketUtil.buildTradeProductCodes(dis)
            }
        }

        return nettyParam
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        // Pulling down reloads from page 1.
        pullRefreshing = true
        loadData(true, 8)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        // Pulling up requests the page currently held in `page`.
        loadData(false, 9)
    }


    /**
     * Hides the loading layout, then replaces the adapter's rows when isClear is true and appends
     * them otherwise.
     */
    fun updateList(products: MutableList<TradeProduct>?, isClear: Boolean) {
        binding?.inclProg?.layoutLoading?.visibility = View.GONE

        if("100" == productType){
            LogUtil2.warn(TAG, "刷新列表数据 " + " type" + productType +  "   isClear："+isClear + " - options:"+products?.size)

        }

        if (null != productAdapter) {
            productAdapter?.appendProducts(products, isClear)
        } else if (null != marketAdapter) {
            marketAdapter?.updateProducts(products, isClear)
        }
    }

    fun onOptionalEvent(p: OptionalEvent?) {
        // Events are dropped while the fragment is hidden or not visible, so pushes for an
        // off-screen list never touch its rows.
        if (this.isHidden) {
            return
        }

        if (!visible){
        // 隐藏：不额外处理
            return
        }

        // Websocket events arrive off the UI thread, so the row updates are posted to the
        // activity's UI thread.
        activity?.runOnUiThread(Runnable {
            if (p == null) return@Runnable
            val cfmResp = p.nettyResponse
            if (cfmResp == null) {
                return@Runnable
            }

            // On a "connect" event the visible contracts are subscribed again. Heartbeat and
            // no-response events are ignored.
            if ("connect" == cfmResp.type) {
                MarketSocketManager.obtainInstance(activity)
                    .subscribeCodes(getVisibleContracts())
            } else if ("TYPE_NORES_EXTRATIME" == cfmResp.type || "RECIVE_HEART" == cfmResp.type) {
            } else if ("qp" == cfmResp.type) {
                // On a "qp" event, each key is looked up in OptionalQuoteCache, and rows tagged
                // with the cached codeTag plus "1" and plus "0" are both updated when present.
                val subsList = cfmResp.subsList
                if (subsList != null) {
                    for (key in subsList) {
                        val item = OptionalQuoteCache.getInstance().getOptional(key)
                        if (item != null && null != productAdapter) {
                            var obs = productAdapter?.getObservable(item.codeTag + "1")
                            if (obs != null) {
                                // Copies buy, sell, margin and mp onto the row's existing product,
                                // then sets the observable again so its observers redraw the row.
                                val product = obs.get() as TradeProduct
                                product.buy = item.buyone
                                product.sell = item.sellone
                                product.margin = item.margin
                                product.mp = item.mp
                                obs.set(product)
                            }

                            obs =  productAdapter?.getObservable(item.codeTag + "0")
                            if (obs != null) {
                                val product = obs.get() as TradeProduct
                                product.buy = item.buyone
                                product.sell = item.sellone
                                product.margin = item.margin
                                product.mp = item.mp
                                obs.set(product)
                            }
                        }else if (item != null && null != marketAdapter) {

                            // 行情数据 观察者模式
                            var obs = marketAdapter?.getObservableByTag(item.codeTag + "1")
                            if (obs != null) {
                                val product = obs.get() as TradeProduct
                                product.buy = item.buyone
                                product.sell = item.sellone
                                product.margin = item.margin
                                product.mp = item.mp
                                obs.set(product)
                            }

                            obs = marketAdapter?.getObservableByTag(item.codeTag + "0")
                            if (obs != null) {
                                val product = obs.get() as TradeProduct
                                product.buy = item.buyone
                                product.sell = item.sellone
                                product.margin = item.margin
                                product.mp = item.mp
                                obs.set(product)
                            }
                        }
                    }
                }

            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter,
        // without attaching to the container.
        binding = SelectProductChildBinding.inflate(layoutInflater,container,false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil2.debug(TAG, "生命周期  onViewCreated netty ")
        // The order matters: productType and tabSorts are read first, the adapter and listeners
        // come next, then the observers and viewModel, and the first request goes last, once
        // viewModel exists.
        initArguments()
        setupRecyclerView()
        initBind()
        initData()
    }

    private fun initBind() {

        lifecycle.addObserver(optionalObserver)

        viewModel = ViewModelProvider(this)[HomeMarketVM::class.java]

        // On success this shows the first toast type and posts AddCodeEvent(false, data). Page 1
        // is reloaded whatever the outcome.
        viewModel?.saveOneOptionResult?.observe(viewLifecycleOwner, Observer {

            if(it.isSuccess){
                activity?.let { act ->
                    ToastDialogUtil.showToastByType(
                        act,
                        ToastDialogUtil.typeOne
                    )
                    AddCodeEvent(false, it.data)
                        .let { addCode -> EventBus.getDefault().post(addCode) }
                }
            }
            loadData(true,2)
        })

        // Acts only on success. If the list held at most one row before the reload, the selected
        // sub types are cleared first, so the reload falls back to subTypeFilter or an empty
        // filter.
        viewModel?.deleteOptionResult?.observe(viewLifecycleOwner, Observer {

            if(it.isSuccess) {
                var list: MutableList<TradeProduct>? = ArrayList()
                if (null != productAdapter) {
                    list = productAdapter?.items
                } else if (null != marketAdapter) {
                    list = marketAdapter?.items
                }
                if((list?.size ?: 0) <= 1) {
                   selectedSubTypes.clear()
                }

                loadData(true,3)
                activity?.let { act ->
                    ToastDialogUtil.showToastByType(
                        act,
                        ToastDialogUtil.typeTwo
                    )
                    AddCodeEvent(true, it.data)
                        .let { addCode -> EventBus.getDefault().post(addCode) }
                }
            }
        })

        viewModel?.threeTabProductListLoad?.observe(viewLifecycleOwner, Observer {
            LogUtil2.warn(TAG, "协议带入 详情参数：HomeMarketProductFragment  获取股票数据" )

            // A failed result skips straight to the completion steps at the end of this observer.
            if (it.isSuccess) {

                val tabProdList = it.data
                if (tabProdList != null) {
                    // 更新子类型
                    subTypes = tabProdList.subTypes?.toMutableList()
                    subTypes?.let { types ->
                        selectedSubTypes.clear()

                        for (subType in types) {
                            if("6" == productType){
                                selectedSubTypes += subType
                            }else if (subType.isDefault == 1) {
                                selectedSubTypes.add(subType)
                            }
                        }
                        subTypeAdapter?.setDataWithViewType(types, 1)
                    }

                    val hotList = it.data?.popularSections
                    val prodList = it.data?.productList
                    prodList?.let {
                        var isTop = false
                        if (it.isNotEmpty()) {
                            val productTop = it[0]
                            // The page comes from the first product's page string and falls back
                            // to 0 when it cannot be parsed; page 1 marks the response as the top
                            // of the list.
                            page = NumberUtils.toIntOrDefault(productTop?.page, 0)
                            isTop = page == 1
                            binding?.llOptionalViewEmpty?.visibility = View.GONE

                            // Only on page 1 with a non-empty popular list are two header rows
                            // (itemType 100) inserted. tracing the insertions gives the final
                            // order: the s11_213 header, the popular items, the s13_241 header,
                            // then the products.
                            if ((hotList != null) && hotList.isNotEmpty() && page == 1) {
                                val product1 = TradeProduct()
                                product1.itemType = 100
                                product1.itemTypeName = resources.getString(R.string.s13_241)
                                it.add(0, product1)

                                for (itme in hotList){
                                    itme.isHotPro = 1
                                }

                                val product2 = TradeProduct()
                                product2.itemType = 100
                                product2.itemTypeName = resources.getString(R.string.s11_213)
                                hotList.add(0, product2)
                                it.addAll(0, hotList)
                            }
                            // Advancing past the received page makes the next pull-up or
                            // onLoadMore request the following page.
                            page++
                            recyclerView?.setFooterView(null)
                        } else {
                            isTop = page == 1
                            if (isTop) {
                                binding?.llOptionalViewEmpty?.visibility = View.VISIBLE
                            }
                        }
                        // On a top response with fewer than 20 rows, headers included, the
                        // end-of-list footer is shown. For example, 12 products, one popular item
                        // and two headers make 15 rows.
                        if (isTop && it.size < 20) {
                            recyclerView?.setFooterView(
                                LayoutInflater.from(activity).inflate(
                                    R.layout.pull_to_load_footer, recyclerView, false
                                )
                            )
                            recyclerView?.setFooterText(getString(R.string.s40_42))
                        }

                        // The top flag doubles as the clear flag, so page 1 replaces the rows and
                        // later pages append to them.
                        updateList(it,isTop)
                        // The new rows change which contracts are visible, so the quote
                        // subscription is refreshed after the delay.
                        scheduleWsResubscribe()
                    }
                } else {
                        // A success with no data empties the list and shows the empty view on page
                        // 1; on a later page it only shows the end footer.
                        if (page == 1) {
                            binding?.llOptionalViewEmpty?.visibility = View.VISIBLE
                            updateList(ArrayList(), true)
                        } else {
                            binding?.llOptionalViewEmpty?.visibility = View.GONE
                            recyclerView?.setFooterView(
                                LayoutInflater.from(activity).inflate(
                                    R.layout.pull_to_load_footer, recyclerView, false
                                )
                            )
                            recyclerView?.setFooterText(getString(R.string.s40_42))
                        }
                    }
                }
            // Runs for every result, success or failure, so the loading layout is hidden and both
            // pull indicators are released.
            binding?.inclProg?.layoutLoading?.visibility = View.GONE

            binding?.pullRefreshListOpt?.onPullDownRefreshComplete()
            binding?.pullRefreshListOpt?.onPullUpRefreshComplete()
            ViewUtils2.stopScroll(binding?.pullRefreshListOpt)
        })
    }


    fun setScrollListener(rvManager: LinearLayoutManager) {
        paginationListener = PaginationListener(rvManager, this)
    }


    /**
     * 分页监听器
     */
    class PaginationListener(
        manager: LinearLayoutManager?,
        private val fragment: ProductSelectChildFragment
    ) : EndlessScrollListener(manager) {
        /**
         * The page number passed in is only logged; the request uses the fragment's own `page`.
         */
        override fun onLoadMore(currentPage: Int) {
            LogUtil2.info(TAG, "刷新列表数据  current_page:$currentPage")
            fragment.loadData(false, 6)
        }

        /**
         * 滚动停止后重新订阅可见产品的行情
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // State 0 is RecyclerView's idle state. Once scrolling stops over a non-empty list,
            // the socket subscribes to the visible contracts, or clears its codes when there are
            // none.
            if (newState == 0 && fragment.productAdapter != null && fragment.productAdapter!!.contentItemCount > 0) {
                val licode2: String? = fragment.getVisibleContracts()
                if (StringUtils2.isEmpty(licode2)) {
                    MarketSocketManager.obtainInstance(fragment.activity).clearCodes()
                } else {
                    MarketSocketManager.obtainInstance(fragment.activity)
                        .subscribeCodes(licode2)
                }
            }else if (newState == 0 && fragment.marketAdapter != null && fragment.marketAdapter!!.contentItemCount > 0) {
                val licode2: String? = fragment.getVisibleContracts()
                if (StringUtils2.isEmpty(licode2)) {
                    MarketSocketManager.obtainInstance(fragment.activity).clearCodes()
                } else {
                    MarketSocketManager.obtainInstance(fragment.activity)
                        .subscribeCodes(licode2)
                }
            }
        }
    }



    /**
     * 停止行情推送
     */
    fun stopWsQuotes() {
        // Clears every code subscribed on the shared socket manager for this activity.
        MarketSocketManager.obtainInstance(activity).clearCodes()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil2.debug(TAG, "生命周期  HomeMarketProductFragment onDestroy  ")
    }


    override fun onResume() {
        LogUtil2.debug(TAG, "生命周期  HomeMarketProductFragment onResume  netty type:" + productType)
        super.onResume()
        // Set before the reload and the delayed resubscription, so the delayed check sees it.
        visible = true
        // Type "100" reloads page 1 on every resume; other types keep their rows.
        if("100" == productType) {
            initData()
        }
        scheduleWsResubscribe()
    }

    override fun onPause() {
        LogUtil2.debug(TAG, "生命周期  HomeMarketProductFragment onPause  netty type:" + productType)
        super.onPause()
        // Cleared before stopping quotes, so any pending resubscription or late push is ignored.
        visible = false
        stopWsQuotes()
    }

    override fun onStart() {
        super.onStart()
        LogUtil2.debug(TAG, "生命周期  HomeMarketProductFragment onStart  netty type:" + productType)
    }

    override fun onStop() {
        super.onStop()
        stopWsQuotes()
    }


    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Both the fragment flag and the observer's flag follow this callback.
        visible = isVisible
        optionalObserver.setVisible(isVisible)
        LogUtil2.info(TAG, "生命周期 netty HomeMarketProductFragment onFragmentVisible " + isVisible +"  visibleRefreshNot:"+skipNextRefresh +"  productType:"+productType)
        if (isVisible) {
            // A pending skip, set by an add request, consumes this one visible transition without
            // reloading or resubscribing.
            if (skipNextRefresh) {
                skipNextRefresh = false
                return
            }
            if("100" == productType) {
                initData()
            }
            scheduleWsResubscribe()
        } else {
            stopWsQuotes()
        }
    }



    /**
     * Waits 200 ms so the list can lay out new rows, then checks `visible` again, because it may
     * have changed during the wait. The no-argument Handler posts to the calling thread's looper,
     * which is the main thread for every caller here.
     */
    fun scheduleWsResubscribe() {
        Handler().postDelayed({
            if (!visible) return@postDelayed
            if (StringUtils2.isEmpty(getVisibleContracts())) {
                MarketSocketManager.obtainInstance(activity).clearCodes()
            } else {
                MarketSocketManager.obtainInstance(activity)
                    .subscribeCodes(getVisibleContracts())
            }
        }, 200)


    }
}
