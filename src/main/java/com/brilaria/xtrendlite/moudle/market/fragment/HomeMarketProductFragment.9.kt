package com.brilaria.xtrendlite.moudle.market.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeMarketProductBinding
import app.binding.MarketProductBannerBinding
import app.model3.NoviceGuide
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.ThreeTabSorts
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager
import com.brilaria.xtrendlite.moudle.market.adapter.MarketFourAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.ProductAdapter
import com.brilaria.xtrendlite.moudle.market.adapter.TopSelectDecoration
import com.brilaria.xtrendlite.moudle.market.util.MarketTracker
import com.brilaria.xtrendlite.moudle.market.view.BottomFooterDecoration
import com.brilaria.xtrendlite.moudle.market.vm.HomeMarketVM
import com.brilaria.xtrendlite.moudle.market.vm.ThreeTabViewModel
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.moudle.product.entity.TradeTimeConfig
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.risktips.RiskTipsHelper
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.moudle.trade.entity.AccountSummary
import com.brilaria.xtrendlite.moudle.trade.entity.HomeBanner
import com.brilaria.xtrendlite.moudle.trade.vm.AccountViewModel
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.trade.TradeListPresenter
import com.brilaria.xtrendlite.trade.entity.TradeProduct
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import java.util.ArrayList
import kotlin.jvm.internal.Ref.ObjectRef

//  首页-交易列表
class HomeMarketProductFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<SwipeRecyclerView> {


    private var binding2: HomeMarketProductBinding? = null
    private var binding: MarketProductBannerBinding? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var adapter: TopSelectDecoration? = null
    private var layoutManager: LinearLayoutManager? = null
    private var productAdapter: ProductAdapter? = null


    // --- 视图状态与数据 ---
    private var productType: String? = null // 当前列表类型
    private var sortList: List<ThreeTabSorts>? = null
    private var flagR: Boolean = false
    private var products: List<TradeTimeConfig>? = null
    private var accountInfo: AccountSummary? = null
    private var selectedProduct: TradeProduct? = null
    private var keyword2: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    private var pageNumber: Int = 2

    // --- ViewModel 管理 ---
    private var marketViewModel: HomeMarketVM? = null
    private var productViewModel: ThreeTabViewModel? = null
    private var tradeViewModel: AccountViewModel? = null

    // --- 交易辅助类 ---
    private var tradeHelper: TradeListPresenter? = null

    // --- 业务逻辑独立状态 ---
    private var productType2: String? = null
    private var headerView: BottomFooterDecoration? = null

    // 新手引导
    private var noviceGuide: NoviceGuide? = null
    // 适配器实例
    private var subTypeAdapter: MarketFourAdapter<ThreeTabSubTypes>? = null
    // --- 交易状态跟踪 ---
    private var pendingRefresh: Boolean = false
    private var depositClicked: Boolean = false

    companion object {

        fun newInstance(productType: String): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val args = Bundle()
            // The key must match the one used when the arguments are read back.
            args.putString("productType", productType)
            fragment.arguments = args
            return fragment
        }


        fun newInstanceWithGuide(
            productType: String,
            noviceGuide: NoviceGuide?
        ): HomeMarketProductFragment {
            val fragment = HomeMarketProductFragment()
            val args = Bundle()
            args.putString("productType", productType)
            // The guide is stored only when present, so readers must treat a missing
            // "noviceGuideObj" as no guide.
            noviceGuide?.let {
                args.putSerializable("noviceGuideObj", it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs 2 seconds after the tip appears. It refreshes the visible rows a second time as it
     * hides the tip, and does nothing once the fragment is detached.
     */
    private var hideRunnable: Runnable = Runnable {
        // 防御性判断：确保 Fragment 还在 Activity 中
        // 且 binding 对应的视图树依然存在 (isAdded)
        if (isAdded && binding2?.refreshMsgText != null) {
            binding2?.refreshMsgText?.visibility = View.GONE
            refreshOnVisible(true)
        }
    }


    /**
     * The tip appears only for a refresh started by pull-down, which sets pendingRefresh. Clearing
     * the flag afterwards keeps later list updates from showing it again.
     */
    fun flushPendingTip() {
        if (pendingRefresh) {
            binding2?.refreshMsgText?.visibility = View.VISIBLE   // 直接显示，不做动画

            refreshOnVisible(true)

            // Cancelling before re-posting restarts the 2-second window on repeated refreshes, so
            // earlier hide tasks do not stack and hide the tip early.
            binding2?.refreshMsgText?.removeCallbacks(hideRunnable) // 取消上一次的隐藏任务
            binding2?.refreshMsgText?.postDelayed(hideRunnable, 2000) // 提示框显示 2 秒，然后隐藏

            pendingRefresh = false
        }
    }


    // ================= 界面交互与滚动 =================

    /**
     * 按可见区域订阅行情，无可见产品时取消订阅
     */
    private fun subscribeVisibleProducts() {
        // Subscriptions change only while flagR is set. If no codes are visible, every
        // subscription is dropped rather than keeping stale ones.
        if (flagR) {
            if (StringUtils2.isEmpty(getVisibleProductCodes())) {
                MarketSocketManager.getInstance(activity).unsubscribeAll()
            } else {
                MarketSocketManager.getInstance(activity).subscribe(getVisibleProductCodes())
            }
        }
    }


    // ================= 点击事件 =================

    /**
     * “零佣”按钮点击处理
     */
    private fun onTradeClick(v: View?) {
        // accountInfo must be loaded before this click, or the !! throws. The tracking event fires
        // even when there is no URL.
        if (StringUtils2.isNotEmpty(accountInfo!!.zeroFee.url)) {
            SchemeRouter.openScheme(requireActivity(), accountInfo!!.zeroFee.url)
        }
        MarketTracker.clickMarketTab0Commission(MyApplication.instance)
    }

    // 交易页入金横幅点击
    private fun onDepositTradeClick1(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        // Trade banner clicks set depositClicked, while market banner clicks leave it unchanged.
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_1")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element.jumpUrl)
    }

    private fun onDepositTradeClick2(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_2")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element.jumpUrl)
    }

    private fun onDepositTradeClick3(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_3")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element.jumpUrl)
    }

    private fun onDepositTradeClick4(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_4")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element.jumpUrl)
    }

    private fun onDepositTradeClick5(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_5")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element.jumpUrl)
    }

    private fun onDepositTradeClick6(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_6")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element.jumpUrl)
    }

    private fun onDepositTradeClick7(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(activity, "click_deposit_trade_7")
        depositClicked = true
        SchemeRouter.openScheme(activity, bannerModel.element.jumpUrl)
    }

    // 行情页入金横幅点击
    private fun onDepositMarketClick1(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_1")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element.jumpUrl)
    }

    private fun onDepositMarketClick2(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_2")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element.jumpUrl)
    }

    private fun onDepositMarketClick3(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_3")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element.jumpUrl)
    }

    private fun onDepositMarketClick4(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_4")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element.jumpUrl)
    }

    private fun onDepositMarketClick5(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_5")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element.jumpUrl)
    }

    private fun onDepositMarketClick6(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_6")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element.jumpUrl)
    }

    private fun onDepositMarketClick7(bannerModel: ObjectRef<HomeBanner>, v: View?) {
        AnalyticsUtils.logEvent2(requireActivity(), "click_deposit_market_6")
        SchemeRouter.openScheme(requireActivity(), bannerModel.element.jumpUrl)
    }


    // ================= 产品列表与选择 =================

    /**
     * 刷新显示产品列表
     *
     * @param optionChainList 最新的产品报价列表
     * @param isClear         是否清空旧数据进行刷新
     */
    fun showProductList(optionChainList: List<TradeProduct>?, isClear: Boolean) {
        binding2?.progressbarLayout?.layoutLoading?.visibility = View.GONE
        LogUtil2.warn(
            TAG,
            "刷新列表数据  type" + productType + "   isClear：" + isClear + " - options:" + optionChainList?.size
        )

        // 将新数据传递给适配器
        productAdapter?.setData(optionChainList, isClear)
        flushPendingTip()
        headerView?.setHeightForClear(context, isClear)

        // The bottom view is drawn only for a short page: null or fewer than 20 items. For
        // example, 12 items draw it and 20 do not.
        headerView?.setDrawBottomView(optionChainList == null || 20 > optionChainList.size)

        // Only list type "100" keeps a selected product, which is always the first row. An empty
        // or null list clears the selection, so callers must handle selectedProduct being null.
        if ("100" == productType) {

            if (!ListUtils.isNotEmpty(optionChainList)) {
                selectedProduct = null

            } else {
                selectedProduct = optionChainList?.get(0)
                showGuideBubbles()

            }


        }
    }


    /**
     * 获取当前可见产品的代码，用于行情订阅
     */
    fun getVisibleProductCodes(): String? {
        // Returns null when no layout manager is set. A layout manager of another type throws here
        // instead of returning null.
        val layoutManager =
            recyclerView?.layoutManager as LinearLayoutManager? ?: return null
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        var lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        val productList: List<TradeProduct>? = productAdapter?.getItems()
        if (productList != null) {
            // When every row is on screen, all codes are built from the whole list through
            // buildTradeProductCodes instead of copying the visible slice.
            if (firstVisibleItem == 0 && lastVisibleItem >= productList.size - 1) {
                // 如果所有数据都显示出来，可以直接 return
                return MarketSocketUtil.buildTradeProductCodes(productList)
            } else {
                // The last visible position can run past the item count, for example onto a footer
                // row, so it is clamped to the final index. For an empty list this gives -1 and
                // the loop adds nothing.
                if (lastVisibleItem > productList.size - 1) {
                    lastVisibleItem = productList.size - 1
                }


                val visibleProducts: MutableList<TradeProduct> = ArrayList<TradeProduct>()
                // Starts one row above the first visible position so the row just scrolled past
                // stays subscribed. For example, first=3 and last=7 give indices 2..7. The bounds
                // check drops negative indices, which covers first=0 and the -1 returned when
                // nothing is laid out.
                for (i in firstVisibleItem - 1..lastVisibleItem) {
                    if (i >= 0 && i < productList.size) {
                        visibleProducts.add(productList.get(i))
                    }
                }
                return MarketSocketUtil.buildTradeCodes(visibleProducts)
            }
        }
        return null
    }

    // --- Netty 推送 ---

    /**
     * 接收 Netty 实时报价推送
     */
    fun onProductUpdate(map: OptionalEvent?) {
        // Pushes are dropped while the fragment is hidden, while flagR is false, or when there is
        // no activity. Otherwise they are handled on the main thread, whatever thread delivered
        // them.
        if (isHidden) {
            return
        }
        if (!flagR) {
            return
        }
        if (getActivity() != null) {
            getActivity()?.runOnUiThread(Runnable {
                onNettyResponse(
                    map,
                    this@HomeMarketProductFragment
                )
            })
        }
    }


    // ================= 弹窗与权限 =================

    /**
     * 显示产品休市提示弹窗
     */
    @SuppressLint("StringFormatMatches")
    fun showClosedDialog(tradeProduct: TradeProduct?) {
        // The product name falls back to keyword2. With a null product, the times stored by the
        // previous call are shown again, because these fields persist between calls.
        var name = keyword2
        if (null != tradeProduct) {
            name = tradeProduct.name
            endTime = tradeProduct.showEndTime
            startTime = tradeProduct.showStartTime
            products = tradeProduct.times
        }
        AnalyticsUtils.logEvent2(getActivity(), "show_closed_dialog")
        if (getActivity() != null) {
            DialogHelper.showDefaultTitleSingleButtonDialog(
                getActivity(), resources.getString(
                    com.rynatsa.xtrendlite.R.string.s11_210
                ), resources.getString(
                    com.rynatsa.xtrendlite.R.string.s9_184, name, ProductTradeTimeUtils.formatTimeSpan(
                        getActivity(),
                        startTime,
                        endTime,
                        products, "~"
                    )
                ),
                resources.getString(com.rynatsa.xtrendlite.R.string.s11_23),
                true,
                { dialog: DialogInterface?, which: View? ->
                    onKnowClosedClick(
                        this@HomeMarketProductFragment,
                        dialog,
                        which
                    )
                })
        }
    }


    /**
     * 风险提示处理后跳转挂单页
     */
    private fun onPendingOrderMessage(
        product: TradeProduct?,
        type: Int,
        context: BaseActivity,
        message: Message
    ): Boolean {
        // The pending-order page is opened first, and the risk-tip state is then released before
        // message 12 is handled.
        TradeCreatePendingAct.startSimple(getActivity(), product?.getContract(), type, "1")
        RiskTipsHelper.release(context)
        RiskTipsHelper.handleMessage(12, context, message)
        return false
    }

    // --- 刷新逻辑 ---


    override fun onPullDownRefresh(refreshView: PullToRefreshBase<SwipeRecyclerView>?) {
        // The flag must be set before loading so that showProductList, through flushPendingTip,
        // shows the refresh tip when the data arrives.
        pendingRefresh = true
        loadProducts(true, 8)
    }

    /**
     * 新手引导气泡。
     *
     * 通过 layoutManager.findViewByPosition(1) 定位 item1 手动触发。
     *
     * @param cleanLimit 为 false 时，若已有气泡显示则不再显示
     */
    fun showNoviceGuideIfNeeded(cleanLimit: Boolean) {

        // bubbleShown is null when there is no guide, and null never equals false, so no bubble is
        // shown in that case.
        val bubbleShown = noviceGuide?.isBubbleShown("A-b-1-1")
        val hwg = LanguageMapManager.getInstance().getText("A-b-1-1")
        if (bubbleShown == false && StringUtils2.isNotEmpty(hwg)) {
            //如果气泡框显示了就不在显示下一个，避免气泡狂轰乱炸
            if (!cleanLimit && binding2?.weakBubbleLayout?.visibility == View.VISIBLE) {
                return
            }
            // The view at position 1 exists only once that row is laid out. Otherwise the bubble
            // is skipped, and post defers showing it until the current layout pass finishes.
            val targetView: View? = layoutManager?.findViewByPosition(1)
            if (targetView != null) {
                targetView.post { showPosBubble(this, targetView, cleanLimit, hwg) }
            }
        }
    }

    // ================= 辅助内部类 =================


}
