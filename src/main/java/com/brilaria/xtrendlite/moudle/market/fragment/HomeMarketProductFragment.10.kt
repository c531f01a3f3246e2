package com.brilaria.xtrendlite.moudle.market.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.event.NetworkEvent
import com.brilaria.xtrendlite.event.RefreshState
import com.brilaria.xtrendlite.moudle.home.MainActivity
import com.brilaria.xtrendlite.moudle.home.util.GuideOverlayHelper
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent
import com.brilaria.xtrendlite.moudle.market.util.MarketListHelper
import com.brilaria.xtrendlite.moudle.market.view.EndlessScrollListener
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.me.vm.NoviceGuideBubbleVm
import com.brilaria.xtrendlite.moudle.risktips.RiskTipsHelper
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.moudle.trade.event.TradeMarkerEvent
import com.brilaria.xtrendlite.moudle.trade.event.TradeTypeEvent
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.holder.PageLoader
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import de.greenrobot.event.EventBus
import app.model3.NoviceGuide
import log.LogUtil
import fendaria.WsMessageEvent

class HomeMarketProductFragment : BaseFragment(),
    PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {
    private var binding: HomeMarketProductBinding? = null
    var meViewModel: NoviceGuideBubbleVm? = null
    var noviceGuide: NoviceGuide? = null
    private var container: ViewGroup? = null
    var marketViewModel: HomeMarketVM? = null
    var productViewModel: ThreeTabViewModel? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var productAdapter: ProductAdapter? = null
    var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    var flagR = false
    private var visibleRefreshNot = false
    var keyword: String = ""
    var startTime: String? = null
    var endTime: String? = null
    private var keyword2: String? = ""
    private var pageNumber = 2
    var selectedSubTypes: MutableList<ThreeTabSubTypes> = ArrayList()
    var scrollListener: EndlessScrollListener? = null
    var pager: PageLoader? = null
    var autoRefresh = true
    var pageSize = 20
    var productType: String? = null
    var productType2: String? = null
    var subTypes: List<ThreeTabSubTypes>? = null
    var selectedProduct: TradeProduct? = null
    var selectedSort: ThreeTabSorts? = null
    var binding2: MarketProductBannerBinding? = null
    private var firstShowView = false //首次显示
    var pendingRefresh = false
    var layoutManager: LinearLayoutManager? = null
    lateinit var handler: Handler
    lateinit var hideRunnable: Runnable
    private lateinit var lifecycleObserver: WsOptionalLifecycleObserver

    fun hideWeakBubble() {
        // The novice guide is cleared only when the weak bubble was actually showing. The overlay
        // on MainActivity is dismissed either way.
        if (binding?.weakBubbleLayout?.visibility == View.VISIBLE) {
            noviceGuide = null
            binding?.weakBubbleLayout?.visibility = View.GONE
        }
        if (activity is MainActivity) {
            GuideOverlayHelper.dismissGuideIfShowing(activity as BaseActivity, container)
        }
    }

    fun jumpToSubType(subType: String) {
        productType2 = subType
        LogUtil.debug(TAG, "协议带入 跳转股票位置： productType:$productType  -  subType:$subType -- $subTypes")
        val list = subTypes
        if (list != null) {
            selectedSubTypes.clear()
            for (types in list) {
                if (subType == types.productType) {
                    selectedSubTypes.add(types)
                }
            }
        }
        // If the given sub type matches none of subTypes, the selection ends up empty and the
        // request falls back to productType2, which now holds that same sub type. If subTypes is
        // still null, the previous selection is kept.
        loadProducts(true, 0)
    }

    fun hideTipView() {
        if (binding?.refreshMsgText != null) {
            binding?.refreshMsgText?.visibility = View.GONE
            showNoviceGuideIfNeeded(true)
        }
    }

    fun initData() {
        pager = object : PageLoader {
            override fun load(index: Int, size: Int) {
                val type = productType
                if (type != null) {
                    val types = StringBuffer()
                    var positions = 0
                    // productType2 is sent only while no sub type is selected. Otherwise the
                    // selected sub types are joined with commas, for example "1" and "2" give
                    // "1,2". An empty selection with an empty productType2 sends an empty string.
                    if (!productType2.isNullOrEmpty() && selectedSubTypes.isEmpty()) {
                        types.append(productType2)
                    } else {
                        for (subType in selectedSubTypes) {
                            if (positions == 0) {
                                types.append(subType.productType)
                            } else {
                                types.append(",")
                                types.append(subType.productType)
                            }
                            positions++
                        }
                    }
                    LogUtil.error(TAG, "product/list >> 1  index:$index productType:$productType")
                    // Type "100" goes through the page-source request, which takes an extra
                    // trailing argument, passed here as an empty string. All other types use the
                    // page-size request.
                    if ("100" == productType) {
                        marketViewModel?.requestMarketProductPageSource(type, types.toString(), selectedSort?.sortType ?: 0, index.toString(), size.toString(), "")
                    } else {
                        marketViewModel?.requestMarketProductPageSize(type, types.toString(), selectedSort?.sortType ?: 0, index.toString(), size.toString())
                    }
                }
            }
        }
        // pager was assigned just above, so the non-null assertion cannot fail here.
        pager!!.setPageSize(pageSize)
        refreshTradeData()
    }

    fun checkClosedReminder() {
        if (flagR) {
            val type = productType
            // The reminder is requested only while the fragment is visible, and never for types
            // "103" or "100".
            if (type != null && "103" != type && "100" != productType) {
                val buffer = StringBuffer()
                var positions = 0
                if (!productType2.isNullOrEmpty() && selectedSubTypes.isEmpty()) {
                    buffer.append(productType2)
                } else {
                    for (subType in selectedSubTypes) {
                        if (positions == 0) {
                            buffer.append(subType.productType)
                        } else {
                            buffer.append(",")
                            buffer.append(subType.productType)
                        }
                        positions++
                    }
                }
                // "6" falls back to sub type "1" when nothing is selected
                if ("6" == productType && TextUtils.isEmpty(buffer.toString())) {
                    buffer.append("1")
                }
                marketViewModel?.requestClosedReminder(productType, buffer.toString())
            }
        }
    }

    fun openTradeCreate(product: TradeProduct?, position: Int) {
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
            if (RiskTipsHelper.needShowRiskTips(baseActivity)) {
                // The trade screen opens only from the risk-tips callback, after the dialog has
                // been handled. Returning true is the callback's result.
                RiskTipsHelper.showRiskTips(baseActivity) { _ ->
                    TradeCreatePendingAct.start(baseActivity, product.contract, position, "1")
                    true
                }
            } else {
                TradeCreatePendingAct.start(activity, product.contract, position, "1")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = HomeMarketProductBinding.inflate(inflater, container, false)
        return binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding does not outlive the view, which is why every access to it goes through a
        // safe call.
        binding = null
    }

    fun onEvent(event: RefreshListEvent?) {
        if ("100" == productType) {
            // Only type "100" reacts to list refresh events, by posting message 0 to handler after
            // 500 ms.
            handler.sendEmptyMessageDelayed(0, 500L)
            AnalyticsUtils.logEvent(activity, "press_add_favourite")
        }
    }

    fun onEventMainThread(receiveMessage: WsMessageEvent?) {
        // Trade speed is requested only for a logged-in user while this page is visible.
        if (UserInfoDao.getInstance().hasUser() && flagR) {
            marketViewModel?.requestUserTradeSpeed()
        }
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // flagR mirrors visibility and gates the event handlers below, so hidden pages send no
        // requests.
        flagR = isVisible
        keyword = TradeHelper.getLoginUserId(context)
        lifecycleObserver.setVisible(isVisible)
        LogUtil.info(TAG, "产品列表和自选 netty HomeMarketProductFragment onFragmentVisible " + isVisible + "  visibleRefreshNot:" + visibleRefreshNot + "  productType:" + productType + " isFirstShowView:" + firstShowView)
        if (isVisible) {
            if (isAdded && !isDetached) {
                loadProducts(true, 12)
                checkRefresh("fv 1")
                refreshTradeData()
            }
            if ("100" == productType) {
                showGuideBubbles()
            }
        } else {
            hideTipView()
            pauseRefresh()
            // hideRunnable is lateinit, so it must have been assigned before the fragment first
            // becomes invisible.
            binding?.refreshMsgText?.removeCallbacks(hideRunnable)
            if ("100" == productType) {
                attachContainerToMain()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        pauseRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        keyword = TradeHelper.getLoginUserId(context)
        initBind()
        initData()
        try {
            // The view can be recreated while this instance lives on, so registration is guarded
            // against a second register. Unregistering happens only in onDestroy, once per
            // instance.
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // firstShowView makes sure sub types are requested at most once per fragment instance.
        // loadSubTypesIfNeeded relies on the same flag.
        if (!firstShowView) {
            requestSubTypes()
            firstShowView = true
        }
    }

    fun bindNoviceGuide(viewGroup: ViewGroup, noviceGuideObj: NoviceGuide) {
        noviceGuide = noviceGuideObj
        showGuideBubbles()
    }

    fun checkRefresh(refTag: String) {
        LogUtil.debug(TAG, "生命周期  HomeMarketProductFragment checkRefresh  type:" + this.productType + "  tag:" + refTag + " fragmentVisible: " + flagR)
        // Resubscription runs 200 ms later on a fresh Handler, not synchronously inside the
        // visibility change.
        Handler().postDelayed({ resubscribeMarket() }, 200)
    }

    fun loadSubTypesIfNeeded() {
        if (flagR && subTypes == null && isAdded && !isDetached && !firstShowView) {
            requestSubTypes()
            firstShowView = true
        }
    }

    fun onEventMainThread(state: RefreshState?) {
        layoutManager?.scrollToPositionWithOffset(0, 0)
    }

    fun onEventMainThread(productListEvent: TradeTypeEvent?) {
        if (isAdded && !isDetached) {
            if (!flagR) {
                return
            }
            loadProducts(true, 11)
        }
    }

    fun onEventMainThread(productListEvent: TradeMarkerEvent?) {
        if (isAdded && !isDetached) {
            if (!flagR) {
                return
            }
            loadProducts(true, 13)
        }
    }

    fun onEventMainThread(networkEvent: NetworkEvent?) {
        if (isAdded && !isDetached && flagR) {
            val manager = recyclerView?.layoutManager
            if (manager != null && manager is LinearLayoutManager) {
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                // Nothing is refreshed when the last visible row is at position 0 or 1. Row 0 is
                // never part of the refreshed range, since the start is at least 1. The count is
                // last − first − 1, with a minimum of 1. For example, first=3 and last=10
                // refreshes rows 3 to 8, and first=0 and last=10 refreshes rows 1 to 9.
                if (lastVisibleItemPosition <= 1) {
                    return
                }
                // RecyclerView throws IllegalStateException if an adapter is notified while it
                // computes layout, so the notify is posted to run after the current pass.
                if (recyclerView?.isComputingLayout == true) {
                    recyclerView?.post {
                        productAdapter?.notifyItemRangeChanged(
                            Math.max(firstVisibleItemPosition, 1),
                            Math.max(1, lastVisibleItemPosition - firstVisibleItemPosition - 1)
                        )
                    }
                } else {
                    productAdapter?.notifyItemRangeChanged(
                        Math.max(firstVisibleItemPosition, 1),
                        Math.max(1, lastVisibleItemPosition - firstVisibleItemPosition - 1)
                    )
                }
            }
        }
    }
}
