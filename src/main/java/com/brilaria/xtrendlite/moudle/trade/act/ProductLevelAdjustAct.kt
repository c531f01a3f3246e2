/*
 * Shows a pull-to-refresh list of periods grouped by start date for one contact code and product,
 * and lets the user toggle a notice subscription on each period. The intent extras supply the code
 * and product id. onCreate builds the list and adapter in initView, then observeViewModel
 * registers the observers and sends the first request. Each successful load is regrouped by date
 * and handed to the adapter. It also arms a one-shot timer for the next future start time, which
 * reloads the list when it fires. Subscription results update one period in the adapter and show a
 * toast built from its name and times.
 */
package com.brilaria.xtrendlite.moudle.trade.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActProductLevelAdjustBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.trade.adapter.DateGroupAdapter
import com.brilaria.xtrendlite.moudle.trade.dialog.HrmLevelDialog
import com.brilaria.xtrendlite.moudle.trade.entity.HrmLeverObj
import com.brilaria.xtrendlite.moudle.trade.entity.ProductHmrLeverPeriodModel
import com.brilaria.xtrendlite.moudle.trade.vm.HrmLevelVM
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.ViewUtils2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import java.util.Timer
import java.util.TimerTask

class ProductLevelAdjustAct : BaseActivity(), PullToRefreshBase.OnRefreshListener<RecyclerView> {

    private lateinit var binding: ActProductLevelAdjustBinding
    /**
     * Holds at most one pending reload; refreshNextOrder cancels and recreates it on every
     * successful load, and onDestroy cancels it.
     */
    private var refreshTimer: Timer? = null
    /**
     * The first period found by refreshNextOrder whose start time is still in the future, or null
     * when nothing is scheduled.
     */
    var nextOrder: ProductHmrLeverPeriodModel? = null

    /**
     * The period whose detail dialog was opened most recently.
     */
    var selectedOrder: ProductHmrLeverPeriodModel? = null
    /**
     * The most recent detail dialog; the reload timer dismisses it before fetching again.
     */
    var dialog: HrmLevelDialog? = null

    var viewModel: HrmLevelVM? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: DateGroupAdapter? = null

    /**
     * The date-grouped result of the last successful load, as built by groupByProduct.
     */
    var productList: List<HrmLeverObj>? = null

    var layoutManager: LinearLayoutManager? = null
    var contactCode: String? = null
    var productId: String? = null

    /**
     * Toggles the subscription on one period. A period with subscribeStatus 1 sends action 2, and
     * any other status sends action 1, so status 0 gives action 1. It returns quietly, with no
     * loading indicator, when the contact code or subscribe id is missing. The outer and inner
     * indexes are passed through so the result can be matched back to its adapter row.
     */
    private fun submitHrmLever(v: ProductHmrLeverPeriodModel, outerIndex: Int, innerIndex: Int) {
        val ctc = contactCode ?: return
        val id = v.subScribeId ?: return
        val action = if (v.subscribeStatus == 1) 2 else 1
        showLoadingDelayed()
        viewModel?.setProductHrmLeverNotice(
            code = ctc,
            productId = productId ?: "",
            subScribeId = id,
            action = action,
            parentIdx = outerIndex,
            subIdx = innerIndex
        )
    }

    private fun initView() {
        contactCode = intent.getStringExtra("contactCode")
        productId = intent.getStringExtra("productId")

        setTitleText("${getString(R.string.s6_713)}, $contactCode")

        val pullList = binding.refreshList
        pullList.setOnRefreshListener(this)
        // Only pull-down refresh is used, so onPullUpToRefresh is left empty.
        pullList.setPullLoadEnabled(false)
        pullList.setPullRefreshEnabled(true)
        // The empty view starts hidden and is shown only after a successful load that yields no
        // groups.
        binding.emptyInclude.emptyLayout.setVisibility(View.GONE)
        binding.emptyInclude.emptyImage.setImageResource(R.drawable.ic_empty_no_data)
        binding.emptyInclude.emptyTipsText.setTextColor(ContextCompat.getColor(this, R.color.color_9096BB_or_707479))
        ViewUtils2.resetPullState(pullList)

        val recyclerView = pullList
            .getRefreshableView()
            .also { this.recyclerView = it }
        recyclerView?.also { recycler ->
            val ctx = recycler.context
            layoutManager = LinearLayoutManager(ctx)
            recycler.layoutManager = layoutManager
            val divider = DividerItemDecoration2(ctx, 3)
            val dividerColor = ContextCompat.getColor(this, R.color.color_F7F7F8_or_060606)
            val height = recycler.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
            divider.setDrawable(SizedColorDrawable(dividerColor, height))
            recycler.addItemDecoration(divider)

            // The adapter callback passes a flag, the outer date-group position, the inner
            // position and the tapped period. True toggles the subscription at once. False opens
            // the detail dialog, whose own callback toggles the same row using the captured
            // positions.
            adapter = DateGroupAdapter(ctx) { callback, outerPos, innerPos, pos ->
                if (callback) {
                    if (pos.subscribeStatus == 1) {
                        AnalyticsUtils.logEvent2(this, "click_have_subscribed_hmr")
                    } else {
                        AnalyticsUtils.logEvent2(this, "click_not_subscribed_hmr")
                    }
                    submitHrmLever(pos, outerPos, innerPos)
                } else {
                    AnalyticsUtils.logEvent2(this, "click_detail_subscribed_hmr")
                    selectedOrder = pos

                    dialog = HrmLevelDialog(
                        ctx,
                        pos,
                        callback = { period ->
                            AnalyticsUtils.logEvent2(this, "click_notice_subscribed_hmr")
                            submitHrmLever(period, outerPos, innerPos)
                        },
                        close = {
                            AnalyticsUtils.logEvent2(this, "click_close_subscribed_hmr")
                        }
                    )
                    dialog?.show()
                    AnalyticsUtils.logEvent2(this, "show_detail_subscribed_hmr")
                }
            }
            recycler.adapter = adapter
        }
    }

    private fun observeViewModel() {
        // The view model is obtained for this activity, and the observers below use this activity
        // as their lifecycle owner.
        viewModel = ViewModelProvider(this)[HrmLevelVM::class.java]
        val pullList = binding.refreshList
        // Success and failure both end by completing the pull states and resetting the pull view.
        viewModel?.hmrPeriodState?.observe(this) { p ->
            if(p.isSuccess) {
                // Regrouping must happen before refreshNextOrder, because the timer search walks
                // productList.
                productList = groupByProduct(p.data)
                refreshNextOrder()
                if (ListUtils.isNotEmpty(productList) == true) {
                    binding.emptyInclude.emptyLayout.setVisibility(View.GONE)
                    adapter?.updateGroups(productList!!.toMutableList(), contactCode ?: "")
                } else {
                    binding.emptyInclude.emptyLayout.setVisibility(View.VISIBLE)
                }
            } else {
                // A token error, as judged by ErrorHandler, sends the user to the home screen; any
                // other error is only shown as a toast.
                if(ErrorHandler.handleTokenError(this, p.errorCode, p.errorInfo)) {
                    exitToHome()
                } else {
                    showToast(p.errorInfo)
                }
            }
            pullList.onPullDownRefreshComplete()
            pullList.onPullUpRefreshComplete()
            ViewUtils2.resetPullState(pullList)
        }
        viewModel?.subscribeState?.observe(this) { p ->
            dismissLoading2()
            if(p.isSuccess) {
                val period = p.data ?: return@observe
                // Actions 1 and 2 pick different resource strings for the toast. Any other value
                // shows no toast, but the period still reaches the adapter.
                if(period.subscribeAction == 1) {
                    showToast(
                        "${getString(R.string.s6_714)} \n " +
                        "${period.productName} ${DateUtils.formatTime(this, NumberUtils.parseLong(period.startTime, 0))} " +
                        "${ProductTradeTimeUtils.formatRange(this, period.startTime, period.endTime)}")
                } else if(period.subscribeAction == 2) {
                    showToast(
                        "${getString(R.string.s6_715)} \n " +
                        "${period.productName} ${DateUtils.formatTime(this, NumberUtils.parseLong(period.startTime, 0))}  " +
                        "${ProductTradeTimeUtils.formatRange(this, period.startTime, period.endTime)}")
                }
                adapter?.updatePeriod(period)
            } else {
                // Error code 80826 also reloads the whole list after its toast, when a product id
                // exists; every other error only shows the toast.
                if("80826" == p.errorCode) {
                    showToast(p.errorInfo)
                    if(productId != null) {
                        viewModel?.requestProductHmrLevers(contactCode ?: "", productId ?: return@observe)
                    }
                } else {
                    showToast(p.errorInfo)
                }
            }
        }

        // The first load happens only when a product id came with the intent.
        if(productId != null) {
            viewModel?.requestProductHmrLevers(contactCode ?: "", productId ?: return)
        }
    }

    /**
     * Cancels any earlier timer, then walks the groups in list order to find the first period
     * whose start is later than now, and schedules a reload for that moment.
     */
    private fun refreshNextOrder() {
        try { refreshTimer?.cancel(); refreshTimer = null }
        catch (e: Exception) { e.printStackTrace() }
        if(ListUtils.isNotEmpty(productList) == true) {
            // stop at the first period that has not started yet
            try {
                productList?.forEach { obj ->
                    obj.list?.forEach inner@{ order ->
                        val startTime = NumberUtils.parseLong(order.startTime, 0)
                        if (startTime > System.currentTimeMillis()) {
                            nextOrder = order
                            // The thrown exception only ends both nested loops at the first match;
                            // the catch below swallows it.
                            throw Exception("find")
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // For example, a start 90000 ms ahead gives millis 90000 and a reload after 90
            // seconds. A negative result clears nextOrder and schedules nothing.
            val millis = NumberUtils.parseLong(nextOrder?.startTime, 0) - System.currentTimeMillis()
            if(millis >= 0) {
                if(refreshTimer == null) {
                    refreshTimer = Timer()
                }
                // The task runs once on the Timer's own thread. It dismisses the detail dialog and
                // requests the list again, and the success path of that load calls this method to
                // arm the next timer.
                refreshTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        dialog?.dismiss()
                        if(productId != null) {
                            viewModel?.requestProductHmrLevers(contactCode ?: "", productId ?: return)
                        }
                    }
                }, millis)
            } else {
                nextOrder = null
            }
        } else {
            nextOrder = null
        }
    }

    /**
     * Flattens every period from all incoming groups, stamps each with the date taken from its
     * start time, and regroups them by that date. Groups keep the order in which each date first
     * appears, so periods dated A, B, A become two groups: A with 2 periods and B with 1. Null or
     * empty input returns an empty list.
     */
    private fun groupByProduct(list: List<HrmLeverObj>?): List<HrmLeverObj> {
        val result = mutableListOf<HrmLeverObj>()
        if (ListUtils.isNotEmpty(list) == true) {
            val allDates = mutableListOf<ProductHmrLeverPeriodModel>()
            for(item in list ?: arrayListOf()) {
                item.list?.forEach {
                    // Writes the time field on each incoming period object in place, so the
                    // caller's objects are changed.
                    it.time = DateUtils.extractDate(it.startTime)
                    allDates.add(it)
                }
            }
            allDates.groupBy { it.time }
                .forEach { (key, records) ->
                    result.add(HrmLeverObj(time = key, list = records.toMutableList()))
                }
        }
        return result
    }


    /**
     * Reloads on pull-down; skipped when no product id was passed.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        if(productId != null) {
            viewModel?.requestProductHmrLevers(contactCode ?: "", productId ?: return)
        }
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
    }

    override fun onBackAction() {
        super.onBackAction()
        AnalyticsUtils.logEvent2(this, "click_back_hmr_raise")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActProductLevelAdjustBinding.inflate(layoutInflater)
        setContentView2(binding.root)

        initView()
        observeViewModel()
        AnalyticsUtils.logEvent2(this, "show_hmr_raise")
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Cancels the timer so no further reload is scheduled to run after the activity is
            // destroyed.
            refreshTimer?.cancel(); refreshTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun exitToHome() {
        super.exitToHome()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, code: String, productId: String) {
            // Starts the screen only when ActivityUtils2 reports the context alive. The two extras
            // written here use the keys that initView reads.
            if(ActivityUtils2.isAlive(context)) {
                val intent = Intent(context, ProductLevelAdjustAct::class.java)
                intent.putExtra("contactCode", code)
                intent.putExtra("productId", productId)
                context?.startActivity(intent)
            }
        }
    }
}
