/*
 * Shows a paged list of sign-in purchase records from a MissionViewModel shared with the host
 * activity, reloading on pull-down and loading more on pull-up. The fragment keeps the current
 * page number, and the single observer on signBuyRecords reads that same number to decide how each
 * response is applied. setupViews must run before initData because the observer writes into the
 * adapter. Tapping a record opens the gift reward detail screen, and the empty-state button sends
 * the user back to a task list.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragSignbuyHistoryBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.mission.act.SignInGiftRewardDetailActivity
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct
import com.brilaria.xtrendlite.moudle.mission.adapter.SignBuyRecordAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.SignBuyRecordObj
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase

class SignInRecordFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<RecyclerView> {

    var binding: FragSignbuyHistoryBinding? = null
    var recyclerView: RecyclerView? = null
    private lateinit var adapter: SignBuyRecordAdapter
    var viewModel: MissionViewModel? = null
    var page = 1
    /**
     * Null when no arguments were set, which every check here treats like false; true switches
     * analytics names to the "heng_" variants and lets the empty button return to
     * OptionTradeMainAct.
     */
    var optionTask: Boolean? = false  //是否是期权任务列表


    companion object {
        fun newInstance(optionTask: Boolean): SignInRecordFragment {
            val fragment = SignInRecordFragment()
            val args = Bundle()
            args.putBoolean("optionTask", optionTask)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragSignbuyHistoryBinding.inflate(inflater, container, false)
        return binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is dropped so views are not kept after the view is destroyed; every
        // later use goes through a safe call.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        optionTask = arguments?.getBoolean("optionTask")
        setupViews()
        initData()
    }

    private fun initData() {
        // Scoped to the activity, so other fragments in it share the same data; observing with
        // viewLifecycleOwner stops updates once the view is gone.
        viewModel = ViewModelProviders.of(requireActivity()).get(MissionViewModel::class.java)
        viewModel?.signBuyRecords?.observe(viewLifecycleOwner, Observer { rp ->
            if (rp.isSuccess) {
                if (rp.data != null && ListUtils.isNotEmpty(rp.data)) {
                    adapter.updateItems(rp.data as MutableList<SignBuyRecordObj>, page == 1)
                } else {
                    // The no-data event is logged only when the first page is empty, meaning there
                    // are no records at all; an empty later page just ends loading.
                    if (page == 1) {
                        if (optionTask == true)
                            AnalyticsUtils.logEvent2(context, "heng_record_no_date_sign_show")
                        else
                            AnalyticsUtils.logEvent2(context, "record_no_date_sign_show")
                    }
                    adapter.updateItems(null, page == 1)
                }
            } else if (page == 1) {
                adapter.updateItems(null, true)
            } else {
                // A failed later page rolls the counter back, so the next pull-up asks for the
                // same page again: if page 3 fails, page becomes 2 and the next pull-up requests 3
                // once more.
                page--
            }
            // Run for every response, success or failure, so both the refresh and the load-more
            // indicators always stop.
            binding?.pullRefreshList?.onRefreshComplete()
            binding?.pullRefreshList?.onLoadComplete()
            binding?.pullRefreshList?.setLastUpdatedLabel()
        })
        viewModel?.querySignBuyRecordHis(page)
    }

    private fun setupViews() {
        binding?.includeEmpty?.textEmptytips?.text = getString(R.string.s25_308)
        binding?.includeEmpty?.textButton?.text = getString(R.string.s13_134)
        binding?.includeEmpty?.textButton?.setOnClickListener(::onNoDataBuyClick)
        binding?.pullRefreshList?.setOnRefreshListener(this)
        binding?.pullRefreshList?.setPullRefreshEnabled(true)
        binding?.pullRefreshList?.setPullLoadEnabled(true)
        recyclerView = binding?.pullRefreshList?.refreshableView as RecyclerView?
        val ctx = requireContext()
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, the first included, gets a 16dp gap above it.
                outRect.top = resources.getDimensionPixelSize(R.dimen.margin_16dp)
            }
        })
        adapter = SignBuyRecordAdapter(ctx) {
            val arguments = Bundle()
            arguments.putString("giftPackageId", it.giftPackageId)
            // giftRecordId is added only when non-empty, while giftPackageId is always put, even
            // if null.
            if (!it.giftRecordId.isNullOrEmpty()) {
                arguments.putString("giftRecordId", it.giftRecordId)
            }
            context?.let {
                SignInGiftRewardDetailActivity.start(it, arguments)
            }
        }
        adapter.emptyView = binding?.includeEmpty?.emptyView
        recyclerView?.adapter = adapter
    }

    private fun onNoDataBuyClick(v: View) {
        if (optionTask == true)
            AnalyticsUtils.logEvent2(v.context, "heng_record_sign_nodate_buy_click")
        else
            AnalyticsUtils.logEvent2(v.context, "record_sign_nodate_buy_click")

        // Checks run in order: an option task whose previous screen is OptionTradeMainAct closes
        // this activity and marks the task sign state; otherwise a previous TaskCenterAct has its
        // tab selected; otherwise a new task center is started.
        val act= BaseActivity.getPreviousValidActivity()
        if (optionTask == true && act is OptionTradeMainAct){
            activity?.finish()
            act.setTaskSignState(true)
        }else  if (act is TaskCenterAct){
            activity?.finish()
            act.selectTab(true)
        }else
            TaskCenterAct.startTaskCenterWithTab(v.context)
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        // If the view model is not set yet, nothing runs and page stays unchanged.
        viewModel?.run {
            page = 1
            querySignBuyRecordHis(page)
        }
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
        viewModel?.run {
            // The page is raised before the request; the observer lowers it again if that request
            // fails.
            page++
            querySignBuyRecordHis(page)
        }
    }

    /**
     * Lets callers outside the fragment reset to page 1, with the same effect as a pull-down.
     */
    fun reloadFirstPage(){
        viewModel?.run {
            page = 1
            querySignBuyRecordHis(page)
        }
    }

}
