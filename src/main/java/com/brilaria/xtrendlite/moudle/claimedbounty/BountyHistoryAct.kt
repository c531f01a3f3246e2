/*
 * Shows a paged, pull-to-refresh list of bounty history records split over four tabs, each tied to
 * a query type string sent to the view model. Tab clicks, pull-down and pull-up each set the
 * shared type, page and isRefresh fields before calling queryBountyHistory, and one LiveData
 * observer handles every reply against those same fields. That observer passes data to the
 * adapter, moves page forward only when a page has items, and shows a type-specific empty message
 * when the first page comes back empty.
 */
package com.brilaria.xtrendlite.moudle.claimedbounty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityBountyHistoryBinding
import app.bounty.BountyHistory
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.moudle.claimedbounty.adapter.ClaimedBountyAdapter
import com.brilaria.xtrendlite.moudle.claimedbounty.vm.BountyClaimVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable

/**
 * The activity is itself the tab click listener and the pull-to-refresh listener, so all four tabs
 * and both pull directions end up in this class.
 */
class BountyHistoryAct : BaseActivity(), View.OnClickListener, PullToRefreshBase.OnRefreshListener<RecyclerView> {
    companion object Navigator {
        /**
         * No extras are passed, so the screen always opens on the tab whose type is "0".
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, BountyHistoryAct::class.java))
        }
    }

    val TAG: String = "BountyHistoryAct"
    var binding: ActivityBountyHistoryBinding? = null
    /**
     * The view model is created on first use in onCreate. Because it is scoped to this activity,
     * it can outlive a configuration change.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(BountyClaimVM::class.java) }

    private var recyclerView: RecyclerView? = null
    private var adapter: ClaimedBountyAdapter? = null
    /**
     * True for every page-1 query (first load, tab switch, pull-down) and false only for pull-up.
     * It is passed to setData together with the reply's data.
     */
    private var isRefresh = false

    /**
     * 当前标签页的查询类型：0 收益记录，1 领取，2 已失效，3 使用记录
     */
    private var type = "0"

    /**
     * The 1-based page to request next. It is reset to 1 before each page-1 query and raised only
     * after a page with items arrives. For example, page 1 with rows makes it 2, so pull-up asks
     * for 2. If page 2 is empty, page stays 2 and the next pull-up asks for 2 again.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBountyHistoryBinding.inflate(layoutInflater)
        setContentViewWithStatusBar(binding?.root, true)
        AnalyticsTracker.logEvent2(this@BountyHistoryAct, "show_reward_list")
        setTitleText(resources.getString(R.string.s13_362))
        binding?.refreshList?.setOnRefreshListener(this)
        binding?.refreshList?.setPullRefreshEnabled(true)
        binding?.refreshList?.setPullLoadEnabled(true)
        binding?.refreshList?.setLastUpdatedLabel()
        // The RecyclerView lives inside the pull-to-refresh wrapper, so its layout manager,
        // divider and adapter are set on the inner view.
        recyclerView = binding?.refreshList?.refreshableView
        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(
            this,
            DividerItemDecoration.VERTICAL
        )
        // Replaces the default divider with a colored bar that is margin_0_5dp tall, in pixels.
        dividerItemDecoration.setDrawable(
            SizedColorDrawable(
                ContextCompat.getColor(this, R.color.color_D9DBEC_or_33363E),
                resources.getDimensionPixelSize(
                    R.dimen.margin_0_5dp
                )
            )
        )
        recyclerView?.addItemDecoration(dividerItemDecoration)
        adapter = ClaimedBountyAdapter(this)
        recyclerView?.adapter = adapter

        binding?.apply {
            claimRecordText.setOnClickListener(this@BountyHistoryAct)
            hadClaimText.setOnClickListener(this@BountyHistoryAct)
            expireText.setOnClickListener(this@BountyHistoryAct)
            usageRecordText.setOnClickListener(this@BountyHistoryAct)
        }
        // Marks the first tab as selected to match the default type "0". Tab ids and type values
        // must stay paired.
        updateTabSelection(R.id.tv_claim_record)
        // The observer is registered before the first query. It reads type, page and isRefresh
        // when a response arrives, and drops a response whose query no longer matches them.
        observeResponse()

        // Does the same reset as a pull-down, so the first load and later refreshes build the same
        // request.
        page = 1
        isRefresh = true
        viewModel.queryBountyHistory(page, type)
    }


    private fun observeResponse() {
        viewModel.historyLiveData.observe(this, object : Observer<HttpResponse<List<BountyHistory>>> {
            override fun onChanged(response: HttpResponse<List<BountyHistory>>) {
                // A reply to an earlier tab or page (another tab was taken, or the list pulled
                // again, while it was in flight) is dropped; the current request's reply follows.
                if (response.requestMap?.get("type") != type || response.requestMap?.get("page") != page.toString()) {
                    return
                }
                // Both completion calls run whichever direction started the request, so whichever
                // spinner is showing stops.
                binding?.refreshList?.onPullDownRefreshComplete()
                binding?.refreshList?.onPullUpRefreshComplete()
                binding?.refreshList?.setLastUpdatedLabel()
                if (response.isSuccess) {
                    // The empty state applies only to page 1. The empty list is still passed to
                    // the adapter with isRefresh true.
                    if (ListUtils.isEmpty(response.data) && page == 1) {
                        binding?.emptyLayout?.visibility = View.VISIBLE
                        if (adapter != null) {
                            adapter!!.setData(response.data, isRefresh, type)
                        }
                        var emptyStr = resources.getString(R.string.s13_388)
                        // Types "0" and "1" each have their own message, while "2" and "3" share
                        // s13_390.
                        when (type) {
                            "0" -> {
                                emptyStr = resources.getString(R.string.s13_388)
                            }

                            "1" -> {
                                emptyStr = resources.getString(R.string.s13_389)
                            }

                            else -> {
                                emptyStr = resources.getString(R.string.s13_390)
                            }
                        }

                        binding?.emptyText?.text = emptyStr
                    } else {
                        // A non-empty reply, or an empty reply for a later page, hides the empty
                        // layout.
                        binding?.emptyLayout?.visibility = View.GONE
                    }

                    // Past the last page, a pull-up leaves both the adapter and page untouched, so
                    // the next pull-up repeats the same request.
                    if (!ListUtils.isEmpty(response.data)) {
                        if (adapter != null) {
                            adapter!!.setData(response.data, isRefresh, type)
                        }
                        page++
                    }
                } else {
                    // On failure only a toast is shown. Page, the list and the empty layout keep
                    // their earlier state.
                    if (ErrorHandler.isSessionInvalid(response.errorCode)) {
                        showToast(response.errorInfo)
                        return
                    }
                    showToast(response.errorInfo)
                    return
                }
            }

        })
    }

    override fun onBackAction() {
        // The event is logged before the base class handles the back action.
        AnalyticsTracker.logEvent2(this@BountyHistoryAct, "click_cancel_reward")
        super.onBackAction()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Each tab branch sets type and page before querying, because the observer compares every
     * reply with these fields. For example, taking tab "2" while a tab "0" reply is in flight
     * means that reply is dropped.
     */
    override fun onClick(view: View?) {
        ClickTracker.trackClick(view)
        if (view?.id == R.id.tv_claim_record) {
            AnalyticsTracker.logEvent2(this@BountyHistoryAct, "click_income_tab")
            updateTabSelection(R.id.tv_claim_record)
            isRefresh = true
            type = "0"
            page = 1
            viewModel.queryBountyHistory(page, type)
        } else if (view?.id == R.id.tv_had_claim) {
            AnalyticsTracker.logEvent2(this@BountyHistoryAct, "click_receive_tab")
            updateTabSelection(R.id.tv_had_claim)
            type = "1"
            isRefresh = true
            page = 1
            viewModel.queryBountyHistory(page, type)
        } else if (view?.id == R.id.tv_expire) {
            AnalyticsTracker.logEvent2(this@BountyHistoryAct, "click_expired_tab")
            updateTabSelection(R.id.tv_expire)
            type = "2"
            isRefresh = true
            page = 1
            viewModel.queryBountyHistory(page, type)
        } else if (view?.id == R.id.tv_usage_record) {
            AnalyticsTracker.logEvent2(this@BountyHistoryAct, "click_use_tab_reward_list")
            updateTabSelection(R.id.tv_usage_record)
            type = "3"
            isRefresh = true
            page = 1
            viewModel.queryBountyHistory(page, type)
        }
    }

    /**
     * At most one tab ends up selected. An id outside the four tabs clears every tab.
     */
    private fun updateTabSelection(tabId: Int) {
        binding?.apply {
            claimRecordText.isSelected = tabId == R.id.tv_claim_record
            hadClaimText.isSelected = tabId == R.id.tv_had_claim
            expireText.isSelected = tabId == R.id.tv_expire
            usageRecordText.isSelected= tabId == R.id.tv_usage_record
        }
    }

    /**
     * Restarts the current tab from page 1.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        page = 1
        isRefresh = true
        viewModel.queryBountyHistory(page, type)
    }

    /**
     * Keeps page as it is, since it already points past the last page that loaded.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        isRefresh = false
        viewModel.queryBountyHistory(page, type)

    }
}
