/*
 * Shows one account type's trade-order history as a paged pull-to-refresh list, with a profit/loss
 * and order-count summary above it. newInstance stores the account type in the arguments.
 * onViewCreated reads it back, derives the request filters, then runs initView (view model,
 * adapter, header) before initData (observer, first load), because initData needs the view model.
 * Loads start when the fragment becomes visible, on pull-down (page 1) or on pull-up (next page).
 * Every response reaches the one observer, which uses the shared pageNo to decide whether to reset
 * the summary and list or to append to it.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.frag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.binding.TraditionTradeHistoryBinding

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.optiontrade.act.QuickTradeHistoryAct
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.TradeHistoryAdapter
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.OrderDetailDialog
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OrderSummary
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder as TradeOrderObj
import com.brilaria.xtrendlite.moudle.optiontrade.vm.OptionTradeViewModel
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase.OnRefreshListener

class QuickTradeFrag : BaseFragment(), OnRefreshListener<ListView> {
    companion object {
        /**
         * The "accountType" key is read back in onViewCreated. The shown code handles 0, 1 and 2,
         * and logs them in onFragmentVisible as real, demo and credit history.
         */
        fun newInstance(accountType: Int): QuickTradeFrag {
            val bundle = Bundle()
            val fragment = QuickTradeFrag()
            bundle.putInt("accountType", accountType)
            fragment.arguments = bundle
            return fragment
        }
    }
    var listView: ListView? = null
    private var viewModel: OptionTradeViewModel? = null
    /**
     * This field is shared by the request side and the observer. A response is read against the
     * pageNo current when it arrives, not the one it was requested with.
     */
    var pageNo: Int = 1
    lateinit var quickHistoryDataAdapter:TradeHistoryAdapter
    var binding: TraditionTradeHistoryBinding? = null

    /**
     * Both filters stay 0 for account type 0. onViewCreated sets creditFilter to 1 for type 2, or
     * realFilter to 2 for type 1.
     */
    private var creditFilter = 0
    private var realFilter = 0
    var accountType = 0
    /**
     * Set by onFragmentVisible. It gates both the skeleton and the automatic load at the end of
     * initData.
     */
    private var isVisibleToUser = false
    var skeletonScreen: SkeletonScreen? = null
    var headView: View? = null
    /**
     * 是否首次加载（只加载一次骨架屏）
     */
    var needsInitialLoad = true

    /**
     * When silent is true the progress dialog is skipped. Both pull gestures pass true, since the
     * list shows its own indicator.
     */
    private fun loadHistory(silent: Boolean) {
        // 仅在第一次加载时显示骨架屏
        if (needsInitialLoad && isVisibleToUser) {
            // For account type 0 the host activity shows the skeleton, but only when it is a
            // QuickTradeHistoryAct. Other types bind a skeleton over this fragment's skeletonView.
            if (accountType == 0) {
                (activity as? QuickTradeHistoryAct)?.showSkeleton(true)
            } else {
                skeletonScreen = Skeleton.bind(binding?.skeletonView)
                    .load(R.layout.skeletion_frag_quick_trade_his)
                    .shimmer(false)
                    .duration(1000)
                    .show()
            }
            // Cleared here, so later reloads never show the skeleton again.
            needsInitialLoad = false
        }
        if (!silent){
            showNetLoadingProgressDialog()
        }
        viewModel?.loadHistoryFirstPage(pageNo.toString(), realFilter, creditFilter)
    }

    private fun initData() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view, just as binding is
        // nulled in onDestroyView. The loading dialog and skeleton are dismissed on every
        // response, success or failure.
        viewModel?.historyOrderData?.observe(viewLifecycleOwner) { response: HttpResponse<OrderSummary> ->
            if (activity is BaseActivity) {
                (activity as BaseActivity).dismissLoading2()
            }
            if (accountType == 0) {
                (activity as? QuickTradeHistoryAct)?.showSkeleton(false)
            } else {
                skeletonScreen?.hide()
            }
            if (response.isSuccess && response.data != null) {
                binding?.emptyTradeHistory?.emptyLayout?.visibility = View.GONE
                val summary = response.data

                // 仅在第一页时更新顶部统计数据
                if (pageNo == 1) {
                    // 清除旧数据
                    quickHistoryDataAdapter.clear()

                    // 设置盈亏文本颜色
                    val profitLossStr = summary.profitLoss
                    // Colour rule: a "+" prefix is green. Otherwise the currency symbol is
                    // stripped and the rest parsed, and zero is green while any other value is
                    // red. For example, "-12.50" parses to -12.5 and turns red.
                    if (profitLossStr.startsWith("+")) {
                        binding?.profitLossText
                            ?.setTextColor(resources.getColor(R.color.color_00CB6F))
                    } else {
                        // With symbol "$", "$0.00" becomes "0.00", parses to 0.0 and is coloured
                        // green.
                        val str = summary.profitLoss.replace(AppSettings.getInstance().currencySymbol,"" )
                        val amount = NumberUtils.parseDouble(str,0.0)
                        if (amount == 0.00){
                            binding?.profitLossText
                                ?.setTextColor(resources.getColor(R.color.color_00CB6F))
                        }else{
                            binding?.profitLossText
                                ?.setTextColor(resources.getColor(R.color.color_F42855))
                        }
                    }
                    binding?.profitLossText?.text = summary.profitLoss
                    binding?.orderCountText?.text = summary.orderCount

                    // 隐藏筛选栏
                    binding?.shipSpaceFilter?.visibility = View.GONE
                    binding?.totalLine?.visibility = View.GONE
                    binding?.dividerMarginView?.visibility = View.GONE
                    // headView is created in initView. The same summary is mirrored into it with
                    // its own colour rule.
                    if (headView != null){
                        // 设置头部文本
                        bindHeadView(headView!!, summary)
                    }
                }

                val orders = summary.orders

                // The adapter is cleared only for page 1, so orders from later pages build up
                // below the earlier ones.
                if (ListUtils.isNotEmpty(orders)) {
                    quickHistoryDataAdapter.addOrders(summary.orders, false)
                } else {
                    if (pageNo == 1) {
                        binding?.shipSpaceFilter?.visibility = View.VISIBLE
                        binding?.totalLine?.visibility = View.VISIBLE
                        binding?.dividerMarginView?.visibility = View.VISIBLE

                        binding?.emptyTradeHistory?.emptyLayout?.visibility = View.VISIBLE
                    } else {
                        // An empty later page does not roll pageNo back, so the next pull-up asks
                        // for the page after it.
                        showCusToast(R.string.s22_38)
                    }
                }
            } else {
                // A failed later page is requested again on the next pull-up.
                if (pageNo > 1) {
                    // For example, a pull-up to page 3 that fails sets pageNo back to 2, so the
                    // next pull-up asks for 3 again.
                    pageNo--
                }
                // The toast shows only when handleTokenError returns false. The info text is used
                // if present, else the generic string.
                if (!ErrorHandler.handleTokenError(activity, response.errorCode, response.errorInfo)) {
                    // Show detailed error message
                    showCusToast(NumberUtils.orDefault(response.errorInfo, getString(R.string.s19_41)))
                }
            }
            // Both completion calls run on every response, because either gesture may have started
            // the request.
            binding?.pullRefreshList?.onPullDownRefreshComplete()
            binding?.pullRefreshList?.onPullUpRefreshComplete()
            ViewUtils2.hideLoading(binding?.pullRefreshList)
        }
        if (isVisibleToUser) {
            loadHistory(false)
        }
    }

    private fun initView() {
        // Scoped to this fragment. It must exist before initData observes it; until then,
        // onFragmentVisible skips loading.
        viewModel = ViewModelProvider(this)[OptionTradeViewModel::class.java]

        binding?.emptyTradeHistory?.emptyImage?.setImageResource(R.drawable.group_img_no_empty_article)

        // 下拉刷新和上拉加载更多
        binding?.pullRefreshList?.setOnRefreshListener(this)

        // 启用下拉刷新和上拉加载
        binding?.pullRefreshList?.setPullRefreshEnabled(true)
        binding?.pullRefreshList?.setPullLoadEnabled(true)

        // 获取ListView实例
        listView = binding?.pullRefreshList?.refreshableView

        // 设置列表样式
        listView?.setHeaderDividersEnabled(false)
        listView?.setSelector(android.R.color.transparent)
        listView?.setFooterDividersEnabled(false)
        listView?.setDivider(resources.getDrawable(com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A))
        // Rows are separated by an 8dp divider in the themed colour, with no dividers next to the
        // header or footer.
        listView?.dividerHeight = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
        // 初始化并设置列表适配器
        quickHistoryDataAdapter = TradeHistoryAdapter(
            context,
            0, mutableListOf<TradeOrderObj>())
        // The header takes list position 0, so onItemClick shifts every click position by one.
        headView = View.inflate(context, R.layout.head_trade_his, null)
        listView?.addHeaderView(headView)
        listView?.adapter = quickHistoryDataAdapter
        listView?.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
                this.onItemClick(
                    parent,
                    view,
                    position,
                    id
                )
            }
    }

    /**
     * Opens the order detail dialog for the tapped row and logs an analytics event.
     */
    private fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // 第0项是列表头部
        if (position == 0) return
        // For example, a tap at list position 3 maps to adapter item 2.
        val actPos = position - 1
        if (activity != null && activity!!.supportFragmentManager != null) {
            val orderDetailDialog = OrderDetailDialog()
            // If the adapter returns null, the dialog is still shown, just without an order set.
            val obj = quickHistoryDataAdapter.getItem(actPos)
            if (obj != null) {
                orderDetailDialog.setTradeOrder(obj)
            }
            orderDetailDialog.show(activity!!.supportFragmentManager, "detail")
            AnalyticsUtils.logEvent2(context,"show_detail_layer")
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        // Resetting to 1 makes the observer clear the adapter and refresh the summary when the
        // response arrives.
        pageNo = 1
        loadHistory(true)
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        // The page is incremented before the request. The observer undoes this if the request
        // fails.
        pageNo++
        loadHistory(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TraditionTradeHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every later use of binding goes through safe calls, so a response after this point
        // touches no views.
        binding = null
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        isVisibleToUser = visible

        // Every visible event reloads page 1 with the progress dialog. Before initView, viewModel
        // is null and only the flag is recorded; initData then loads if the flag is already true.
        if (visible && viewModel != null) {
            pageNo = 1
            loadHistory(false)

            if (0 == accountType){
                AnalyticsUtils.logEvent2(context,"show_real_trade_history")
            }else if (2 == accountType){
                AnalyticsUtils.logEvent2(context,"show_credit_trade_history")
            }else if (1 == accountType){
                AnalyticsUtils.logEvent2(context,"show_demo_trade_history")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The filter mapping here must match the account types passed to newInstance. A missing
        // key reads as 0.
        arguments?.let {
            accountType = it.getInt("accountType")

            // 设置过滤参数
            if (accountType == 2) {
                creditFilter = 1
            } else if (accountType == 1) {
                realFilter = 2
            }
        }
        // Order matters: initData uses the viewModel and adapter created by initView.
        initView()
        initData()
    }

    /**
     * The header colour goes by the sign prefix alone: "+" is green, "-" is red, and anything
     * else, such as "0.00", is green. No parsing is done here.
     */
    fun bindHeadView(headView: View, optionTradeHistoryObj: OrderSummary) {
        val tvOptionPlannername = headView.findViewById<TextView>(R.id.tv_profitLoss_1)
        val tvOptionPlannerFrom = headView.findViewById<TextView>(R.id.tv_ordercount_1)

        if (optionTradeHistoryObj.profitLoss.startsWith("+")) {
            tvOptionPlannername?.setTextColor(resources.getColor(R.color.color_00CB6F))
        } else if (optionTradeHistoryObj.profitLoss.startsWith("-")) {
            tvOptionPlannername?.setTextColor(resources.getColor(R.color.color_F42855))
        } else {
            tvOptionPlannername?.setTextColor(resources.getColor(R.color.color_00CB6F))
        }

        // 设置盈亏
        tvOptionPlannername?.text = optionTradeHistoryObj.profitLoss

        // 设置订单数
        tvOptionPlannerFrom?.text = optionTradeHistoryObj.orderCount
    }
}
