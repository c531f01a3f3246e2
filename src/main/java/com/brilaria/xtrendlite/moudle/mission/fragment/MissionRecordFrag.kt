/*
 * Shows paged mission history records in a pull-to-refresh RecyclerView, fed by a MissionLatestVM
 * shared at activity scope. onViewCreated builds the views first, then starts collecting two view
 * model flows and requests page 1. Pull-down resets pageIndex to 1, and pull-up increments it
 * before requesting that page. Each uiState emission updates the adapter, toggles the empty view
 * and stops the refresh indicators. A failed load rolls pageIndex back so the same page is
 * requested again, and the optionTask argument picks the analytics event names and the empty-state
 * navigation.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.eight.moudle.mission.vm.base.LoadState
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct
import com.brilaria.xtrendlite.moudle.mission.adapter.MissionHistoryAdapter
import com.brilaria.xtrendlite.moudle.mission.vm.MissionLatestVM
import com.brilaria.xtrendlite.moudle.mission.vm.MviState
import com.brilaria.xtrendlite.moudle.mission.vm.ResultState
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import app.binding.FragMissionHistoryBinding
import kotlinx.coroutines.flow.FlowCollector

class MissionRecordFrag : BaseFragment(), PullToRefreshBase.OnRefreshListener<RecyclerView?> {
    var recyclerView: RecyclerView? = null
    var viewModel: MissionLatestVM? = null
    private lateinit var missionHistoryAdapter: MissionHistoryAdapter
    /**
     * The page most recently requested, shared by the pull listeners and ListUpdateCollector,
     * which reads it when a result arrives; after one pull-up from page 1 it is 2, and it drops
     * back to 1 if that load fails.
     */
    var pageIndex = 1
    var binding: FragMissionHistoryBinding? = null

    /**
     * Stays null if the fragment has no arguments, and the == true checks treat null the same as
     * false.
     */
    var optionTask: Boolean? = false
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragMissionHistoryBinding.inflate(inflater, container, false)
        return binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; every binding access in the collectors uses ?.,
        // so an emission after this only skips the view updates.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        optionTask = arguments?.getBoolean("optionTask", false)
        // setupViews must come first because ListUpdateCollector uses the lateinit
        // missionHistoryAdapter created there; if initData ran first and a result arrived, that
        // access would throw.
        setupViews()
        initData()
    }

    fun reloadData() {
        // Resetting pageIndex before the request means the result is handled as a first page.
        pageIndex = 1
        viewModel?.loadBannerData(1)
    }

    private fun initData() {
        // Because the owner is the activity, this instance is shared with anything else in the
        // same activity that asks for MissionLatestVM.
        viewModel = ViewModelProviders.of(requireActivity()).get(MissionLatestVM::class.java)
        // Collection pauses below STARTED and ends with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            Log.e(TAG, "Update UI with the new data")
            viewModel?.getUiStateFlow()?.collect(LoadStateCollector(this@MissionRecordFrag))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.uiState?.collect(ListUpdateCollector(this@MissionRecordFrag))
        }
        reloadData()
    }

    /**
     * Only logs each load state and changes nothing on screen.
     */
    private class LoadStateCollector(private val fragment: MissionRecordFrag) : FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            when (value) {
                is LoadState.ErrorState -> Log.e(fragment.TAG, "error error error!!!")
                is LoadState.LoadingState -> Log.e(fragment.TAG, "Loading Loading Loading!!!")
                is LoadState.Loaded -> Log.e(fragment.TAG, "ShowMainView ShowMainView ShowMainView")
            }

        }
    }


    private class ListUpdateCollector(private val fragment: MissionRecordFrag) : FlowCollector<MviState> {
        override suspend fun emit(value: MviState) {
            val bannerUiStateValue = value.bannerUiState
            if (bannerUiStateValue is ResultState.SuccessResult) {
                // The !! throws if a successful response carries null data.
                val responseValue = bannerUiStateValue.response.getData()!!
                // The empty view is shown only when the first page comes back empty; any other
                // success, including an empty later page, hides it.
                if (fragment.pageIndex == 1 && ListUtils.isEmpty(responseValue)) {
                    fragment.binding?.includeEmpty?.emptyView?.visibility = View.VISIBLE
                    if (fragment.optionTask == true) {
                        AnalyticsUtils.logEvent2(fragment.context, "heng_record_no_date_task_show")
                    } else {
                        AnalyticsUtils.logEvent2(fragment.context, "record_no_date_task_show")
                    }
                } else {
                    fragment.binding?.includeEmpty?.emptyView?.visibility = View.GONE
                }
                // Passes pageIndex == 1 as the flag, so the adapter can tell a first-page result
                // from a later page.
                fragment.missionHistoryAdapter.updateHistories(responseValue, fragment.pageIndex == 1)
            } else if (bannerUiStateValue is ResultState.ErrorResult) {
                Log.e(fragment.TAG, "接受到错误信息了=" + bannerUiStateValue.response.getErrorInfo())
                // Undoes the increment made in onPullUpToRefresh, so the next pull-up requests the
                // failed page again; for example, a failed load of page 3 leaves pageIndex at 2.
                // Page 1 is never decremented.
                if (fragment.pageIndex > 1) {
                    fragment.pageIndex--
                }
            }
            // Runs after every emission, whatever its result type, so the pull indicators always
            // stop.
            fragment.binding?.rvMissionRecord?.onRefreshComplete()
            fragment.binding?.rvMissionRecord?.onPullDownRefreshComplete()
            fragment.binding?.rvMissionRecord?.setLastUpdatedLabel()
        }
    }

    private fun setupViews() {
        binding?.includeEmpty?.textEmptytips?.text = getString(R.string.s25_309)
        binding?.includeEmpty?.textButton?.text = getString(R.string.s6_121)

        binding?.includeEmpty?.textButton?.setOnClickListener {
            if (optionTask == true) {
                AnalyticsUtils.logEvent2(it.context, "heng_record_task_nodate_do_click")
            } else {
                AnalyticsUtils.logEvent2(it.context, "record_task_nodate_do_click")
            }
            // If a matching screen is already behind this activity, the click finishes this
            // activity and updates that screen instead of opening a new one. Otherwise it starts
            // TaskCenterAct.
            val previousValidActivity = BaseActivity.getPreviousValidActivity()
            if (optionTask == true && previousValidActivity is OptionTradeMainAct) {
                activity?.finish()
                previousValidActivity.setEnabled(false)
            } else if (previousValidActivity is TaskCenterAct) {
                activity?.finish()
                previousValidActivity.selectTab(false)
            } else {
                TaskCenterAct.startTaskCenterWithTab(it.context, false)
            }

        }

        binding?.rvMissionRecord?.setOnRefreshListener(this)
        binding?.rvMissionRecord?.setPullRefreshEnabled(true)
        binding?.rvMissionRecord?.setPullLoadEnabled(true)
        recyclerView = binding?.rvMissionRecord?.refreshableView
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Applied to every item, including the first, so the list also starts with this
                // gap.
                outRect.top = resources.getDimensionPixelSize(R.dimen.margin_16dp)
            }
        })
        missionHistoryAdapter = MissionHistoryAdapter(requireContext())
        recyclerView?.adapter = missionHistoryAdapter
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView?>?) {
        viewModel?.let {
            pageIndex = 1
            it.loadBannerData(1)
        }
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView?>?) {
        viewModel?.let {
            // The page is advanced before the request; ListUpdateCollector decrements it again if
            // the request fails.
            pageIndex++
            it.loadBannerData(pageIndex)
        }
    }

    companion object {
        fun newInstance(optionTask: Boolean): MissionRecordFrag {
            val fragment = MissionRecordFrag()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated.
            bundle.putBoolean("optionTask", optionTask)
            fragment.arguments = bundle
            return fragment
        }
    }
}
