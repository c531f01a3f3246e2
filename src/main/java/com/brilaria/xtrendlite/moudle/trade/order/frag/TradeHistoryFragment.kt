/*
 * Shows a paged, filterable history of closed trade orders in a pull-to-refresh list, with a
 * header that repeats the profit/loss total and order count. Every request goes through
 * requestFilteredOrderHistory with the six stored filter fields and pageIndex. One observer,
 * registered in initData, handles all responses: page 1 clears the adapter and rewrites the
 * totals, while later pages append rows. Filters arrive through applyFilters or switchFilter, and
 * a pull-down, a pull-up or the fragment becoming visible sends a new request. initViews must run
 * before initData, because it creates the view model that initData observes.
 */
package com.brilaria.xtrendlite.moudle.trade.order.frag

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.trade.entity.CodeNameItem
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeCloseDetailAct
import com.brilaria.xtrendlite.moudle.trade.order.act.TradeHistoryAct
import com.brilaria.xtrendlite.moudle.trade.order.adapter.TradeHistoryAdapter
import com.brilaria.xtrendlite.moudle.trade.view.FilterSpaceLayout
import com.brilaria.xtrendlite.moudle.trade.vm.TradeHistoryViewModel
import com.brilaria.xtrendlite.moudle.trade.vm.TradeSettingVM
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import app.binding.TraditionTradeHistoryBinding
import kotlin.math.abs
import model.ConfigItem
import model.OrderFilter
import model.OrderSummary
import com.brilaria.xtrendlite.net.http.HttpResponse

class TradeHistoryFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<ListView> {
    private var viewModel: TradeHistoryViewModel? = null

    lateinit var myHistoryDataAdapter: TradeHistoryAdapter

    /**
     * Only read in switchFilter, where it skips a call that repeats the current value; it is never
     * passed to the request itself.
     */
    var filterType: Int = 0

    /**
     * Read-only mirror of filterType.
     */
    val filterIndex: Int
        get() = filterType

    /**
     * This and the five fields below are sent with every request. Only applyFilters assigns them,
     * so refreshes and switchFilter reuse whatever it last stored.
     */
    var symbol: String? = null

    var direction: String? = null

    var typeCode: String? = null

    var status: String? = null

    var startTime: String? = null

    var endTime: String? = null

    var listView: ListView? = null

    var headView: View? = null

    //历史返回结果
    var historyResult: OrderSummary? = null

    /**
     * 1-based page number. The observer reads it when a response arrives to choose between
     * replacing and appending, so every caller sets it before requesting.
     */
    var pageIndex = 1

    /**
     * modelType sent with every request: 3 asks the shared history endpoint for orders (1 would
     * be entrusts).
     */
    private val modelType = 3

    /**
     * Null outside the view's lifetime; every access goes through ?. so a late response or
     * callback does nothing after onDestroyView.
     */
    var binding: TraditionTradeHistoryBinding? = null

    private fun initViews() {
        // Scoped to this fragment, so the view model and its live data outlive view re-creation.
        viewModel = ViewModelProvider(this).get(TradeHistoryViewModel::class.java)

        binding?.emptyTradeHistory?.emptyImage
            ?.setImageResource(R.drawable.group_img_no_empty_article)
        binding?.pullRefreshList?.setOnRefreshListener(this)
        binding?.pullRefreshList?.setPullRefreshEnabled(true)
        binding?.pullRefreshList?.setPullLoadEnabled(true)
        listView = binding?.pullRefreshList?.getRefreshableView()
        listView?.setHeaderDividersEnabled(false)
        listView?.setSelector(android.R.color.transparent)
        listView?.setFooterDividersEnabled(false)
        listView?.divider = this.resources.getDrawable(com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A)
        listView?.dividerHeight = resources.getDimensionPixelOffset(R.dimen.margin_8dp)
        // Starts empty; only the observer fills it.
        myHistoryDataAdapter = TradeHistoryAdapter(context, 0, ArrayList())

        headView = View.inflate(context, R.layout.head_trade_his, null)
        // The header occupies list position 0, which shifts every adapter row by one in the click
        // handler.
        listView?.addHeaderView(headView)
        listView?.adapter = myHistoryDataAdapter

        listView?.onItemClickListener =
            OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                AnalyticsUtils.logEvent2(context, "click_one_list_history")

                // Taps on the header are ignored after the analytics event. Tapping the first
                // order gives position 1, so getItem(0) is passed on.
                if (position == 0) return@OnItemClickListener

                val intent = Intent(activity, TradeCloseDetailAct::class.java)
                intent.putExtra("object", myHistoryDataAdapter.getItem(position - 1))

                this@TradeHistoryFragment.startActivity(intent)
            }

        // The same net-mode check picks the label again in the observer and in bindHeadView, so
        // all three stay consistent.
        binding?.floatProfitText
            ?.setText(getString(if (TradeSettingVM.isNetMode()) R.string.s30_254 else R.string.s30_131))
    }

    private fun initData() {
        // Bound to viewLifecycleOwner, so it stops with the view. One observer serves page 1,
        // later pages and every filter change alike.
        viewModel?.getOrderHistoryLiveData()?.observe(
            viewLifecycleOwner
        ) { tradeHistoryOb: HttpResponse<OrderSummary>? ->

            if (activity is BaseActivity) {
                (activity as BaseActivity?)!!.dismissLoading2()
            }

            // Success alone is not enough; a response without data takes the error branch.
            if (tradeHistoryOb!!.isSuccess && tradeHistoryOb.getData() != null) {
                binding?.emptyTradeHistory?.emptyLayout
                    ?.setVisibility(View.GONE)

                if (pageIndex == 1) {
                    myHistoryDataAdapter.clear()

                    try {
                        historyResult = tradeHistoryOb.getData()

                        binding?.floatProfitText
                            ?.setText(
                                if (TradeSettingVM.isNetMode()) getString(R.string.s30_254)
                                else getString(R.string.s30_131)
                            )
                        val profixLossStr =
                            (if (TradeSettingVM.isNetMode()) tradeHistoryOb.getData()!!.plFeeAmount else tradeHistoryOb.getData()!!
                                .profitLoss)
                        // Zero counts as positive: "0" gives "+" and the up colour, "-12.5" gives
                        // "-" and the down colour.
                        val symbol = if (profixLossStr.toDouble() < 0) "-" else "+"
                        if (profixLossStr.toDouble() < 0) binding?.profitLossText?.setTextColor(resources.getColor(R.color.trade_down))
                        else binding?.profitLossText?.setTextColor(resources.getColor(R.color.trade_up))

                        // The magnitude is formatted without its sign and the sign is prefixed, so
                        // "-12.5" becomes "-" followed by the formatted 12.5 with the currency
                        // symbol.
                        val formatedProfitLossStr = symbol +
                                CurrencyUtil
                                    .formatWithCurrentSymbol(
                                        DecimalUtils.formatAmountFromDouble(
                                            abs(
                                                profixLossStr.toDouble()
                                            )
                                        )
                                    )
                        binding?.profitLossText?.setText(formatedProfitLossStr)
                        // These fixed-layout views are hidden when page 1 has data and shown again
                        // further down when page 1 comes back empty.
                        binding?.shipSpaceFilter?.visibility = View.GONE
                        binding?.totalLine?.visibility = View.GONE
                        binding?.dividerMarginView?.visibility = View.GONE

                        if (headView != null) {
                            bindHeadView(headView!!, historyResult)
                        }
                    } catch (e: Exception) {
                        // Reached when parsing fails or the data is null. The label shows "0", and
                        // any page-1 steps after the failing one, including bindHeadView, are
                        // skipped.
                        binding?.profitLossText?.setText("0")
                        e.printStackTrace()
                    }

                    // Set outside the try, so the count still updates when the profit parse fails.
                    binding?.orderCountText
                        ?.setText("" + tradeHistoryOb.getData()!!.orderCount)
                }

                // Page 1 appends onto the adapter just cleared above; later pages append after
                // existing rows.
                val histories = tradeHistoryOb.getData()!!.orders
                if (histories != null && histories.size > 0) {
                    myHistoryDataAdapter.appendOrders(histories, false)
                } else {
                    // An empty later page leaves the current rows and views untouched.
                    if (pageIndex == 1) {
                        binding?.shipSpaceFilter?.visibility = View.VISIBLE
                        binding?.totalLine?.visibility = View.VISIBLE
                        binding?.dividerMarginView?.visibility = View.VISIBLE
                        binding?.emptyTradeHistory?.emptyLayout
                            ?.setVisibility(View.VISIBLE)
                    }
                }
            } else if (!ErrorHandler.handleTokenError(
                    activity,
                    tradeHistoryOb.getErrorCode(),
                    tradeHistoryOb.getErrorInfo()
                )
            ) {
                // Shown only when handleTokenError returns false. It uses the server's error text,
                // or the s19_41 string when that text is null.
                showCusToast(
                    NumberUtils.NVL(
                        tradeHistoryOb.getErrorInfo(), getString(
                            R.string.s19_41
                        )
                    )
                )
            }

            // Undoes the pull-up increment on failure. For example, pulling up moves pageIndex
            // from 1 to 2; if that fails it returns to 1, so the next pull asks for page 2 again.
            // A successful but empty page is not undone.
            if (!(tradeHistoryOb.isSuccess && tradeHistoryOb.getData() != null) && pageIndex > 1) pageIndex--

            binding?.pullRefreshList?.onPullDownRefreshComplete()
            // Both completion calls run on every response, whichever gesture started the request.
            binding?.pullRefreshList?.onPullUpRefreshComplete()
            ViewUtils2.finishRefresh(binding?.pullRefreshList)
        }

        // The first load uses pageIndex as it stands, which is 1 unless something changed it
        // before the view was created.
        viewModel?.requestFilteredOrderHistory(
            pageIndex,
            modelType,
            symbol,
            direction,
            typeCode,
            this.status,
            startTime,
            endTime
        )
    }

    fun bindHeadView(headView: View, historyResult: OrderSummary?) {
        val filterLayout = headView.findViewById<FilterSpaceLayout>(R.id.ll_select_ship_space_1)

        val floatProfitText = headView.findViewById<TextView>(R.id.tv_float_profit_1)
        val profitLossText = headView.findViewById<TextView>(R.id.tv_profitLoss_1)
        val orderCountText = headView.findViewById<TextView>(R.id.tv_ordercount_1)
        floatProfitText
            .setText(getString(if (TradeSettingVM.isNetMode()) R.string.s30_254 else R.string.s30_131))
        val profixLossStr =
            (if (TradeSettingVM.isNetMode()) historyResult!!.plFeeAmount else historyResult!!
                .profitLoss)
        val symbol: String
        // Same sign rule as the observer: values below zero get "-" and the down colour,
        // everything else gets "+".
        if (profixLossStr.toDouble() < 0) {
            symbol = "-"
            profitLossText.setTextColor(resources.getColor(R.color.trade_down))
        } else {
            symbol = "+"
            profitLossText.setTextColor(resources.getColor(R.color.trade_up))
        }
        val formatedProfitLossStr = symbol +
                CurrencyUtil
                    .formatWithCurrentSymbol(
                        DecimalUtils.formatAmountFromDouble(
                            abs(
                                profixLossStr.toDouble()
                            )
                        )
                    )
        profitLossText.setText(formatedProfitLossStr)

        orderCountText
            .setText("" + historyResult.orderCount)
    }

    /**
     * Shows the loading indicator and reloads page 1. Only filterType changes here; the request
     * carries the same six filter fields as before.
     */
    fun switchFilter(f: Int) {
        if (f == filterType) return

        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.showLoadingDelayed()
        }

        this.filterType = f
        // Reset before the request so the observer clears the list instead of appending.
        pageIndex = 1

        viewModel
            ?.requestFilteredOrderHistory(
                1,
                modelType,
                symbol,
                direction,
                typeCode,
                this.status,
                startTime,
                endTime
            )
    }

    /**
     * Stores the new filter values, reloads page 1, then builds removable chips from list in both
     * the fixed filter bar and the header.
     */
    fun applyFilters(obj: OrderFilter, list: MutableList<ConfigItem>) {
        if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.showLoadingDelayed()
        }

        symbol = obj.getContactCode()
        direction = obj.getOrderType()
        typeCode = obj.getBuyType()
        status = obj.getIsVoucher()
        // Both times pass through DateUtils with the context before being sent.
        startTime = DateUtils.formatTime(context, obj.getStartTime())
        endTime = DateUtils.formatTime(context, obj.getEndTime())
        pageIndex = 1


        viewModel
            ?.requestFilteredOrderHistory(
                1,
                modelType,
                symbol,
                direction,
                typeCode,
                this.status,
                startTime,
                endTime
            )

        //筛选部分显示
        val selected = ArrayList<CodeNameItem>()
        // Chip rules: a type-4 item with a name shows that name; a type-5 item with a name is
        // joined with a type-6 item; any other checked item shows its desc. Unchecked items of
        // other types produce no chip.
        for (item in list) {
            if (4 == item.getType() && StringUtils2.isNotEmpty(item.getName())) {
                val space = CodeNameItem()
                space.setName(item.getName())
                space.setType(item.getType())
                space.setCode(item.getCode())
                selected.add(space)
            } else if (5 == item.getType() && StringUtils2.isNotEmpty(item.getName())) {
                val space = CodeNameItem()
                var str = item.getName()
                // joined with the first type-6 item's name, "-" inside each part becomes "/"
                for (item1 in list) {
                    if (item1.getType() != 6) continue
                    // For example, a type-5 name "a-b" with a type-6 name "c" gives "a/b-c". When
                    // no type-6 item exists, the type-5 name is kept unchanged.
                    str = (NumberUtils.NVL(
                        str, ""
                    ).replace("-", "/")
                            + "-"
                            + NumberUtils.NVL(item1.getName(), "").replace("-", "/"))
                    break
                }
                space.setName(str)
                space.setType(item.getType())
                space.setCode(item.getCode())
                selected.add(space)
            } else if (item.isCheck()) {
                val space = CodeNameItem()
                space.setName(item.getDesc())
                space.setType(item.getType())
                space.setCode(item.getCode())
                selected.add(space)
            }
        }

        // The fixed bar and the header both receive this same selected list, and both listeners
        // remove from it.
        binding?.shipSpaceFilter?.setData(selected)
        binding?.shipSpaceFilter
            ?.selectClickListener = (object : FilterSpaceLayout.OnSelectClickListener {
                override fun onSelect(space: CodeNameItem, position: Int) {
                    // A type-999 chip clears the whole bar and is forwarded as is.
                    if (space.getType() == 999) {
                        binding?.shipSpaceFilter?.clearViews()
                        if (activity is TradeHistoryAct) (activity as TradeHistoryAct?)!!.onFilterEvent(
                            space
                        )
                    } else {
                        // Removing here also changes the list backing the header copy, since the
                        // list object is shared.
                        selected.remove(space)
                        // When the only chip left is type 999, the bar is cleared; otherwise it is
                        // redrawn from the remaining chips.
                        if (ListUtils.isNotEmpty(selected) && selected.size == 1 && selected.get(0)
                                .getType() == 999
                        ) binding?.shipSpaceFilter?.clearViews()
                        else binding?.shipSpaceFilter?.setData(selected)

                        // The removed chip is forwarded only when the host is TradeHistoryAct;
                        // other hosts just see the chip disappear.
                        if (activity is TradeHistoryAct) (activity as TradeHistoryAct?)!!.onFilterEvent(
                            space
                        )
                    }
                }
            })

        // The header copy follows the same rules on the header's own filter layout.
        if (headView != null) {
            val filterLayout = headView!!.findViewById<FilterSpaceLayout>(R.id.ll_select_ship_space_1)
            filterLayout.visibility = View.VISIBLE
            filterLayout.setData(selected)

            filterLayout.selectClickListener = (object : FilterSpaceLayout.OnSelectClickListener {
                override fun onSelect(space: CodeNameItem, position: Int) {
                    if (space.getType() == 999) {
                        filterLayout.clearViews()
                        if (activity is TradeHistoryAct) (activity as TradeHistoryAct?)!!.onFilterEvent(
                            space
                        )
                    } else {
                        selected.remove(space)
                        if (ListUtils.isNotEmpty(selected) && selected.size == 1 && selected.get(0)
                                .getType() == 999
                        ) filterLayout.clearViews()
                        else filterLayout.setData(selected)

                        if (activity is TradeHistoryAct) (activity as TradeHistoryAct?)!!.onFilterEvent(
                            space
                        )
                    }
                }
            })
        }
    }

    /**
     * Reloads page 1 with the stored filters; the observer then replaces the list.
     */
    override fun onPullDownToRefresh(base: PullToRefreshBase<ListView>?) {
        pageIndex = 1
        viewModel
            ?.requestFilteredOrderHistory(
                1,
                modelType,
                symbol,
                direction,
                typeCode,
                this.status,
                startTime,
                endTime
            )
    }

    override fun onPullUpToRefresh(base: PullToRefreshBase<ListView>?) {
        // Advanced before the request; the observer steps it back if the request fails.
        pageIndex++
        viewModel
            ?.requestFilteredOrderHistory(
                pageIndex,
                modelType,
                symbol,
                direction,
                typeCode,
                this.status,
                startTime,
                endTime
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to container here; the fragment manager attaches the returned root.
        binding = TraditionTradeHistoryBinding.inflate(inflater, container, false)
        return binding?.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment keeps no reference to a destroyed view hierarchy.
        binding = null
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        if (visible) {
            // This reloads from page 1 with the current filters, so the list and totals are
            // replaced.
            pageIndex = 1
            // Does nothing until initViews has created the view model.
            viewModel?.requestFilteredOrderHistory(
                this.pageIndex,
                this.modelType,
                symbol,
                direction,
                typeCode,
                this.status,
                startTime,
                endTime
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: initData relies on the view model and views set up here.
        initViews()

        initData()
    }
}
