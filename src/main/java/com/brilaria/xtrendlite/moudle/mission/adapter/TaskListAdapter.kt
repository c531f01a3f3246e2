/*
 * Shows a list of TaskInfo items in a RecyclerView, drawing each row's button, reward text,
 * progress bar and red-point icon from the task's fields, and routes taps to login, binding flows,
 * in-app schemes or a host-supplied callback. setTasks fills the adapter's own list, and
 * onBindViewHolder maps each adapter position to a task before calling bindItem, which also
 * installs the row's click listener. A tap reaches onTaskClick, sometimes only after a
 * BindStartUtil flow reports a result. From there, status-0 tasks go to the Handler.Callback given
 * to setTaskCallback, and status-1 tasks open a screen chosen by the link's scheme path.
 * queryAccountIntegral adds a server check before one of those routes, and handleTaskCode posts a
 * TaskEvent built from the link's query string.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model3.BindRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.netease.nim.uikit.R as NimR
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.AccountIntegralData
import com.brilaria.xtrendlite.entity.LimitContactWayObj
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil
import com.brilaria.xtrendlite.moudle.me.bind.act.BindSocialFacebookAct
import com.brilaria.xtrendlite.moudle.mission.act.AnswerQuestionAct
import com.brilaria.xtrendlite.moudle.mission.entity.TaskInfo
import com.brilaria.xtrendlite.moudle.mission.events.TaskEvent
import com.brilaria.xtrendlite.moudle.mission.view.MissionProgressBar
import com.brilaria.xtrendlite.moudle.profile.AccountPorCompletedAct
import com.brilaria.xtrendlite.moudle.redpoint.util.GlobalRedPointUtils
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import de.greenrobot.event.EventBus
import app.prefs.SpUtils

/**
 * optionStyle is fixed at construction and picks both the row layout and the button tint. The
 * activity is kept as the context, and onTaskClick casts that context to BaseActivity.
 */
class TaskListAdapter(activity: FragmentActivity, optionStyle: Boolean) :
    BaseRecyclerAdapter() {
    /**
     * Set from the constructor's activity in init, so it is non-null in practice. It is used for
     * analytics, preferences, resources and routing.
     */
    private var context: Context? = null
    /**
     * The adapter's own copy of the tasks; getContentItemCount and every bind read from it.
     */
    private val tasks: MutableList<TaskInfo>
    private val optionStyle: Boolean
    val className = TaskListAdapter::class.java.simpleName
    /**
     * Receives a Message whose obj is the TaskInfo when a status-0 task is tapped. It must be set
     * before such a tap, because onTaskClick dereferences it with !!.
     */
    private var callback: Handler.Callback? = null

    init {
        tasks = ArrayList()
        context = activity
        this.optionStyle = optionStyle
    }

    override fun getContentItemCount(): Int {
        return tasks.size
    }

    /**
     * A null argument is ignored and the current rows stay. An empty list clears the adapter.
     * Items are copied into the adapter's own list, so later changes to the caller's list do not
     * reach it until setTasks is called again.
     */
    fun setTasks(tasks: List<TaskInfo>?) {
        if (tasks == null) return
        this.tasks.clear()
        this.tasks.addAll(tasks)
        notifyDataSetChanged()
    }

    override fun getItem(i: Int): Any {
        return tasks[i]
    }

    fun isOptionStyle(): Boolean {
        return optionStyle
    }

    fun setTaskCallback(callback: Handler.Callback) {
        this.callback = callback
    }

    /**
     * Passes through whatever the base adapter reports, except that type 1 is remapped: 1 becomes
     * 256, while 0 stays 0.
     */
    override fun getItemViewType(position: Int): Int {
        var position = position
        // 类型 1 单独换成 256
        position = super.getItemViewType(position)
        if (position == 1) {
            return 256
        }
        return position
    }

    /**
     * viewType is not consulted, so every row, whatever its type, gets a TaskViewHolder built from
     * the one layout that optionStyle selects. group must be non-null because of the !!.
     */
    override fun onCreateHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        @LayoutRes val layout: Int =
            if (optionStyle) R.layout.item_option_task_center else R.layout.item_task_center
        val view = LayoutInflater.from(group!!.context).inflate(layout, group, false)
        return TaskViewHolder(view)
    }

    /**
     * Positions the base adapter reports as header or bottom have no task and are skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isHeaderView(position) || isBottomView(position)) {
            return
        }
        // The value returned by convert is used as the index into tasks, so it must fall inside 0
        // until tasks.size.
        val task = tasks[convert(position)]
        bindItem(holder, task, position)
    }

    /**
     * Every visible property of the row is set on each bind, because holders are recycled and
     * would otherwise keep a previous task's state. Called only from onBindViewHolder.
     */
    private fun bindItem(
        holder: RecyclerView.ViewHolder,
        task: TaskInfo,
        position: Int
    ) {
        if (holder is TaskViewHolder) {
            if (task.taskType == 1) {
                AnalyticsUtils.logEvent2(context, "task_invite_show")
            }
            holder.getLabelView().setVisibility(View.GONE)
            if (task.taskStatus == 2) {
                holder.getLabelView().setVisibility(View.GONE)
            }
            // Status 0 and status 1 use this colour: as the fill behind white text for status 0,
            // and as both tint and text colour for status 1.
            @ColorRes var buttonColor = 0
            if (optionStyle) {
                buttonColor = R.color.color_0D5DE4
            } else {
                buttonColor = R.color.color_3D56FF_or_0D5DE4
            }
            // Status 2 hides the progress bar and button and shows the received icon. Any value
            // outside 0 to 2 leaves the button and icon as a previous bind set them.
            when (task.taskStatus) {
                0 -> {
                    holder.getGoButton().setBackground(
                        ImageUtils.tintDrawableResWithColorRes(
                            holder.getGoButton().getContext(),
                            NimR.drawable.white_round_3dp,
                            buttonColor
                        )
                    )
                    holder.getGoButton().setText(holder.itemView.getResources().getString(R.string.s25_174))
                    holder.getGoButton().setTextColor(holder.itemView.getResources().getColor(R.color.white_no_theme))
                    holder.getGoButton().setVisibility(View.VISIBLE)
                    holder.getReceivedIcon().setVisibility(View.GONE)
                }
                1 -> {
                    holder.getGoButton().setBackground(
                        ImageUtils.tintDrawableResWithColorRes(
                            context,
                            R.drawable.bg_me_withdraw_bg,
                            buttonColor
                        )
                    )
                    holder.getGoButton().setText(holder.itemView.getResources().getString(R.string.s25_6))
                    holder.getGoButton().setTextColor(
                        holder.itemView.getResources().getColor(buttonColor)
                    )
                    holder.getGoButton().setVisibility(View.VISIBLE)
                    holder.getReceivedIcon().setVisibility(View.GONE)
                }
                2 -> {
                    holder.getProgressBar().setVisibility(View.GONE)
                    holder.getGoButton().setBackground(null)
                    holder.getGoButton().setVisibility(View.GONE)
                    holder.getReceivedIcon().setVisibility(View.VISIBLE)
                }
            }
            // For receiveType 0, a rewardValue containing "?" is shown verbatim; any other value
            // goes through CurrencyUtil. receiveType 1 fills the s25_225 format string with the
            // raw value. Other receiveType values do not set the credit text.
            if (task.receiveType == 0) {
                if (task.rewardValue.contains("?")) {
                    holder.getCreditView().setText(task.rewardValue)
                } else {
                    holder.getCreditView().setText(
                        CurrencyUtil.formatWithSymbolChoice(
                            context!!,
                            task.rewardValue,
                            R.string.s39_33,
                            false
                        )
                    )
                }
            } else if (task.receiveType == 1) {
                holder.getCreditView().setText(
                    String.format(
                        context!!.getResources().getString(R.string.s25_225),
                        task.rewardValue
                    )
                )
            }
            // Hidden first so that rows without a bar, or with status 2, never show one left from
            // an earlier bind.
            holder.getProgressBar().setVisibility(View.GONE)
            // Unparseable values become 0.0 and the bar values are truncated. For example,
            // completeValue "10" and completedValue "3.5" give max 10 and progress 3. The label
            // joins DecimalUtils.formatNumber(3.5) and formatNumber(10) with "/".
            if (task.showBarFlag && task.taskStatus != 2) {
                holder.getProgressBar().setVisibility(View.VISIBLE)
                holder.getProgressBar()
                    .setMax(
                        NumberUtils.parseDoubleOrDefault(task.completeValue, 0.0).toInt()
                    )
                holder.getProgressBar()
                    .setProgress(
                        NumberUtils.parseDoubleOrDefault(task.completedValue, 0.0).toInt()
                    )
                val progressValue: String = DecimalUtils.formatNumber(
                    NumberUtils.parseDoubleOrDefault(task.completedValue, 0.0)
                ) + "/" + DecimalUtils.formatNumber(
                    NumberUtils.parseDoubleOrDefault(task.completeValue, 0.0)
                )
                holder.getNameView().setText(task.taskName)
                holder.getCompleteView().setText(progressValue)
                holder.getCompleteView().setVisibility(View.VISIBLE)
            } else {
                holder.getNameView().setText(task.taskName)
                holder.getCompleteView().setVisibility(View.GONE)
            }
            if (!StringUtils2.isEmptyString(task.taskDescription)) {
                holder.getDescView().setVisibility(View.VISIBLE)
                holder.getDescView().setText(task.taskDescription)
            } else {
                holder.getDescView().setVisibility(View.GONE)
            }
            // Glide is bound to the item view's context and loads iconImages straight into the
            // icon view.
            val url: RequestBuilder<Drawable> =
                Glide.with(holder.itemView.context).load(task.iconImages)
            url.into(holder.getIconView())
            // Only an explicit 0 shows the tips icon; a null or any other status hides it.
            if (task.redPointStatus != null && task.redPointStatus == 0) {
                holder.getTipsIcon().setVisibility(View.VISIBLE)
            } else {
                holder.getTipsIcon().setVisibility(View.GONE)
            }
            // The lambda captures this bind's task and position. For receiveType 0 or 1 with
            // taskStatus 0, onTaskClick runs only from the bind flow's onResult, using source type
            // 2 for receiveType 0 and 3 for receiveType 1. Every other combination calls
            // onTaskClick at once.
            holder.getButtonContainer().setOnClickListener(
                View.OnClickListener { view: View? ->
                    if (task.receiveType == 0 ||
                        task.receiveType == 1
                    ) {
                        if (task.taskStatus == 0) {
                            var sourceType: Int
                            sourceType = if (task.receiveType == 0) {
                                BindRequest.SOURCE_TYPE_2
                            } else {
                                BindRequest.SOURCE_TYPE_3
                            }
                            BindStartUtil.startBindAct(
                                BindRequest().setSourceType(sourceType)
                                    .setCallBack(object : BindStartUtil.ContactWayCallback {
                                        override fun onResult(wayObj: LimitContactWayObj) {
                                            onTaskClick(
                                                holder as TaskViewHolder,
                                                task,
                                                position
                                            )
                                        }
                                    })
                            )
                        } else {
                            onTaskClick(holder as TaskViewHolder, task, position)
                            return@OnClickListener
                        }
                    } else {
                        onTaskClick(holder as TaskViewHolder, task, position)
                    }
                }
            )
        }
    }

    /**
     * Handles a tap once any pre-tap binding has finished. A missing user always ends in the login
     * screen, with "do_task_register" stored under key_register_source. taskType 1 runs one more
     * bind flow and performs the rest inside its onResult. Every other type does the same steps
     * immediately: save the red point, then act on taskStatus.
     */
    private fun onTaskClick(
        holder: TaskViewHolder,
        task: TaskInfo,
        position: Int,
    ) {
        if (task.taskType == 1) {
            AnalyticsUtils.logEvent2(context, "task_invite_click")
        }
        // A new UserInfoDao is created on each tap, so the login check reflects the stored user at
        // tap time.
        val userInfoDao = UserInfoDao(MyApplication.getInstance())
        if (!userInfoDao.hasUser()) {
            SpUtils.putString(context, "key_register_source", "do_task_register")
            LoginActivity.launch(context)
            return
        }
        // This bind request uses source type 1 and sets setIsFinishEmailOrPhone("1"), no
        // token-password dialog and a hidden success view. Nothing below runs unless its callback
        // fires.
        if (task.taskType == 1) {
            BindStartUtil.startBindAct(
                BindRequest().setSourceType(BindRequest.SOURCE_TYPE_1)
                    .setIsFinishEmailOrPhone("1")
                    .setIsShowTokenPwdDialog(false)
                    .setHideBindSuccessView(true)
                    .setCallBack(object : BindStartUtil.ContactWayCallback {
                        override fun onResult(wayObj: LimitContactWayObj) {
                            // Passes the row's tips icon so the red point can be cleared on
                            // screen. This requires the adapter's context to be a BaseActivity, or
                            // the cast throws.
                            GlobalRedPointUtils.getInstance()
                                .saveRedPoint(
                                    context as BaseActivity,
                                    task.tabType,
                                    task.redPointCode,
                                    holder.getTipsIcon(),
                                    false,
                                    false,
                                    null
                                )
                            // Status 0 logs receiveBuryingPoint and hands the task to the host
                            // callback. Status 1 logs clickBuryingPoint and routes by link. Status
                            // 2 and any other value do nothing after the red-point save.
                            when (task.taskStatus) {
                                0 -> {
                                    AnalyticsUtils.logEvent2(
                                        context,
                                        task.receiveBuryingPoint
                                    )
                                    // Message.obtain takes a pooled message. Only obj is filled,
                                    // so the callback must read the task from obj.
                                    val msg: Message = Message.obtain()
                                    msg.obj = task
                                    callback!!.handleMessage(msg)
                                }
                                1 -> {
                                    AnalyticsUtils.logEvent2(
                                        context,
                                        task.clickBuryingPoint
                                    )
                                    // getSchemePath is called again for each branch, in this
                                    // order: "answer", "por", "socialAccount", "inviteFriends".
                                    // The first match wins, and any other path falls through to
                                    // the generic handleScheme call.
                                    if ("answer" == SchemeRouter.getSchemePath(
                                            holder
                                                .itemView
                                                .context,
                                            task.linkUrl
                                        )
                                    ) {
                                        AnswerQuestionAct.start(holder.itemView.context, task)
                                    } else if ("por" == SchemeRouter.getSchemePath(
                                            holder
                                                .itemView
                                                .context,
                                            task.linkUrl
                                        )
                                    ) {
                                        queryAccountIntegral(holder.itemView.context, task)
                                    } else if ("socialAccount" == SchemeRouter.getSchemePath(
                                            holder
                                                .itemView
                                                .context,
                                            task.linkUrl
                                        )
                                    ) {
                                        val bundle: Bundle = Bundle()
                                        bundle.putString(
                                            "socialAccountRewardAmount",
                                            task.rewardValue
                                        )
                                        BindSocialFacebookAct.start(
                                            holder.itemView
                                                .context, bundle
                                        )
                                    } else if ("inviteFriends" == SchemeRouter.getSchemePath(
                                            context,
                                            task.linkUrl
                                        )
                                    ) {
                                        // Records "invite_task" as the invite source before the
                                        // scheme opens. task.type 0 logs a different analytics
                                        // event from other types.
                                        SpUtils.putString(
                                            context,
                                            "key_invite_friends_source",
                                            "invite_task"
                                        )
                                        if (task.type == 0) {
                                            AnalyticsUtils.logEvent2(
                                                context,
                                                "click_invite_friend_new_task"
                                            )
                                        } else {
                                            AnalyticsUtils.logEvent2(context, "task_invite_click")
                                        }
                                        SchemeRouter.handleScheme(
                                            holder.itemView.context,
                                            task.linkUrl,
                                            task.h5Title
                                        )
                                        // Runs after the scheme is handled, so a TaskEvent is
                                        // posted for links carrying "?task_code".
                                        handleTaskCode(task.linkUrl)
                                    } else {
                                        SchemeRouter.handleScheme(
                                            holder.itemView.context,
                                            task.linkUrl,
                                            task.h5Title
                                        )
                                        handleTaskCode(task.linkUrl)
                                    }
                                }
                            }
                        }
                    })
            )
        } else {
            // Same sequence as the taskType 1 callback above, run directly without a bind flow.
            GlobalRedPointUtils.getInstance()
                .saveRedPoint(
                    context as BaseActivity, task.tabType,
                    task.redPointCode, holder.getTipsIcon(), false, false, null
                )
            // Mirrors the status handling inside the bind callback: status 0 goes to the callback,
            // status 1 routes by scheme path.
            when (task.taskStatus) {
                0 -> {
                    AnalyticsUtils.logEvent2(context, task.receiveBuryingPoint)
                    val msg: Message = Message.obtain()
                    msg.obj = task
                    callback!!.handleMessage(msg)
                }
                1 -> {
                    AnalyticsUtils.logEvent2(context, task.clickBuryingPoint)
                    if ("answer" == SchemeRouter.getSchemePath(
                            holder.itemView.context,
                            task.linkUrl
                        )
                    ) {
                        AnswerQuestionAct.start(holder.itemView.context, task)
                    } else if ("por" == SchemeRouter.getSchemePath(
                            holder.itemView.context,
                            task.linkUrl
                        )
                    ) {
                        queryAccountIntegral(holder.itemView.context, task)
                    } else if ("socialAccount" == SchemeRouter.getSchemePath(
                            holder.itemView.context,
                            task.linkUrl
                        )
                    ) {
                        val bundle: Bundle = Bundle()
                        bundle.putString("socialAccountRewardAmount", task.rewardValue)
                        BindSocialFacebookAct.start(holder.itemView.context, bundle)
                    } else if ("inviteFriends" == SchemeRouter.getSchemePath(
                            context,
                            task.linkUrl
                        )
                    ) {
                        SpUtils
                            .putString(context, "key_invite_friends_source", "invite_task")
                        if (task.type == 0) {
                            AnalyticsUtils.logEvent2(context, "click_invite_friend_new_task")
                        } else {
                            AnalyticsUtils.logEvent2(context, "task_invite_click")
                        }
                        SchemeRouter.handleScheme(
                            holder.itemView.context,
                            task.linkUrl, task.h5Title
                        )
                        handleTaskCode(task.linkUrl)
                    } else {
                        SchemeRouter.handleScheme(
                            holder.itemView.context,
                            task.linkUrl, task.h5Title
                        )
                        handleTaskCode(task.linkUrl)
                    }
                }
            }
        }
    }

    /**
     * Handles the reply to queryAccountIntegral. It holds the context and task so it can route the
     * user once the server answers.
     */
    private class IntegralCallback(
        private val context: Context,
        private val task: TaskInfo
    ) : ApiCallback<AccountIntegralData>() {

        /**
         * porStatus stays 0 when the response is null, unsuccessful or has no data. Only porStatus
         * 1, 12 or 13 opens the task's link; every other value, including 0, starts
         * AccountPorCompletedAct.
         */
        override fun onResponse(response: HttpResponse<AccountIntegralData>?) {
            var porStatus = 0
            if (response != null) {
                if (response.isSuccess) {
                    val data: AccountIntegralData? = response.getData()
                    if (data != null) {
                        porStatus = data.porStatus
                    }
                }
            }
            if (porStatus == 1 || porStatus == 12 || porStatus == 13) {
                SchemeRouter.handleScheme(context, task.linkUrl, task.h5Title)
            } else {
                AccountPorCompletedAct.start(context)
            }
        }

        /**
         * Returns true, asking for onResponse to run on the main thread, where it starts screens.
         */
        override fun shouldInMainThread(): Boolean {
            return true
        }
    }

    /**
     * Reads the long stored under account_integral_version and clamps negatives to 0, so a stored
     * -1 is sent as versionNo "0" and 7 as "7". IntegralCallback then decides where the user goes.
     */
    fun queryAccountIntegral(context: Context, task: TaskInfo) {
        val userInfoId = SpUtils.getLong(context, "account_integral_version").toLong()
        val id = if (userInfoId < 0) 0L else userInfoId
        val map: MutableMap<String, String> = HashMap()
        map["versionNo"] = "" + id
        val url = "/user/point/select/v2"
        HttpClient.submit(url, map, IntegralCallback(context, task))
    }

    /**
     * Acts only when the path contains "?task_code", so task_code must directly follow the first
     * "?". The event is posted even if no task code could be extracted.
     */
    fun handleTaskCode(path: String?) {
        if (path != null && path.contains("?task_code")) {
            val event: TaskEvent = TaskEvent()
            val splitUrl = path.split("?").toTypedArray()
            if (splitUrl.size > 1) {
                // With several parameters, each is split at its first "=". A parameter without "="
                // gets the value "". For the example, params holds task_code=abc and k=v, and the
                // task code becomes "abc".
                if (splitUrl[1].contains("&") && splitUrl[1].contains("=")) {
                    val params = splitUrl[1].split("&").toTypedArray()
                    for (param in params) {
                        val keyValue = param.split("=", limit = 2).toTypedArray()
                        event.getParams().put(keyValue[0].toString(), keyValue.getOrElse(1) { "" }.toString())
                    }
                    event.setTaskCode(event.getParams()["task_code"])
                } else if (splitUrl[1].contains("=")) {
                    event.setTaskCode(splitUrl[1].split("=", limit = 2).toTypedArray()[1])
                }
            }
            EventBus.getDefault().post(event)
        }
    }

    /**
     * Looks up every row view once, when the holder is created. Both layouts chosen in
     * onCreateHolder must contain all of these ids. The getters hand the views to bindItem and
     * onTaskClick.
     */
    inner class TaskViewHolder(itemView: View) :
        BaseRecyclerAdapter.BaseViewHolder(itemView) {
        private val labelView: TextView
        private val iconView: ImageView
        private val creditView: TextView
        private val nameView: TextView
        private val descView: TextView
        private val progressBar: MissionProgressBar
        private val goButton: TextView
        private val receivedIcon: ImageView
        private val buttonContainer: FrameLayout
        private val tipsIcon: ImageView
        private val completeView: TextView

        /**
         * The lookup order does not matter. Each property holds the view found under the matching
         * id in the inflated row.
         */
        init {
            labelView = itemView.findViewById(R.id.tv_mission_label)
            iconView = itemView.findViewById(R.id.img_mission_icon)
            creditView = itemView.findViewById(R.id.tv_mission_credit)
            nameView = itemView.findViewById(R.id.tv_mission_name)
            descView = itemView.findViewById(R.id.tv_mission_desc)
            progressBar = itemView.findViewById(R.id.pr_mission_answer)
            goButton = itemView.findViewById(R.id.btn_go_mission)
            receivedIcon = itemView.findViewById(R.id.img_received)
            buttonContainer = itemView.findViewById(R.id.ll_mission_btn)
            tipsIcon = itemView.findViewById(R.id.img_type_mission_tips)
            completeView = itemView.findViewById(R.id.tv_mission_complete)
        }

        fun getLabelView(): TextView {
            return labelView
        }

        fun getIconView(): ImageView {
            return iconView
        }

        fun getCreditView(): TextView {
            return creditView
        }

        fun getNameView(): TextView {
            return nameView
        }

        fun getDescView(): TextView {
            return descView
        }

        fun getProgressBar(): MissionProgressBar {
            return progressBar
        }

        fun getGoButton(): TextView {
            return goButton
        }

        fun getReceivedIcon(): ImageView {
            return receivedIcon
        }

        fun getButtonContainer(): FrameLayout {
            return buttonContainer
        }

        fun getTipsIcon(): ImageView {
            return tipsIcon
        }

        fun getCompleteView(): TextView {
            return completeView
        }
    }
}
