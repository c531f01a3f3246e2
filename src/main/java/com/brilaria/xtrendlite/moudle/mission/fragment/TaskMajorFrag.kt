/*
 * Shows the major-task list in a pull-to-refresh scroll view, adds up the rewards of tasks whose
 * status is 0 into a credit total that toggles a red dot on the host tab, and claims a reward when
 * the adapter reports a tap. The factory methods store arguments that onViewCreated reads before
 * initViewModels and setupViews run. The observers must be attached before setupViews fires the
 * first query. The list is reloaded on visibility, pull-down, EventBus events and after a
 * successful claim. The nested callback handles the claim response, and optionTask switches
 * colors, spacing and analytics event names.
 */
package com.brilaria.xtrendlite.moudle.mission.fragment

import android.os.Bundle
import android.os.Handler
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragTaskBinding
import app.prefs.LogUtil2
import app.prefs.SpUtils
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.mission.act.TaskCenterAct
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.moudle.mission.adapter.TaskListAdapter
import com.brilaria.xtrendlite.moudle.mission.entity.TaskInfo
import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskRewardObj
import com.brilaria.xtrendlite.moudle.mission.events.MissionResetEvent
import com.brilaria.xtrendlite.moudle.mission.util.CreditIntroHelper
import com.brilaria.xtrendlite.moudle.mission.util.MissionDialogUtils
import com.brilaria.xtrendlite.moudle.mission.vm.MissionViewModel
import com.brilaria.xtrendlite.moudle.optiontrade.frag.TaskCenterFragment as OptionTradeTaskFrag
import com.brilaria.xtrendlite.moudle.product.event.GiftRecordEvent
import com.brilaria.xtrendlite.moudle.profile.AccountPorCompletedAct
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.moudle.trade.event.IntPair
import com.brilaria.xtrendlite.net.HttpClientHelper
import com.brilaria.xtrendlite.net.entity.CommonResponse
import com.brilaria.xtrendlite.net.http.ObjectNetCallback
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView
import de.greenrobot.event.EventBus
import java.util.HashMap
import fendaria.TradeCategory
import fendaria.WsMessageType

/**
 * Implements the refresh listener so the pull view calls back here. Only pull-down does any work,
 * because setupViews disables pull-up.
 */
class TaskMajorFrag : BaseFragment(), PullToRefreshBase.OnRefreshListener<NestedScrollView> {

    /**
     * Nulled in onDestroyView while the fragment and its EventBus registration live on, so every
     * use goes through safe calls.
     */
    var binding: FragTaskBinding? = null
    var adapter: TaskListAdapter? = null
    var viewModel: MissionViewModel? = null
    var profileViewModel: ProfileV2VM? = null
    /**
     * Updated by onFragmentVisible. It decides whether the reset and invite events trigger a
     * reload.
     */
    private var visible = false
    /**
     * Starts from the arguments and becomes true on a recharge event. It decides whether a tapped
     * task claims its reward or shows the undeposit dialog, and whether the recharge tips are
     * visible.
     */
    var rechargeStatus = false
    /**
     * Sum of rewardValue over tasks with taskStatus 0, rebuilt on each successful load. For
     * example, values "1.5" and "2" give 3.5, and any value above 0 turns the host's red dot on.
     */
    var credit = 0.0
        private set
    var recyclerView: SwipeRecyclerView? = null
    var optionTask: Boolean = false
    /**
     * Stays -1 until the account integral response arrives. Only 1, 12 and 13 let a "por" task
     * open its link directly.
     */
    private var porStatus = -1
    /**
     * Falls back to an empty string when the fragment is not attached to an activity.
     */
    override fun getTitle(): String {
            return activity?.resources?.getString(R.string.s25_137) ?: ""
        }

    /**
     * Both stay -1 until onViewCreated reads the arguments. The observer passes them back to the
     * host so it can mark the right tab.
     */
    var tabIdx = -1
    var typeTag = -1

    /**
     * Reloads tasks whenever bundle data is pushed. Before onViewCreated the view model is still
     * null, so the call does nothing.
     */
    override fun AddBundleData(obj: Any?) {
        super.AddBundleData(obj)
        viewModel?.queryNewMajorTasks()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragTaskBinding.inflate(inflater, container, false)
        // Guarded because onCreateView can run again for the same instance, while the registration
        // lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return binding?.root ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun initViewModels() {
        viewModel =
            ViewModelProviders.of(this)
                .get(MissionViewModel::class.java)
        // Both refresh states are closed first, so the spinner stops on success and on failure
        // alike.
        viewModel?.newMajorTasks?.observe(viewLifecycleOwner, Observer {
            binding?.pullTaskNsc?.onPullDownRefreshComplete()
            binding?.pullTaskNsc?.onPullUpRefreshComplete()
            binding?.pullTaskNsc?.setLastUpdatedLabel()
            if (it.isSuccess && it.data != null) {
                // A null infoList ends the update early, leaving the adapter and the red dot as
                // they were.
                val infoList = it.data?.infoList ?: return@Observer
                // Reset before summing so repeated loads do not keep adding to the previous total.
                credit = 0.0
                infoList.forEach {
                    if (it.taskStatus == 0) {
                        // Each unclaimed task's reward is parsed with 0.0 as the fallback and
                        // added with DecimalUtils.add2.
                        credit = DecimalUtils.add2(
                            credit,
                            NumberUtils.toDouble(it.rewardValue, 0.0)
                        )
                    }
                }
                adapter?.setTasks(infoList)
                // The host is checked as an activity first, then as a parent fragment. If it is
                // neither, no red dot is updated.
                if (activity is TaskCenterAct) {
                    (activity as TaskCenterAct).setRedDotShown(
                        tabIdx,
                        typeTag,
                        NumberUtils.toDouble(credit, 0.0) > 0.0
                    )
                } else if (parentFragment is OptionTradeTaskFrag) {
                    (parentFragment as OptionTradeTaskFrag).updateTabRedDot(
                        tabIdx,
                        typeTag,
                        NumberUtils.toDouble(credit, 0.0) > 0.0
                    )
                }

            } else {
                // Token errors are left to ErrorHandler. Any other error is toasted unless its
                // code is "99999", which is dropped silently.
                if (!ErrorHandler.handleTokenError(activity, it.errorCode, it.errorInfo)) {
                    if ("99999" != it.errorCode) {
                        showCusToast(it.errorInfo)
                    }
                }
            }
        })

        profileViewModel =
            ViewModelProviders.of(this)
                .get(ProfileV2VM::class.java)
        // porStatus changes only on a successful response that carries data. Otherwise the
        // previous value, -1 at first, stays.
        profileViewModel?.accountIntegralState?.observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                val data = it.data ?: return@Observer
                porStatus = data.porStatus
            }
        })

    }

    private fun setupViews() {
        // The option-trade variant swaps the background, recharge spacer, tips margins, text size
        // and list padding.
        if (optionTask) {
            binding?.rootTaskView?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_25304F
                )
            )
            binding?.pullTaskNsc?.getBinding()?.vRechargeSpace?.setVisibility(View.GONE)
            binding?.pullTaskNsc?.getBinding()?.vOptionRechargeSpace?.setVisibility(View.VISIBLE)
            (binding?.pullTaskNsc?.getBinding()?.tvRechargeTips?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_16dp)
                it.leftMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_24dp)
                it.rightMargin = requireContext().resources.getDimensionPixelSize(R.dimen.margin_24dp)
                binding?.pullTaskNsc?.getBinding()?.tvRechargeTips?.layoutParams = it
            }
            binding?.pullTaskNsc?.getBinding()?.tvRechargeTips?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                12f
            )
            binding?.pullTaskNsc?.getBinding()?.rvMission?.setPadding(
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_8dp),
                0,
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_8dp),
                requireContext().resources.getDimensionPixelSize(R.dimen.margin_16dp),
            )
        }
        // Pull-down refresh is on and pull-up loading is off, which is why onPullUpToRefresh is
        // empty.
        binding?.pullTaskNsc?.setOnRefreshListener(this)
        binding?.pullTaskNsc?.setPullRefreshEnabled(true)
        binding?.pullTaskNsc?.setPullLoadEnabled(false)
        binding?.pullTaskNsc?.setLastUpdatedLabel()
        recyclerView = binding?.pullTaskNsc?.getBinding()?.rvMission
        // The adapter and list setup happen only while an activity is attached. Without one, the
        // list gets no adapter and no task callback.
        activity?.let { activity ->
            adapter = TaskListAdapter(activity, optionTask)
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = RecyclerView.VERTICAL
            recyclerView?.setLayoutManager(layoutManager)
            val decoration =
                DividerItemDecoration2(context, RecyclerView.VERTICAL)
            decoration.setMargin(resources.getDimensionPixelOffset(R.dimen.margin_16dp), optionTask)
            // The divider is 0.5dp tall. Its color depends on optionTask.
            decoration.setDrawable(
                SizedColorDrawable(
                    activity.resources.getColor(
                        if (optionTask) R.color.color_33426C else com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E
                    ),
                    activity.resources.getDimensionPixelSize(R.dimen.margin_0_5dp)
                )
            )
            recyclerView?.addItemDecoration(decoration)
            // Default tips and link colors, replaced by fixed option-trade colors when optionTask
            // is set.
            var tipsColor = R.color.color_252C58_or_D7DADF
            var linkColor = R.color.color_3D56FF_or_327FFF
            if (optionTask) {
                tipsColor = R.color.color_D7DADF
                linkColor = R.color.color_0D5DE4
            }
            // The full text ends with the same s6_16 string plus ">" that is passed as the link
            // text, so only that tail is styled and clickable.
            StringUtils2.setClickableText(
                binding?.pullTaskNsc?.getBinding()?.tvRechargeTips,
                getString(R.string.s25_294) + " " + getString(R.string.s6_16) + ">",
                ContextCompat.getColor(activity, tipsColor),
                getString(R.string.s6_16) + ">",
                ContextCompat.getColor(activity, linkColor),
                object : ClickableSpan() {
                    // Logs a deposit click under a name that depends on optionTask, then opens
                    // deposit with the source tag "main_task_deposit".
                    override fun onClick(widget: View) {
                        if (optionTask) {
                            AnalyticsUtils.logEvent2(
                                context,
                                "heng_undeposit_module_deposit_click"
                            )
                        } else {
                            AnalyticsUtils.logEvent2(context, "undeposit_module_deposit_click")
                        }
                        CashInAct.launchCashIn(context, "main_task_deposit")
                    }

                    // Removes the underline and the highlight background, so the link stands out
                    // only by its color.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ContextCompat.getColor(activity, linkColor)
                        ds.isUnderlineText = false
                        ds.bgColor = 0
                    }
                }
            )
            // Once deposited, the tips are hidden. The "undeposit show" event is logged only when
            // they are displayed.
            if (rechargeStatus) {
                binding?.pullTaskNsc?.getBinding()?.layoutRechargeTips?.setVisibility(View.GONE)
            } else {
                binding?.pullTaskNsc?.getBinding()?.layoutRechargeTips?.setVisibility(View.VISIBLE)
                if (optionTask) {
                    AnalyticsUtils.logEvent2(context, "heng_main_task_undeposit_show")
                } else {
                    AnalyticsUtils.logEvent2(context, "main_task_undeposit_show")
                }
            }
            // The callback is handed to the adapter before the adapter is attached, so taps reach
            // messageCallback from the first bind.
            adapter?.setTaskCallback(messageCallback)
            recyclerView?.setAdapter(adapter)

        }
        // First load. Its result arrives through the observer set up in initViewModels, which is
        // why setupViews runs after it.
        viewModel?.queryNewMajorTasks()

    }

    /**
     * Returns early until setupViews has assigned recyclerView. Before that, visibility changes
     * are not recorded in visible.
     */
    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        if (null == recyclerView) {
            return
        }
        LogUtil2.error(TAG, "isVisible isVisible" + isVisible)
        visible = isVisible
        if (isVisible) {
            AnalyticsUtils.logEvent2(context, "task_center_main_page_show")
            // A stored version below 0 is clamped to 0, so -1 is sent as "0". The integral request
            // then refreshes porStatus.
            var accountIntegralVersion = SpUtils.getLong(activity, "account_integral_version")
            if (accountIntegralVersion < 0) accountIntegralVersion = 0
            profileViewModel?.requestAccountIntegralData("" + accountIntegralVersion)
            viewModel?.queryNewMajorTasks()
        }
    }

    /**
     * Arguments are read before the view models and views are set up. A missing "tabIdx" or
     * "typeTAG" gives Bundle's default of 0, not -1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            tabIdx = it.getInt("tabIdx")
            typeTag = it.getInt("typeTAG")
            optionTask = it.getBoolean("optionTask", false)
            rechargeStatus = it.getBoolean("rechargeStatus", false)
        }
        initViewModels()
        setupViews()
    }

    /**
     * Only re-queries. The observer completes the refresh indicator when the result comes back.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>) {
        viewModel?.queryNewMajorTasks()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>) {

    }

    /**
     * Handles a reward claim. contentString is the task's rewardValue, shown when the response has
     * no rewardAmount. It keeps a reference to the fragment and checks the activity before acting.
     */
    class ReceiveRewardCallback(
        private val fragment: TaskMajorFrag,
        private val contentString: String?,
        clazz: Class<MissionTaskRewardObj>
    ) : ObjectNetCallback<CommonResponse<MissionTaskRewardObj>>(clazz) {
        override fun onSuccess(rsp: CommonResponse<MissionTaskRewardObj>) {
            val activity = fragment.activity ?: return
            // A finishing or destroyed activity drops the response, so no dialog or toast is shown
            // on a dead window.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            if (rsp.isSuccess) {
                rsp.data?.let { data ->
                    if ("0" == data.type) {
                        if (!SpUtils.getBoolean(
                                fragment.activity,
                                "key_receive_credit_first" + UserInfoDao.getCurrentUserId()
                            )
                        ) {
                            AppPrefs.put(
                                "key_task_credit_first_tips" + UserInfoDao.getCurrentUserId(),
                                true
                            )
                        }
                        MissionDialogUtils.showGainCreditDialog(
                            fragment.activity,
                            data.rewardAmount ?: contentString
                        )
                    }
                }
                // Every successful claim reloads the list, whatever its type. The credit intro is
                // posted one second later on the current thread's looper.
                fragment.viewModel?.queryNewMajorTasks()
                Handler().postDelayed({ showRewardDialog(fragment) }, 1000L)
            } else {
                // Credit errors are left to ErrorHandler. Anything else is toasted through the
                // fragment.
                if (!ErrorHandler.handleCreditError(
                        activity,
                        rsp.errorCode,
                        rsp.errorInfo
                    )
                ) {
                    fragment.showCusToast(rsp.errorInfo)
                }
            }
        }

        /**
         * Errors are checked in order: token, then credit, then a toast. Code "99999" is never
         * toasted.
         */
        override fun onError(errorCode: String, errorMsg: String) {
            val activity = fragment.activity ?: return
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }

            if (ErrorHandler.handleTokenError(activity, errorCode, errorMsg)) {
                return
            }
            if (ErrorHandler.handleCreditError(activity, errorCode, errorMsg)) {
                return
            }
            if ("99999" != errorCode) {
                DialogUtils.showDefaultToast(activity, errorMsg)
            }
        }

        companion object {
            /**
             * The activity is checked again because this runs a second after the claim, when it
             * may have closed.
             */
            fun showRewardDialog(fragment: TaskMajorFrag) {
                val activity = fragment.activity ?: return
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // Whether the credit intro actually appears is left to CreditIntroHelper.
                CreditIntroHelper.showCreditIntroIfNeeded(fragment.activity, fragment.optionTask)
            }
        }
    }

    /**
     * Reloads only while the page is visible, so hidden tabs ignore resets.
     */
    fun onEventMainThread(event: MissionResetEvent?) {
        if (visible) {
            viewModel?.queryNewMajorTasks()
        }
    }

    /**
     * A recharge record marks the user as deposited and hides the tips, so later taps claim
     * rewards. The list loads at once and again five seconds later.
     */
    fun onEventMainThread(event: GiftRecordEvent?) {
        if (event?.category == TradeCategory.RECHARGE.category) {
            rechargeStatus = true
            binding?.pullTaskNsc?.getBinding()?.layoutRechargeTips?.setVisibility(View.GONE)
            viewModel?.queryNewMajorTasks()
            Handler().postDelayed({
                viewModel?.queryNewMajorTasks()
            }, 5000L)
        }
    }

    fun onEventMainThread(event: IntPair) {
        // Reacts only to an intensity change for invite-friends. Under the option-trade parent it
        // reloads even when hidden, elsewhere only while visible.
        if (event.first == TradeCategory.CHANGE_IN_INTENSITY.category && event.second == WsMessageType.MSG_TYPE_INVITE_FRIENDS.msgType) {
            if (parentFragment is OptionTradeTaskFrag) {
                viewModel?.queryNewMajorTasks()
            } else if (visible) {
                viewModel?.queryNewMajorTasks()
            }
        }
    }

    /**
     * Only messages with this what value can take the "por" branch. Any other what value goes to
     * the claim-or-deposit branch.
     */
    val messageWhat = 1

    // Handles task item actions sent by the adapter
    var messageCallback = Handler.Callback { message ->
        val info = message.obj as TaskInfo
        val id = info.id
        val linkUrl = info.linkUrl
        val rewardValue = info.rewardValue
        val h5Title = info.h5Title
        val receiveType = info.receiveType
        if (messageWhat == message.what && "por" == SchemeRouter.getSchemePath(
                activity,
                linkUrl
            )
        ) {
            // These three porStatus values open the task's link with its H5 title. Any other
            // value, including the initial -1, opens the account completion screen instead.
            if (porStatus == 1 || porStatus == 12 || porStatus == 13) {
                SchemeRouter.handleScheme(activity, linkUrl, h5Title)
            } else {
                activity?.let { AccountPorCompletedAct.start(it) }

            }
        } else {
            // Reward claims are sent only after a deposit. The task id, its receiveType as a
            // string and a fixed type "4" go to the receive-reward endpoint.
            if (rechargeStatus) {
                val params: HashMap<String?, Any?> = HashMap()
                params["taskId"] = id
                params["receiveType"] = receiveType.toString()
                params["type"] = "4"
                val callback =
                    ReceiveRewardCallback(
                        this,
                        rewardValue,
                        MissionTaskRewardObj::class.java
                    )
                HttpClientHelper.getWithContextCallback(
                    FormViewUtils.findBaseActivity(activity),
                    "/app/sign/new/task/receive/reward",
                    params,
                    null,
                    callback,
                    true
                )
            } else {
                // Without a deposit, the undeposit dialog is shown in the style set by optionTask.
                context?.let {
                    MissionDialogUtils.showUndepositDialog(it, optionTask)
                }
            }
        }
        // Returning false tells a Handler that dispatches through this callback to run its own
        // handleMessage as well.
        false
    }

    companion object {
        /**
         * Leaves out "optionTask", so onViewCreated reads it as false and the default styling is
         * used.
         */
        fun newInstance(
            tabIdx: Int,
            typeTag: Int,
            recharge: Boolean
        ): TaskMajorFrag {
            val arg = Bundle()
            arg.putInt("tabIdx", tabIdx)
            arg.putInt("typeTAG", typeTag)
            arg.putBoolean("rechargeStatus", recharge)
            val fragment = TaskMajorFrag()
            fragment.setArguments(arg)
            return fragment
        }

        /**
         * Same as newInstance but also stores optionTask, which switches to the option-trade
         * styling and analytics event names.
         */
        fun newInstanceWithOptionTask(
            tabIdx: Int,
            typeTag: Int,
            recharge: Boolean,
            optionTask: Boolean
        ): TaskMajorFrag {
            val arg = Bundle()
            arg.putInt("tabIdx", tabIdx)
            arg.putInt("typeTAG", typeTag)
            arg.putBoolean("rechargeStatus", recharge)
            arg.putBoolean("optionTask", optionTask)
            val fragment = TaskMajorFrag()
            fragment.setArguments(arg)
            return fragment
        }
    }
}
