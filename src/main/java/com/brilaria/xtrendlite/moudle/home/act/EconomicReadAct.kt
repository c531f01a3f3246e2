/*
 * Shows one economic-calendar entry with its published, forecast and previous values, its
 * description and a pageable list of past releases. onCreate reads ids and an optional trade code
 * from the Intent, builds views and observers, then requests the detail and the history. The
 * reminder icon checks login, then calendar permission, then opens a reminder dialog. The dialog's
 * add, update or cancel choice goes through CalendarVM and returns on optLiveData, which edits the
 * device calendar. economic, pendingEconomic and savedReminders hold shared reminder state, and
 * changes are broadcast over EventBus.
 */
package com.brilaria.xtrendlite.moudle.home.act

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.entity.ReminderTypeObj
import com.brilaria.xtrendlite.entity.SaveCalRemObj
import com.brilaria.xtrendlite.entity.optCalendarDataBase
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.home.adapter.EconomicCalendarAdapter
import com.brilaria.xtrendlite.moudle.home.frag.EconomicsFrag
import com.brilaria.xtrendlite.moudle.home.util.CalendarRemindersDialog
import com.brilaria.xtrendlite.moudle.home.vm.CalendarVM
import com.brilaria.xtrendlite.moudle.mission.util.CalendarEventHelper
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import app.binding.ActivityEconomicReadBinding
import app.binding.AppLayoutCommonTitle4Binding
import de.greenrobot.event.EventBus
import app.economic.EconomicHolder
import app.economic.EconomicPubValueEvent
import app.prefs.LogUtil2
import navigation.LoginNavigator

//财经日历
class EconomicReadAct : BaseActivity(), View.OnClickListener, PullToRefreshBase.OnRefreshListener<NestedScrollView> {

    /**
     * Labels this screen's debug log lines.
     */
    val TAG = "EconomicReadAct"
    /**
     * Self reference so lambdas and anonymous listeners below can pass the activity without a
     * qualified this.
     */
    private val activity: EconomicReadAct = this

    /**
     * Set in onCreate; every access goes through ?., so a call made before inflation does nothing
     * instead of throwing.
     */
    var binding: ActivityEconomicReadBinding? = null
    /**
     * Points at binding.backLayout, the title bar whose right icon serves as the reminder button.
     */
    var reminderBinding: AppLayoutCommonTitle4Binding? = null

    /**
     * Obtained through ViewModelProviders, so it is scoped to this activity and is created on
     * first access.
     */
    private val viewModel: CalendarVM by lazy {
        ViewModelProviders.of(this).get(CalendarVM::class.java)
    }

    companion object {
        /**
         * calendarId drives the detail request and guid drives the past-release list.
         */
        fun start(context: Context, calendarId: Long, guid: Long) {
            val intent = Intent(context, EconomicReadAct::class.java)
            intent.putExtra("calendarId", calendarId)
            intent.putExtra("guId", guid)
            context.startActivity(intent)
        }

        /**
         * A non-empty tradeCode also relabels the bottom button and sends it to the pending-order
         * screen instead of the market page.
         */
        fun startWithCode(context: Context, tradeCode: String, calendarId: Long, guid: Long) {
            val intent = Intent(context, EconomicReadAct::class.java)
            intent.putExtra("code", tradeCode)
            intent.putExtra("calendarId", calendarId)
            intent.putExtra("guId", guid)
            context.startActivity(intent)
        }

        // 权限请求码：未订阅时 / 已订阅时
        private var sFirstRequestCode = 1000
        private var sSecondRequestCode = 1001

        /**
         * These values live in the companion object, so a code set through the setters applies to
         * every instance of this screen for the life of the process.
         */
        fun getFirstRequestCode() = sFirstRequestCode
        fun getSecondRequestCode() = sSecondRequestCode
        fun setFirstRequestCode(code: Int) { sFirstRequestCode = code }
        fun setSecondRequestCode(code: Int) { sSecondRequestCode = code }
    }

    /**
     * Entry from the last successful detail response; null until then, and the binding steps
     * return or do nothing while it is null.
     */
    private var economic: ForumEconomic? = null
    /**
     * Both ids default to 0 when the Intent lacks the extra.
     */
    private var calendarId: Long = 0
    private var guId: Long = 0
    private var tradeCode: String? = null
    /**
     * Next history page to request. It is reset to 1 on a full refresh and raised only when a page
     * comes back non-empty, so an empty page is asked for again on the next pull-up.
     */
    private var pageNumber: Int = 1
    /**
     * True for first-page loads from reload and pull-down, false for pull-up; passed to the
     * adapter's updateItems with each page.
     */
    private var isPullRefresh = false
    private var economicAdapter: EconomicCalendarAdapter? = null // 往期重要数据适配器
    var reminderHelper: CalendarEventHelper? = null // 日历事件帮助类
    /**
     * Keyed by the economic id as a string; filled by refreshEconomic only while calendar
     * permission is held, otherwise left as it was.
     */
    var savedReminders: Map<String, SaveCalRemObj>? = null // 已保存的提醒缓存
    /**
     * Holds the same object as economic when the icon is tapped, so changes made through it show
     * in economic until a new detail response replaces economic.
     */
    private var pendingEconomic: ForumEconomic? = null // 权限回调时待处理的 economic
    /**
     * Passed unchanged into every addReminder and updateReminder call.
     */
    var requestType = 0

    /**
     * Only ever sets the entry to subscribed, when savedReminders holds its id; a missing reminder
     * leaves pushType as the server sent it.
     */
    private fun refreshPushType() {
        if (savedReminders?.containsKey(economic?.id.toString()) == true) {
            economic?.pushType = ForumEconomic.PUSH_TYPE_ADDED
        }
    }

    /**
     * Registers three lifecycle-bound observers; it runs before the first requests in onCreate.
     */
    private fun observeViewModel() {
        // 观察日历详情
        viewModel.forumLiveData.observe(this) { result ->
            if (result.data != null && result.isSuccess) {
                // A successful response with data hides the empty view and shows the bottom bar.
                binding?.llEmptyView?.visibility = View.GONE
                binding?.vBottomDivider?.visibility = View.VISIBLE
                binding?.llBottom?.visibility = View.VISIBLE
                economic = result.data
                // refreshEconomic reloads savedReminders before the bind, so refreshPushType
                // inside bindEconomicData sees a reminder already saved for this entry.
                refreshEconomic()
                bindEconomicData()
            } else {
                // Any failure or null data shows the empty view, whose load button calls
                // requestEconomicData.
                binding?.llEmptyView?.visibility = View.VISIBLE
                binding?.vBottomDivider?.visibility = View.GONE
                binding?.llBottom?.visibility = View.GONE
            }
        }

        // 观察往期重要数据列表
        viewModel.calendarListLiveData.observe(this) {
            // Both refresh states end on every response, success or not, so neither spinner stays
            // up.
            binding?.economicScrollview?.onPullDownRefreshComplete()
            binding?.economicScrollview?.onPullUpRefreshComplete()
            binding?.economicScrollview?.setLastUpdatedLabel()
            if (it.isSuccess) {
                val detailBinding = binding?.economicScrollview?.binding
                // An empty first page hides the past-data section and still hands the empty list
                // to the adapter; an empty later page keeps the section visible and changes
                // nothing.
                if (ListUtils.isEmpty(it.data) && pageNumber == 1) {
                    detailBinding?.dividerPastData?.visibility = View.GONE
                    detailBinding?.llPastData?.visibility = View.GONE
                    economicAdapter?.updateItems(it.data, isPullRefresh)
                } else {
                    detailBinding?.dividerPastData?.visibility = View.VISIBLE
                    detailBinding?.llPastData?.visibility = View.VISIBLE
                }
                if (!ListUtils.isEmpty(it.data)) {
                    economicAdapter?.updateItems(it.data, isPullRefresh)
                    // Advances only after a non-empty page: after page 1 has items, pageNumber
                    // becomes 2 and the next pull-up asks for page 2.
                    pageNumber++
                }
            } else if (ErrorHandler.isSessionInvalid(it.errorCode)) {
                showToast(it.errorInfo)
                val detailBinding = binding?.economicScrollview?.binding
                detailBinding?.dividerPastData?.visibility = View.GONE
                detailBinding?.llPastData?.visibility = View.GONE
            } else {
                val detailBinding = binding?.economicScrollview?.binding
                detailBinding?.dividerPastData?.visibility = View.GONE
                detailBinding?.llPastData?.visibility = View.GONE
                showToast(it.errorInfo)
            }
        }

        // 观察日历操作
        viewModel.optLiveData.observe(this) { data: optCalendarDataBase? ->
            data?.let {
                LogUtil2.debug(TAG, "日历信息  添加日历数据：$data")
                // Each operation shows a toast, updates pendingEconomic's subscription fields,
                // then mirrors the change in the device calendar through reminderHelper using
                // data.obj.
                if (data.opt == optCalendarDataBase.OPT_ADD) {
                    DialogUtils.showToast(this, resources.getString(R.string.s27_200))
                    //订阅成功 修改按钮样式
                    pendingEconomic?.apply {
                        pushType = ForumEconomic.PUSH_TYPE_ADDED
                        remindType = data.remindType
                        if (pushType == ForumEconomic.PUSH_TYPE_NO) {
                            reminderBinding?.actionBarRightIcon?.setImageResource(R.drawable.calendar_reminders_add)
                        } else {
                            reminderBinding?.actionBarRightIcon?.setImageResource(R.drawable.calendar_reminders_has)
                        }
                    }
                    //创建日历事件
                    reminderHelper?.addCalendarEvent(data.obj)
                } else if (data.opt == optCalendarDataBase.OPT_UPDATA) {
                    DialogUtils.showToast(this, resources.getString(R.string.s27_200))
                    //更新提醒成功
                    pendingEconomic?.apply {
                        pushType = ForumEconomic.PUSH_TYPE_ADDED
                        // Inside apply, it still refers to the optCalendarDataBase from let, so
                        // the new remind type comes from the operation result.
                        remindType = it.remindType
                    }
                    //更新日历事件
                    reminderHelper?.updateCalendarEvent(data.obj)
                } else if (data.opt == optCalendarDataBase.OPT_DELETE) {
                    DialogUtils.showToast(this, resources.getString(R.string.s27_204))
                    //取消订阅成功
                    pendingEconomic?.apply {
                        pushType = ForumEconomic.PUSH_TYPE_NO
                        remindType = it.remindType
                        if (pushType == ForumEconomic.PUSH_TYPE_NO) {
                            reminderBinding?.actionBarRightIcon?.setImageResource(R.drawable.calendar_reminders_add)
                        } else {
                            reminderBinding?.actionBarRightIcon?.setImageResource(R.drawable.calendar_reminders_has)
                        }
                    }
                    //清除日历事件
                    reminderHelper?.deleteCalendarEvent(data.obj)
                }
                refreshEconomic() // re-reads savedReminders, so the wheel reopens on what was just saved
                // Broadcasts the changed entry so screens listening for EconomicHolder can refresh
                // the same item.
                EventBus.getDefault().post(EconomicHolder(pendingEconomic))
            }
        }
    }

    /**
     * Fills the detail card from economic and returns right after refreshPushType when economic is
     * null. The star rating is 4 minus importantLevel, so level 1 shows 3 stars.
     */
    private fun bindEconomicData() {
        refreshPushType() // 提前准备 更新Economic 里面的数据
        val eco = economic ?: return
        val detailBinding = binding?.economicScrollview?.binding
        detailBinding?.tvEconomicTitle?.text = eco.title
        //已公布
        if (!eco.pubValue.isNullOrEmpty()) {
            detailBinding?.tvToday?.text = eco.pubValue
            detailBinding?.tvToday?.setTextColor(ColorSettingManager.getInstance().getValueColor())
        } else {
            //未公布
            detailBinding?.tvToday?.text = resources.getString(R.string.s27_255)
            detailBinding?.tvToday?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
            //日历订阅处理
            when {
                //过期了
                eco.pushType == ForumEconomic.PUSH_TYPE_EXPIRED -> {
                    detailBinding?.tvToday?.text = "- -"
                    detailBinding?.tvToday?.setTextColor(
                        resources.getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479)
                    )
                    detailBinding?.tvToday?.visibility = View.VISIBLE
                    reminderBinding?.actionBarRightIcon?.visibility = View.GONE
                }
                //非过去日期
                System.currentTimeMillis() < eco.dateTime -> {
                    detailBinding?.tvToday?.visibility = View.VISIBLE
                    reminderBinding?.actionBarRightIcon?.visibility = View.VISIBLE
                    if (eco.pushType == ForumEconomic.PUSH_TYPE_NO) {
                        reminderBinding?.actionBarRightIcon?.setImageResource(R.drawable.calendar_reminders_add)
                    } else {
                        reminderBinding?.actionBarRightIcon?.setImageResource(R.drawable.calendar_reminders_has)
                    }
                    // Tapping the today label forwards to the icon's click, so it reaches the
                    // handler set in initView.
                    detailBinding?.labelToday?.setOnClickListener { view -> onReminderIconClick(activity, view) }
                    // 拦截点击，不做处理
                    detailBinding?.calendarReminders?.setOnClickListener { }
                }
            }
        }
        // A missing forecast or previous value shows "- -" in the neutral color.
        if (!eco.forecastValue.isNullOrEmpty()) {
            detailBinding?.tvForecast?.text = eco.forecastValue
            detailBinding?.tvForecast?.setTextColor(ColorSettingManager.getInstance().getValueColor())
        } else {
            detailBinding?.tvForecast?.text = "- -"
            detailBinding?.tvForecast?.setTextColor(resources.getColor(R.color.color_252c58_or_d7dadf))
        }
        if (!eco.prevValue.isNullOrEmpty()) {
            detailBinding?.tvPre?.text = eco.prevValue
            detailBinding?.tvPre?.setTextColor(ColorSettingManager.getInstance().getPrevValueColor())
        } else {
            detailBinding?.tvPre?.text = "- -"
            detailBinding?.tvPre?.setTextColor(resources.getColor(R.color.color_252c58_or_d7dadf))
        }
        // 星级为 4-importantLevel
        detailBinding?.ratingBar?.setStar((4 - eco.importantLevel).toFloat())
        // Glide loads the flag with corners rounded by margin_4dp and fits it to the view.
        detailBinding?.ivNationalIcon?.let { flagView ->
            Glide.with(activity).load(eco.nationalFlagUrl)
                .transform(RoundedCorners(resources.getDimensionPixelOffset(R.dimen.margin_4dp))) // 圆角图像
                .fitCenter()
                .into(flagView)
        }
        detailBinding?.tvCurrency?.text = eco.productCode
        detailBinding?.tvPublishTime?.text = DateUtils.formatPubTime(activity, eco.pubTime)
        if (StringUtils2.isNotEmpty(eco.content)) {
            // Every "span" substring becomes "myspan", a tag android.text.Html does not handle
            // itself, so it is passed to SpanStyleTagHandler. For example, <span style=...></span>
            // becomes <myspan style=...></myspan>.
            detailBinding?.tvDesc?.text =
                Html.fromHtml(eco.content?.replace("span", "myspan"), null, SpanStyleTagHandler())
            detailBinding?.dividerContent?.visibility = View.VISIBLE
            detailBinding?.llContent?.visibility = View.VISIBLE
        } else {
            detailBinding?.dividerContent?.visibility = View.GONE
            detailBinding?.llContent?.visibility = View.GONE
        }
        // The row holding the three values hides only when all three are empty.
        if (StringUtils2.isEmpty(eco.prevValue) && StringUtils2.isEmpty(eco.pubValue) &&
            StringUtils2.isEmpty(eco.forecastValue)
        ) {
            detailBinding?.llTitleContent?.visibility = View.GONE
        } else {
            detailBinding?.llTitleContent?.visibility = View.VISIBLE
        }
        // Once the publish time has passed, the title greys out and the reminder icon is hidden,
        // overriding whatever the branches above set.
        if (System.currentTimeMillis() > eco.pubTime) {
            detailBinding?.tvEconomicTitle?.setTextColor(
                resources.getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479)
            )
            reminderBinding?.actionBarRightIcon?.visibility = View.GONE
        }
        //更新对应的item数据
        EventBus.getDefault().post(EconomicHolder(eco))
    }

    /**
     * Shown after calendar permission is denied. Confirm opens this app's system details page
     * through a package URI so the user can grant the permission there, and both buttons log an
     * analytics event.
     */
    private fun showPermissionDeniedDialog() {
        DialogHelper.showTitleDualButtonDialogWithMargins(
            activity, 32, 32,
            getString(R.string.s27_206),
            getString(R.string.s27_207),
            getString(R.string.s1_19),
            object : DialogModule.DialogClickListener {
                override fun onClick(dialog: DialogInterface?, view: View?) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", activity?.getPackageName(), null)
                    startActivity(intent)
                    AnalyticsUtils.logEvent2(this@EconomicReadAct, "go_dialog_actual_calendar")
                    dialog?.dismiss()
                }
            },
            object : DialogModule.DialogClickListener {
                override fun onClick(dialog: DialogInterface?, view: View?) {
                    dialog?.dismiss()
                    AnalyticsUtils.logEvent2(this@EconomicReadAct, "cancel_dialog_actual_calendar")
                }
            }
        )
    }

    /**
     * Called from onCreate before the observers are registered and before the first requests.
     */
    private fun initView() {
        setTitleText(getString(R.string.s27_175))
        // Expired entries are ignored and logged-out users get the login prompt. Logged-in users
        // get the reminder dialog at once when both calendar permissions are held, otherwise a
        // permission request.
        setRightIconRes(R.drawable.calendar_reminders_add) {
            AnalyticsUtils.logEvent2(activity, "click_alert_calendar_pg")
            LogUtil2.debug(TAG, "当前时间：${System.currentTimeMillis()} 系统时间：${economic?.pubTime}")
            if (economic?.pushType == ForumEconomic.PUSH_TYPE_EXPIRED) return@setRightIconRes  //过期
            if (TradeHelper.isLoggedIn(activity)) {
                // Captures the current entry so the permission result and the operation observer
                // act on it.
                pendingEconomic = economic
                if (hasCalendarPermission()) {
                    economic?.let { showReminderDialog(it) }
                } else {
                    // An entry not yet subscribed uses the first code (1000 unless changed); a
                    // subscribed one uses the second (1001).
                    val code = if (economic?.pushType == ForumEconomic.PUSH_TYPE_NO)
                        getFirstRequestCode()
                    else
                        getSecondRequestCode()
                    requestCalendarPermission(code)
                }
            } else {
                showPermissionRationale()
            }
        }
        showActionBarLine(false)
        // 初始化日历事件帮助类
        reminderHelper = CalendarEventHelper(activity)
        // Pull-down reloads history page 1 and pull-up loads the next page; both call back into
        // this activity.
        binding?.economicScrollview?.setPullRefreshEnabled(true)
        binding?.economicScrollview?.setPullLoadEnabled(true)
        binding?.economicScrollview?.setLastUpdatedLabel()
        binding?.economicScrollview?.setOnRefreshListener(this)
        economicAdapter = EconomicCalendarAdapter(activity)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.economicScrollview?.binding?.rvPastData?.setLayoutManager(layoutManager)
        // Draws a 0.5dp theme-colored divider between past items.
        val dividerItemDecoration = DividerItemDecoration(activity, layoutManager.orientation)
        dividerItemDecoration.setDrawable(
            SizedColorDrawable(
                ContextCompat.getColor(activity, com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E),
                resources.getDimensionPixelOffset(R.dimen.margin_0_5dp)
            )
        )
        binding?.economicScrollview?.binding?.rvPastData?.addItemDecoration(dividerItemDecoration)
        binding?.economicScrollview?.binding?.rvPastData?.setAdapter(economicAdapter)
        // With a trade code, the bottom button gets another label and opens the pending-order
        // screen for that code; otherwise it opens the market page through SchemeRouter.
        if (StringUtils2.isNotEmpty(tradeCode)) {
            binding?.btnSubmit?.text = resources.getString(R.string.s5_497)
        }
        binding?.btnSubmit?.setOnClickListener {
            AnalyticsUtils.logEvent2(activity, "click_trade_calendar_pg")
            AppSettings.getInstance().isClickDetailPage = false
            if (StringUtils2.isNotEmpty(tradeCode)) {
                TradeCreatePendingAct.start(activity, tradeCode, 2, "1")
            } else {
                SchemeRouter.open(activity, "market")
            }
        }
        binding?.btnLoad?.setOnClickListener { requestEconomicData() }
    }

    /**
     * Requests a fresh detail and resets paging to page 1 with the refresh flag, as a pull-down
     * does.
     */
    private fun requestEconomicData() {
        viewModel.requestEconomicDetail(calendarId)
        pageNumber = 1
        isPullRefresh = true
        viewModel.requestEconomicPrevious(guId, pageNumber)
    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted; one alone counts as missing.
     */
    fun hasCalendarPermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Does nothing without calendar permission. With it, reloads reminders for the day of pubTime,
     * or today when economic is null. When hasPermission is true, which only the permission result
     * passes, it rebinds, copies pushType into pendingEconomic and opens the dialog the user was
     * trying to reach.
     */
    fun refreshEconomic(hasPermission: Boolean = false) {
        if (hasCalendarPermission()) {
            savedReminders = reminderHelper?.querySavedReminders(
                DateUtils.formatDay(economic?.pubTime ?: System.currentTimeMillis()), 1
            )
            if (hasPermission) {
                bindEconomicData()
                economic?.let { pendingEconomic?.pushType = it.pushType }
                pendingEconomic?.let { showReminderDialog(it) }
            }
        }
    }

    override fun onBackAction() {
        AnalyticsUtils.logEvent2(this, "back_calendar_pg")
        super.onBackAction()
    }

    /**
     * EventBus handler: only an event carrying this screen's guId replaces the today text, while
     * its color and the other fields stay as they are.
     */
    fun onEventMainThread(event: EconomicPubValueEvent) {
        if (event.guId == guId) {
            binding?.economicScrollview?.binding?.tvToday?.text = event.pubValue
        }
    }

    /**
     * Reacts only to the two EconomicsFrag request codes, while requests made here use the
     * companion codes. Only grantResults[0] is checked, which for the request built here is
     * WRITE_CALENDAR.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == EconomicsFrag.PERMISSION_REQUEST_CODE || requestCode == EconomicsFrag.PERMISSION_REQUEST_CODE_ALT) {
            LogUtil2.debug(TAG, "日历权限申请 收到回调")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil2.debug(TAG, "日历权限申请 成功")
                refreshEconomic(true)
            } else {
                LogUtil2.debug(TAG, "日历权限申请 失败")
                showPermissionDeniedDialog()
            }
        }
    }

    /**
     * Shown to logged-out users: confirm goes to login through onDialogConfirm, and close only
     * dismisses.
     */
    private fun showPermissionRationale() {
        DialogHelper.showSingleButtonDialogWithCloseIcon(
            activity,
            resources.getString(R.string.s27_123),
            resources.getString(R.string.s27_192),
            resources.getString(R.string.s1_1),
            resources.getString(R.string.s6_122),
            DialogModule.DialogClickListener { dialog, view -> onDialogConfirm(activity, dialog, view) },
            DialogModule.DialogClickListener { dialog, view -> onDialogCancel(dialog, view) }
        )
    }

    /**
     * Asks for WRITE then READ; the outcome arrives in onRequestPermissionsResult with the same
     * requestCode.
     */
    private fun requestCalendarPermission(requestCode: Int) {
        val permissions = arrayOf(
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        )
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    /**
     * Presets the dialog with the reminder saved for this id, or null if none. Each callback sends
     * dateTime minus remObj.reminderTime, formatted as UTC. For example, dateTime 1,000,000 and
     * reminderTime 300,000 give the moment 700,000.
     */
    fun showReminderDialog(economic: ForumEconomic) {
        CalendarRemindersDialog(activity).show2(economic, savedReminders?.get(economic.id.toString()), object : CalendarRemindersDialog.SaveAndCancelReminderListener {
            // 更新提醒
            override fun onReminderClick(economic: ForumEconomic?, remObj: ReminderTypeObj) {
                // Update keeps the subscription and changes its reminder type and time.
                economic?.let {
                    viewModel.updateReminder(
                        it.id.toString(), remObj.remindType,
                        DateUtils.formatUTC(it.dateTime - remObj.reminderTime),
                        ForumEconomic.OPERATETYPE_UPDATA, it, remObj, requestType
                    )
                }
            }

            // 添加提醒
            override fun onSaveClick(economic: ForumEconomic?, remObj: ReminderTypeObj) {
                economic?.let {
                    viewModel.addReminder(
                        it.id.toString(), remObj.remindType,
                        DateUtils.formatUTC(it.dateTime - remObj.reminderTime),
                        it, remObj, requestType
                    )
                }
            }

            // 取消订阅
            override fun onCancelClick(economic: ForumEconomic?, remObj: ReminderTypeObj) {
                // Cancelling goes through updateReminder with OPERATETYPE_DELETE rather than a
                // separate call.
                economic?.let {
                    viewModel.updateReminder(
                        it.id.toString(), remObj.remindType,
                        DateUtils.formatUTC(it.dateTime - remObj.reminderTime),
                        ForumEconomic.OPERATETYPE_DELETE, it, remObj, requestType
                    )
                }
            }
        })
    }

    private fun onDialogCancel(dialog: DialogInterface, view: View?) {
        dialog.dismiss()
    }

    /**
     * Navigates to login first, then dismisses the rationale dialog.
     */
    private fun onDialogConfirm(act: EconomicReadAct, dialog: DialogInterface, view: View?) {
        LoginNavigator.navigateToLogin(act)
        dialog.dismiss()
    }

    private fun onReminderIconClick(act: EconomicReadAct, view: View) {
        act.reminderBinding?.actionBarRightIcon?.performClick()
    }

    /**
     * Reloads only the history; the detail card is not re-requested.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        pageNumber = 1
        isPullRefresh = true
        viewModel.requestEconomicPrevious(guId, pageNumber)
    }

    /**
     * Requests the current pageNumber, which already points past the last non-empty page.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        isPullRefresh = false
        viewModel.requestEconomicPrevious(guId, pageNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEconomicReadBinding.inflate(layoutInflater)
        // Set before initView, because the right-icon setup and bindEconomicData go through
        // reminderBinding.
        reminderBinding = binding?.backLayout
        setContentViewWithStatusBar(binding?.root, true)
        AnalyticsUtils.logEvent2(this, "show_calendar_pg")
        // A string "id" extra, when present, overrides calendarId; an unparsable value becomes 0.
        calendarId = intent.getLongExtra("calendarId", 0)
        tradeCode = intent.getStringExtra("code")
        if (intent.hasExtra("id")) {
            calendarId = NumberUtils.parseLong(intent.getStringExtra("id"), 0)
        }
        guId = intent.getLongExtra("guId", 0)
        // Runs before the observers and requests, so the adapter and reminderHelper exist before
        // any result is delivered.
        initView()
        observeViewModel()
        viewModel.requestEconomicDetail(calendarId)
        // The first history page uses pageNumber 1 with isPullRefresh still false.
        viewModel.requestEconomicPrevious(guId, pageNumber)
    }

    override fun onClick(v: View?) {
    }
}
