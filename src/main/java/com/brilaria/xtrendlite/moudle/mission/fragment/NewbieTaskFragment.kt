/*
 * Shows a pull-to-refresh list of novice tasks loaded through MissionViewModel and lets the user
 * claim a task's reward. onViewCreated reads the arguments, loadTaskData attaches an observer to
 * the task LiveData, and initView builds the list and fires the first query. The observer fills
 * TaskListAdapter, sums the rewards of status-0 tasks, and tells the host activity or parent
 * fragment whether to show a red dot. Claims arrive through vpHandlerCallback, which posts the
 * reward request and re-queries on success. Pull-down, becoming visible, and MissionResetEvent
 * while visible also re-query.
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.rynatsa.xtrendlite.R
import app.binding.FragTaskBinding
import app.prefs.SpUtils
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.moudle.mission.adapter.TaskListAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.TaskInfo
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskRewardObj
import com.brilaria.xtrendlite.moudle.mission.events.MissionResetEvent
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment as OptionTradeTaskFrag
import com.brilaria.xtrendlite.net.HttpClientHelper
import com.brilaria.xtrendlite.net.entity.CommonResponse
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.net.http.ObjectNetCallback
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import app.prefs.LogUtil2

/**
 * Pull-down reruns the task query; pull-up is a no-op because load-more is switched off in
 * initView.
 */
class NewbieTaskFragment : BaseFragment(), PullToRefreshBase.OnRefreshListener<NestedScrollView> {
    /**
     * Set in onCreateView and cleared in onDestroyView; view code reaches it through safe calls,
     * so work that runs without a view does nothing.
     */
    var binding: FragTaskBinding? = null

    companion object {
        /**
         * Stores the tab index and type tag under the keys onViewCreated reads; with no
         * "optionTask" entry, onViewCreated falls back to false.
         */
        fun newInstance(tabIdx: Int, typeTag: Int): NewbieTaskFragment {
            val fragment = NewbieTaskFragment()
            val args = Bundle()
            args.putInt("tabIdx", tabIdx)
            args.putInt("typeTAG", typeTag)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as newInstance plus the option flag, which turns on the dark styling in initView
         * and is passed to TaskListAdapter and CreditIntroHelper.
         */
        fun newInstanceWithOption(tabIdx: Int, typeTag: Int, isOptionTask: Boolean): NewbieTaskFragment {
            val fragment = NewbieTaskFragment()
            val args = Bundle()
            args.putInt("tabIdx", tabIdx)
            args.putInt("typeTAG", typeTag)
            args.putBoolean("optionTask", isOptionTask)
            fragment.arguments = args
            return fragment
        }
    }

    var viewModel: MissionViewModel? = null

    var adapter: TaskListAdapter? = null
    /**
     * Stays -1 only if there are no arguments; a bundle that lacks the key gives 0 from getInt.
     * Sent back to the host with the red-dot state so it can mark the right tab.
     */
    var tabIdx = -1
    var typeTag = -1
    /**
     * Written only in onFragmentVisible, and only once recyclerView exists; it gates the reset
     * event.
     */
    private var isVisibleToUser = false
    /**
     * Rebuilt from zero on each successful load with a non-empty list; only the observer writes
     * it.
     */
    var totalReward = 0.0
        private set
    var recyclerView: SwipeRecyclerView? = null
    var isOptionTask = false  // 是否是期权任务

    private fun loadTaskData() {
        // Scoped to the fragment, so the same MissionViewModel outlives view recreation while each
        // new view adds its own observer below.
        viewModel = ViewModelProviders.of(this).get(MissionViewModel::class.java)
        // Bound to the view lifecycle, so updates stop after onDestroyView. Both pull indicators
        // are finished first, whatever the result.
        viewModel?.newNoviceTasks?.observe(viewLifecycleOwner) { taskResponse: HttpResponse<MissionTaskObj> ->
            binding?.pullTaskNsc?.onPullDownRefreshComplete()
            binding?.pullTaskNsc?.onPullUpRefreshComplete()
            binding?.pullTaskNsc?.setLastUpdatedLabel()

            if (taskResponse.isSuccess) {
                // 使用Kotlin空安全性处理data可能为null的情况
                taskResponse.data?.let { missionTaskObj ->
                    val missionInfoList = missionTaskObj.infoList
                    // A failed list check is treated like null data: the host is asked to reload
                    // rather than showing an empty list.
                    if (ListUtils.isNotEmpty(missionInfoList)) {
                        binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.text = getString(R.string.s25_224, DateUtils.formatDate(
                            context,
                            missionTaskObj.expireDate))
                        binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.visibility = View.VISIBLE

                        // 判断是否需要显示提醒内容。距离过期时间5天内，显示
                        val deadline = missionTaskObj.expireDate

                        // The check is inclusive, so 5.0 remaining days still shows the notice;
                        // for example 3.5 shows it and 6.0 hides it.
                        val pendingDays = DateUtils.getRemainingDays(deadline)
                        if (pendingDays <= 5.0) {
                            binding?.pullTaskNsc?.getBinding()?.layoutExpireDesc?.visibility = View.VISIBLE
                        } else {
                            binding?.pullTaskNsc?.getBinding()?.layoutExpireDesc?.visibility = View.GONE
                        }

                        // Reset so repeated loads don't pile up.
                        totalReward = 0.0
                        for (i in missionInfoList.indices) {
                            val missionInfo = missionInfoList[i]
                            // 状态为0的任务计入总奖励
                            if (missionInfo.taskStatus == 0) {
                                totalReward = DecimalUtils.add2(totalReward, NumberUtils.toDouble(missionInfo.rewardValue, 0.0))
                            }
                            // 类型为4的任务之后的一项为高阶任务，需要特殊处理
                            if (missionInfo.taskCategory == 4 && i < missionInfoList.size - 1) {
                                for (j in i + 1 until missionInfoList.size) {
                                    if (missionInfoList[j].taskStatus == 0) {
                                        totalReward = DecimalUtils.add2(totalReward, NumberUtils.toDouble(missionInfoList[j].rewardValue, 0.0))
                                    }
                                }
                                // The item right after the category-4 one is the one that may be
                                // folded into it.
                                val highTask = missionInfoList[i + 1]
                                val userInfo = UserInfoDao.getInstance().user
                                var userId = ""
                                // With no logged-in user or no id, the preference key has no id
                                // suffix.
                                if (userInfo != null && StringUtils2.isNotEmpty(userInfo.userId)) {
                                    userId = userInfo.userId
                                }

                                // 如果用户没有点击过黄色tips提示, 那么不显示高阶任务内容
                                if (!SpUtils.getBoolean(activity, "key_daily_advanced_task_tips" + userId)) {
                                    LogUtil2.error(TAG, "没有点击黄色Tips, interesting\n")
                                    missionInfo.nextMissionInfoObj = highTask
                                    missionInfoList.remove(highTask)
                                }

                                // Required: removal shifts later indices, and stopping here keeps
                                // the outer loop from counting the remaining items a second time.
                                break
                            }
                        }

                        // Does nothing if initView ran without an activity and left adapter null.
                        adapter?.setTasks(missionInfoList)

                        // The dot is shown when the total is above 0. The host is found by type;
                        // if it is neither of the two, no one is notified.
                        if (activity is TaskCenterAct) {
                            (activity as TaskCenterAct).setRedDotShown(tabIdx, typeTag, NumberUtils.toDouble(totalReward, 0.0) > 0.0)
                        } else if (parentFragment is OptionTradeTaskFrag) {
                            (parentFragment as OptionTradeTaskFrag).updateTabRedDot(tabIdx, typeTag, NumberUtils.toDouble(totalReward, 0.0) > 0.0)
                        }
                    } else {
                        // An empty list, like null data, hands control to the host's reload rather
                        // than updating this list.
                        if (activity is TaskCenterAct) {
                            (activity as TaskCenterAct).refreshData()
                        } else if (parentFragment is OptionTradeTaskFrag) {
                            (parentFragment as OptionTradeTaskFrag).reloadTasks()
                        }
                    }
                } ?: run {
                    // data为null，刷新数据
                    if (activity is TaskCenterAct) {
                        (activity as TaskCenterAct).refreshData()
                    } else if (parentFragment is OptionTradeTaskFrag) {
                        (parentFragment as OptionTradeTaskFrag).reloadTasks()
                    }
                }
            } else {
                // Token errors go to ErrorHandler first. Otherwise every other code gets a toast,
                // except "99999", which gets none.
                if (!ErrorHandler.handleTokenError(activity, taskResponse.getErrorCode(), taskResponse.getErrorInfo())) {
                    if (!"99999" .equals(taskResponse.getErrorCode())) {
                        showCusToast(taskResponse.getErrorInfo())
                    }
                }
            }
        }
    }

    private fun initView() {
        // 设置黑色主题样式
        if (isOptionTask) {
            // Dark styling applies only to option tasks; other tasks keep the layout's own colors,
            // sizes and margins.
            binding?.rootTaskView?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_25304F))
            // 设置黑色主题文字颜色
            val layoutParams = binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.layoutParams
            // Margins are changed only if the current layout params support them.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_16dp)
                layoutParams.leftMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_24dp)
                layoutParams.rightMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.margin_24dp)
                binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.setLayoutParams(layoutParams)
            }
            binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            binding?.pullTaskNsc?.getBinding()?.tvFreshTime?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_D7DADF))
            binding?.pullTaskNsc?.getBinding()?.rvMission?.setPadding(
                requireContext().getResources().getDimensionPixelSize(R.dimen.margin_8dp),
                0,
                requireContext().getResources().getDimensionPixelSize(R.dimen.margin_8dp),
                requireContext().getResources().getDimensionPixelSize(R.dimen.margin_16dp))

            binding?.pullTaskNsc?.getBinding()?.tvExpireDesc?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            binding?.pullTaskNsc?.getBinding()?.tvExpireDesc?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FFB100))
        }

        // Load-more is off, matching the empty onPullUpToRefresh.
        binding?.pullTaskNsc?.setOnRefreshListener(this)
        binding?.pullTaskNsc?.setPullRefreshEnabled(true)
        binding?.pullTaskNsc?.setPullLoadEnabled(false)
        binding?.pullTaskNsc?.setLastUpdatedLabel()

        recyclerView = binding?.pullTaskNsc?.getBinding()?.rvMission
        // The list is set up only while an activity is attached; without one, adapter and layout
        // manager stay unset.
        activity?.let { act ->
            adapter = TaskListAdapter(act, isOptionTask)
            val layoutManager = LinearLayoutManager(act)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView?.layoutManager = layoutManager

            val dividerItemDecoration2 = DividerItemDecoration2(context, LinearLayoutManager.VERTICAL)
            // The default divider color comes from another module's resources; option tasks use
            // their own dark color.
            var dividerLineColor = com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E
            if (isOptionTask) {
                dividerLineColor = R.color.color_33426C
            }

            // The option flag is passed along so the divider can vary its margins between the two
            // styles.
            dividerItemDecoration2.setMargin(resources.getDimensionPixelOffset(R.dimen.margin_16dp), isOptionTask)

            dividerItemDecoration2.setDrawable(
                SizedColorDrawable(act.resources.getColor(dividerLineColor),
                    act.resources.getDimensionPixelSize(R.dimen.margin_0_5dp))
            )

            recyclerView?.addItemDecoration(dividerItemDecoration2)
            // The adapter gets vpHandlerCallback, which casts msg.obj to TaskInfo, so messages
            // sent to it must carry one.
            adapter?.setTaskCallback(vpHandlerCallback)
            recyclerView?.setAdapter(adapter)
        }

        // 查询数据
        viewModel?.queryNewNoviceTasks()
    }

    /**
     * msg.obj must be a TaskInfo or the cast throws. Returning false leaves the message
     * unconsumed, so the Handler's own handleMessage still runs.
     */
    var vpHandlerCallback: Handler.Callback = Handler.Callback { msg ->
        val missionInfo = msg.obj as TaskInfo
        val taskId = missionInfo.id
        val creditAmount = missionInfo.rewardValue
        val receiveType = missionInfo.receiveType
        // receiveType goes as its string form; taskId is sent as stored on the task.
        val params: HashMap<String?, String?> = HashMap<String?, String?>()
        params["taskId"] = taskId
        params["receiveType"] = receiveType.toString()
        // 新手任务
        params["type"] = "2"
        val baseActivity = FormViewUtils.findBaseActivity(activity)
        // Both callbacks start by returning if the activity is gone or finishing, since the reply
        // may come after the screen is left.
        HttpClientHelper.getWithContextCallback(baseActivity, "/app/sign/new/task/receive/reward",
            params, null, object : ObjectNetCallback<CommonResponse<MissionTaskRewardObj>>(
                MissionTaskRewardObj::class.java) {
                override fun onError(resultCode: String, resultMsg: String) {
                    if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
                        return
                    }
                    // Order matters: token errors end handling, then credit errors, then any
                    // remaining code except "99999" shows a toast.
                    if (ErrorHandler.handleTokenError(activity, resultCode, resultMsg)) {
                        return
                    }

                    if (!ErrorHandler.handleCreditError(activity, resultCode, resultMsg)) {
                        if (!"99999" .equals(resultCode)) {
                            DialogUtils.showDefaultToast(activity, resultMsg);
                        }
                    }
                }

                override fun onSuccess(response: CommonResponse<MissionTaskRewardObj>) {
                    if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) {
                        return
                    }

                    if (response.isSuccess) {
                        val missionTaskReward: MissionTaskRewardObj? = response.data
                        // Only type "0" (credits) gets the dialog; other types just refresh. If
                        // the server gives no rewardAmount, the task's own rewardValue is shown.
                        if (missionTaskReward?.type == "0") {
                            // Both keys carry the current user id, so each user is tracked
                            // separately. The check reads SpUtils, but the flag is written through
                            // AppPrefs.PrefsStore.
                            if (!SpUtils.getBoolean(activity,
                                    "key_receive_credit_first" + UserInfoDao.getCurrentUserId())
                            ) {
                                AppPrefs.PrefsStore.put("key_task_credit_first_tips" + UserInfoDao.getCurrentUserId(),
                                    true)
                            }
                            // 0=积分
                            MissionDialogUtils.showGainCreditDialog(activity,
                                missionTaskReward?.rewardAmount ?: creditAmount)
                        }

                        // 刷新列表
                        viewModel?.queryNewNoviceTasks()
                        // The credit intro waits one second and checks the activity again, because
                        // it may have finished during the wait.
                        Handler().postDelayed({
                            if (activity != null && !activity!!.isFinishing && activity?.isDestroyed == false) {
                                CreditIntroHelper.showCreditIntroIfNeeded(activity, isOptionTask)
                            }
                        }, 1000)
                    } else {
                        // Credit errors go to ErrorHandler; any other failure is shown as a toast
                        // of the server's message.
                        if (!ErrorHandler.handleCreditError(activity, response.getErrorCode(), response.getErrorInfo())) {
                            showCusToast(response.errorInfo)
                        }
                    }
                }
            }, true)

        false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragTaskBinding.inflate(inflater, container, false)
        // Falls back to the base view only if inflation gave no root.
        return if (binding != null && binding!!.root != null) {
            binding!!.root
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        // Clearing binding after super lets the view go while the fragment and viewModel live on.
        super<BaseFragment>.onDestroyView()
        binding = null
    }

    /**
     * Re-queries only while marked visible, so hidden tabs send no requests; they refresh when
     * they become visible.
     */
    fun onEventMainThread(missionRefreshEvent: MissionResetEvent?) {
        if (isVisibleToUser) {
            LogUtil2.error(TAG, "MissionRefreshEvents!!!");
            viewModel?.queryNewNoviceTasks()
        }
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        // Until initView has set recyclerView, visibility changes are ignored entirely, including
        // the flag, so it stays false until the list exists.
        if (recyclerView == null) {
            return
        }

        LogUtil2.error(TAG, "isVisible111 isVisible" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser
        // Each time the page becomes visible it logs the page-show event and reloads.
        if (isVisibleToUser) {
            AnalyticsUtils.logEvent2(context, "task_center_newbie_page_show");
            viewModel?.queryNewNoviceTasks()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil2.debug(TAG, "生命周期 新手任务");
    }

    /**
     * Order matters: isOptionTask must be read before initView styles the view and builds the
     * adapter. loadTaskData must run first so viewModel exists when initView fires the query;
     * otherwise the safe call skips it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            tabIdx = it.getInt("tabIdx")
            typeTag = it.getInt("typeTAG")
            isOptionTask = it.getBoolean("optionTask", false)
        }

        loadTaskData()
        initView()
    }

    override fun AddBundleData(data: Any?) {
        super.AddBundleData(data)
    }

    /**
     * The observer finishes the pull indicator when the result arrives.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        viewModel?.queryNewNoviceTasks()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        // 无需实现加载更多功能
    }

    /**
     * Empty when no activity is attached.
     */
    override fun getTitle(): String =
        activity?.getResources()?.getString(R.string.s25_139) ?: ""

    override fun onDestroy() {
        super.onDestroy()
    }
}
