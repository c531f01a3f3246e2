/*
 * Shows a list of limited-time tasks and lets the user claim their rewards. Each load goes through
 * MissionViewModel.queryNewLimitTasks, whose result arrives in the newLimitTasks observer. The
 * observer ends the pull-to-refresh state, shows an expiry label, fills TaskListAdapter, sums the
 * rewards of tasks with status 0 and reports a red dot to the hosting TaskCenterAct or
 * TaskCenterFragment. When the adapter sends a TaskInfo to callback, a reward request is posted.
 * RewardCallback then shows a credit dialog, reloads the list and, one second later, may show a
 * credit intro. A load is started when the view is built, on pull-down, on bundle data, when the
 * fragment becomes visible and on a MissionResetEvent.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragTaskBinding
import app.prefs.LogUtil2
import app.prefs.SpUtils
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.moudle.mission.adapter.TaskListAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.TaskInfo
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskRewardObj
import com.brilaria.xtrendlite.moudle.mission.events.MissionResetEvent
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment
import com.brilaria.xtrendlite.net.HttpClientHelper
import com.brilaria.xtrendlite.net.entity.CommonResponse
import com.brilaria.xtrendlite.net.http.ObjectNetCallback
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView

/**
 * Acts as the refresh listener for the pull-to-refresh NestedScrollView wrapper, which calls
 * onPullDownToRefresh when the user pulls down.
 */
class TaskLimitFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<NestedScrollView> {
    /**
     * Set to null in onDestroyView. Every use goes through ?., so late callbacks after the view is
     * gone do nothing to the UI.
     */
    var binding: FragTaskBinding? = null

    var viewModel: MissionViewModel? = null

    var adapter: TaskListAdapter? = null

    /**
     * tabIdx and typeTag come from the arguments, are -1 when absent, and are only sent back to
     * the host to say which tab's red dot to change.
     */
    var tabIdx = -1
    var typeTag = -1
    /**
     * Stays false until onFragmentVisible runs after initView. It gates only the reset event.
     */
    private var visible = false

    /**
     * Assigned in initView. onFragmentVisible treats null as meaning the view is not built yet.
     */
    var recyclerView: SwipeRecyclerView? = null
    /**
     * When true, selects the dark styling in initView and is passed to the adapter, the divider
     * and the credit intro.
     */
    var optionTask = false

    override fun getTitle(): String =
        activity?.resources?.getString(R.string.s38_358)?:""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragTaskBinding.inflate(inflater, container, false)
        // Falls back to the base view only if inflation gave no binding.
        return binding?.root
            ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reloads only while the fragment was last reported visible, so a reset event reaching a
     * hidden tab is ignored.
     */
    fun onEventMainThread(events: MissionResetEvent?) {
        if (visible) {
            LogUtil2.error(TAG, "MissionRefreshEvents!!!")
            viewModel?.queryNewLimitTasks()
        }
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Returns before `visible` is updated, so visibility changes before initView are dropped
        // and `visible` stays false.
        if (recyclerView == null) {
            return
        }
        LogUtil2.error(TAG, "isVisible isVisible$isVisible")
        visible = isVisible
        if (isVisible) {
            AnalyticsUtils.logEvent2(context,"task_center_limit_page_show")
            viewModel?.queryNewLimitTasks()
        }
    }

    override fun AddBundleData(obj: Any?) {
        super.AddBundleData(obj)
        // The object itself is left to the base class. Here it only triggers a reload.
        viewModel?.queryNewLimitTasks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments made by newInstance carry no optionTask, so it stays false.
        val bundle = arguments
        if (bundle != null) {
            tabIdx = bundle.getInt("tabIdx", -1)
            typeTag = bundle.getInt("typeTAG", -1)
            optionTask = bundle.getBoolean("optionTask", false)
        }
        // The view model must exist and be observed before initView, because initView ends with
        // the first query.
        initViewModel()
        initView()
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment. Observing with viewLifecycleOwner drops the
        // observer on onDestroyView and adds a new one for each new view.
        val viewModelProvider = ViewModelProviders.of(this)
        viewModel = viewModelProvider.get(MissionViewModel::class.java)
        viewModel?.newLimitTasks?.observe(viewLifecycleOwner, Observer {
            // Both refresh states are ended on every result, success or failure.
            binding?.pullTaskNsc?.onPullDownRefreshComplete()
            binding?.pullTaskNsc?.onPullUpRefreshComplete()
            binding?.pullTaskNsc?.setLastUpdatedLabel()
            if (it.isSuccess) {
                val missionTaskObj = it.data
                // A successful response with no data only asks the host to reload. The list,
                // totalAmount and the red dot are left unchanged.
                if (missionTaskObj == null) {
                    val activity = activity
                    val fragment = parentFragment
                    if (activity is TaskCenterAct) {
                        activity.refreshData()
                    } else if (fragment is TaskCenterFragment) {
                        fragment.reloadTasks()
                    }
                    return@Observer
                }

                // A non-numeric or missing expireDate parses to 0, and the label is not touched
                // then.
                val expTime = NumberUtils.toLongOrDefault(missionTaskObj.expireDate, 0)
                if (expTime > 0) {
                    binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.run {
                        text = getString(
                            R.string.s25_224,
                            DateUtils.formatExpireDate(
                                this@TaskLimitFragment.context,
                                missionTaskObj.expireDate
                            )
                        )
                        visibility = View.VISIBLE
                    }
                }

                val infoList = missionTaskObj.infoList
                // Reset before summing. For example, status-0 tasks with rewards "5" and "2.5"
                // plus a status-1 task with "10" give 7.5. A reward that is not a number counts as
                // 0.
                totalAmount = 0.0
                if (ListUtils.isNotEmpty(infoList)) {

                    infoList?.forEach { core ->
                        if (core.taskStatus == 0) {
                            totalAmount = DecimalUtils.add2(
                                totalAmount,
                                NumberUtils.toDoubleOrDefault(core.rewardValue, 0.0)
                            )
                        }
                    }

                    adapter?.setTasks(infoList)

                    val activity = activity
                    val fragment = parentFragment
                    if (activity is TaskCenterAct) {
                        // The red dot is shown only when the unclaimed total is above zero. The
                        // activity host is checked before the parent fragment.
                        activity.setRedDotShown(tabIdx, typeTag, NumberUtils.toDoubleOrDefault(totalAmount, 0.0) > 0.0)
                    } else if (fragment is TaskCenterFragment) {
                        fragment.updateTabRedDot(tabIdx, typeTag, NumberUtils.toDoubleOrDefault(totalAmount, 0.0) > 0.0)
                    }
                } else {
                    // An empty or null list leaves the adapter with its old tasks and asks the
                    // host to reload.
                    val activity = activity
                    val fragment = parentFragment
                    if (activity is TaskCenterAct) {
                        activity.refreshData()
                    } else if (fragment is TaskCenterFragment) {
                        fragment.reloadTasks()
                    }
                }
            } else {
                // A token error handled by ErrorHandler ends processing without a toast.
                if (ErrorHandler.handleTokenError(
                        activity,
                        it.errorCode,
                        it.errorInfo
                    )
                ) {
                    return@Observer
                }

                // Error code "99999" is never shown as a toast.
                if ("99999" != it.errorCode) {
                    showCusToast(it.errorInfo)
                }
            }
        })
    }

    private fun initView() {
        // Restyles the label, the list padding and the background only for option tasks. Otherwise
        // the layout defaults stay.
        if (optionTask) {
            binding?.rootTaskView?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_25304F
                )
            )
            binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.topMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_16dp)
                    it.leftMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_24dp)
                    it.rightMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_24dp)
                    // The changed params are assigned back so the view lays itself out with the
                    // new margins.
                    binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.layoutParams = it
                }
            }
            binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_D7DADF))
            binding?.pullTaskNsc?.getBinding()?.rvMission?.setPadding(
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_8dp),
                0,
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_8dp),
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_16dp)
            )
        }

        binding?.pullTaskNsc?.setOnRefreshListener(this)
        binding?.pullTaskNsc?.isPullRefreshEnabled = true
        // Pull-up is disabled, so onPullUpToRefresh is not expected to run.
        binding?.pullTaskNsc?.isPullLoadEnabled = false
        binding?.pullTaskNsc?.setLastUpdatedLabel()

        recyclerView = binding?.pullTaskNsc?.getBinding()?.rvMission
        // With no activity attached, no adapter or layout manager is set and the list stays empty.
        activity?.let { ac ->
            adapter = TaskListAdapter(ac, optionTask)
            val linearLayoutManager = LinearLayoutManager(ac)
            linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView?.layoutManager = linearLayoutManager

            val itemDecoration = DividerItemDecoration2(context, 1)
            // The divider margin and colour both depend on optionTask.
            itemDecoration.setMargin(resources.getDimensionPixelOffset(R.dimen.margin_16dp), optionTask)
            val color = if (optionTask) R.color.color_33426C else com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E
            itemDecoration.setDrawable(
                SizedColorDrawable(
                    ac.resources.getColor(color),
                    ac.resources.getDimensionPixelSize(R.dimen.margin_0_5dp)
                )
            )
            recyclerView?.addItemDecoration(itemDecoration)
            // callback is a property initialized with the instance, so it already exists when it
            // is handed to the adapter here.
            adapter?.setTaskCallback(callback)
            recyclerView?.adapter = adapter
        }

        // First load. If initViewModel failed to set viewModel, this does nothing.
        viewModel?.queryNewLimitTasks()
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        viewModel?.queryNewLimitTasks()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        // Do nothing, now is PullLoad disabled
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Holds the unclaimed sum from the last non-empty successful result. Only the observer writes
     * it.
     */
    var totalAmount = 0.0
        private set

    /**
     * msg.obj must be a TaskInfo, or the cast throws. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    var callback: Handler.Callback = Handler.Callback { msg ->
        val missionInfo = msg.obj as TaskInfo
        // The task id, its reward value and its receive type are taken from the clicked task. The
        // reward value is kept for the dialog fallback.
        val taskId = missionInfo.id
        val rewardValue = missionInfo.rewardValue
        val receiveType = missionInfo.receiveType
        val params: HashMap<String?, String> = HashMap()
        params["taskId"] = taskId
        params["receiveType"] = receiveType.toString()
        // The request type is always "3" for this list.
        params["type"] = "3"
        // The response goes to RewardCallback, which keeps a reference to this fragment and checks
        // that its activity is still alive before acting.
        HttpClientHelper.getWithContextCallback(
            FormViewUtils.findBaseActivity(
                activity
            ),
            "/app/sign/new/task/receive/reward",
            params,
            null,
            RewardCallback(this, rewardValue),
            true
        )
        // Returning false lets the Handler's own handleMessage run as well.
        false
    }

    override fun onResume() {
        super.onResume()
        LogUtil2.debug(TAG, "生命周期 新手任务")
    }

    /**
     * Every callback first checks that the fragment's activity exists and is neither finishing nor
     * destroyed.
     */
    class RewardCallback(fragment: TaskLimitFragment, rewardValue: String) :
        ObjectNetCallback<CommonResponse<MissionTaskRewardObj>>(
            MissionTaskRewardObj::class.java
        ) {
        private val rewardValue: String
        private val fragment: TaskLimitFragment

        init {
            this.fragment = fragment
            this.rewardValue = rewardValue
        }

        /**
         * Errors are tried in order: token error, then credit error, then a toast unless the code
         * is "99999".
         */
        override fun onError(resultCode: String, resultMsg: String) {
            val activity = fragment.activity
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                if (ErrorHandler.handleTokenError(
                        fragment.activity,
                        resultCode,
                        resultMsg
                    )
                ) {
                    return
                }
                if (ErrorHandler.handleCreditError(
                        fragment.activity,
                        resultCode,
                        resultMsg
                    )
                ) {
                    return
                }
                if ("99999" != resultCode) {
                    DialogUtils.showDefaultToast(fragment.activity, resultMsg)
                }
            }
        }

        override fun onSuccess(response: CommonResponse<MissionTaskRewardObj>) {
            val activity = fragment.activity
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                return
            }
            if (response.isSuccess) {
                val core = response.data
                // The credit dialog appears only for a reward of type "0". It uses rewardAmount,
                // or the task's own rewardValue when rewardAmount is null.
                if (core != null && core.type == "0") {
                    // If the current user's first-receive flag is not yet set in SpUtils, the
                    // first-credit tips flag is stored in AppPrefs under the user id.
                    if (!SpUtils.getBoolean(fragment.activity, "key_receive_credit_first" + UserInfoDao.getCurrentUserId())) {
                        AppPrefs.put("key_task_credit_first_tips" + UserInfoDao.getCurrentUserId(), true)
                    }
                    MissionDialogUtils.showGainCreditDialog(
                        fragment.activity,
                        core.rewardAmount ?: rewardValue
                    )
                }
                // Any successful response reloads the list, whatever the reward type.
                fragment.viewModel?.queryNewLimitTasks()
                // Handler() binds to the Looper of the thread running onSuccess. After 1000 ms the
                // intro check runs.
                Handler().postDelayed({
                    showRewardAfterDelay()
                }, 1000L)
            } else {
                // An unsuccessful response is checked only for a credit error before the fragment
                // shows a toast.
                if (ErrorHandler.handleCreditError(fragment.activity, response.errorCode, response.errorInfo)) {
                    return
                }
                fragment.showCusToast(response.errorInfo)
            }
        }

        private fun showRewardAfterDelay() {
            val activity = fragment.activity

            // 检查当前状态
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }

            CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.optionTask)
        }
    }

    companion object {
        /**
         * Makes a fragment whose arguments leave out optionTask, so it uses the default style. The
         * keys must match those read in onViewCreated, including "typeTAG".
         */
        fun newInstance(tabIdx: Int, typeTag: Int): TaskLimitFragment {
            val args = Bundle()
            args.putInt("tabIdx", tabIdx)
            args.putInt("typeTAG", typeTag)
            val fragment = TaskLimitFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as newInstance, but also stores optionTask so initView can apply the dark style.
         */
        fun newInstanceWithOption(tabIdx: Int, typeTag: Int, optionTask: Boolean): TaskLimitFragment {
            val args = Bundle()
            args.putInt("tabIdx", tabIdx)
            args.putInt("typeTAG", typeTag)
            args.putBoolean("optionTask", optionTask)
            val fragment = TaskLimitFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
