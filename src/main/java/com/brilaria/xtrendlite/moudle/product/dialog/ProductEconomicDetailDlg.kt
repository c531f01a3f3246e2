/*
 * Shows one economic calendar event in a bottom dialog, together with a paged list of its earlier
 * releases, and lets the user add, change or remove a calendar reminder for the event. After
 * setIds, onViewCreated wires the views and observers of a CalendarVM, then asks for the detail by
 * sourceId and page 1 of the history by eventId. The detail response fills the header through
 * bindData, and the list responses drive paging through the page counter. A reminder tap runs
 * through a login check, a calendar-permission check and CalendarRemindersDialog, then the view
 * model. Its optLiveData result updates selectedEconomic, the device calendar through
 * CalendarEventHelper and other screens through EventBus.
 */
package com.brilaria.xtrendlite.moudle.product.dialog

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.config.ErrorHandler
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.entity.ReminderTypeObj
import com.brilaria.xtrendlite.entity.SaveCalRemObj
import com.brilaria.xtrendlite.entity.optCalendarDataBase
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.home.act.EconomicReadAct
import com.brilaria.xtrendlite.moudle.home.adapter.EconomicCalendarAdapter
import com.brilaria.xtrendlite.moudle.home.frag.EconomicsFrag
import com.brilaria.xtrendlite.moudle.home.util.CalendarRemindersDialog
import com.brilaria.xtrendlite.moudle.home.vm.CalendarVM
import com.brilaria.xtrendlite.moudle.mission.util.CalendarEventHelper
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.trade.act.TradeCreatePendingAct
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable
import de.greenrobot.event.EventBus
import databinding.DialogProductEconomicDetailBinding
import app.economic.EconomicHolder
import app.economic.EconomicPubValueEvent
import app.prefs.LogUtil2
import navigation.LoginNavigator

/**
 * 商品K详情弹窗 - ProductEconomicDetailDlg
 */

class ProductEconomicDetailDlg : BaseDialogFragment(), PullToRefreshBase.OnRefreshListener<NestedScrollView> {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through ?. and
     * does nothing once the view is gone.
     */
    var binding: DialogProductEconomicDetailBinding? = null
    /**
     * Last event detail received from forumLiveData; null until the first successful response, and
     * bindData returns early while it is null.
     */
    private var economic: ForumEconomic? = null
    /**
     * Created on first use and scoped to this fragment, so its LiveData observers live only as
     * long as the dialog.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(CalendarVM::class.java)
    }
    private var adapter: EconomicCalendarAdapter? = null
    /**
     * Passed as the second argument of adapter.updateItems: true after a pull-down or a retry,
     * false after a pull-up, and false for the first load from onViewCreated.
     */
    private var isRefreshing: Boolean = false
    /**
     * Both ids start at 0 but setIds may set them to null, and a null id skips the matching
     * request.
     */
    private var eventId: Long? = 0
    private var sourceId: Long? = 0
    /**
     * Next history page to request: reset to 1 on pull-down and retry, and advanced by one only
     * after a successful response with a non-empty list.
     */
    private var page: Int = 1
    var missionUtil: CalendarEventHelper? = null
    /**
     * Saved reminders keyed by event id as a string, read through missionUtil; it stays null until
     * calendar permission is granted.
     */
    var reminderMap: Map<String, SaveCalRemObj>? = null
    /**
     * The event the reminder flow works on, captured at the reminder tap; optLiveData results
     * change its pushType and remindType.
     */
    private var selectedEconomic: ForumEconomic? = null

    companion object {
        const val TAG: String = "ProductEconomicDetailDlg"
        /**
         * Bottom-anchored, full width and 80% of the height, with dialog cancelation turned off
         * and outside-touch canceling left to the caller.
         */
        fun newInstance(showBottom: Boolean, outCancel: Boolean): ProductEconomicDetailDlg {
            val fragment = ProductEconomicDetailDlg()
            fragment.setShowBottom(showBottom)
            fragment.setOutsideCancelable(outCancel)
            fragment.setGravity(Gravity.BOTTOM)
            fragment.setDialogCancelable(false)
            fragment.setWidthRatio(1f)
            fragment.setHeightRatio(0.8f)
            return fragment
        }
    }

    /**
     * Returns this so it can be chained after newInstance; it must run before the view is created,
     * because onViewCreated reads both ids.
     */
    fun setIds(sourceId: Long?, eventId: Long?): ProductEconomicDetailDlg {
        this.sourceId = sourceId
        this.eventId = eventId
        return this
    }


    /**
     * Starting again from page 1 with isRefreshing true lets the adapter treat the response as a
     * fresh first page.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        page = 1
        isRefreshing = true
        eventId?.let {
            viewModel.requestEconomicPrevious(it, page)
        }
    }

    /**
     * Requests whatever page the list observer last advanced to; page is not changed here.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        isRefreshing = false
        eventId?.let {
            viewModel.requestEconomicPrevious(it, page)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogProductEconomicDetailBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Observers are registered before the two requests below so that neither response is
        // missed.
        observeViewModel()

        sourceId?.let { viewModel.requestEconomicDetail(it) }
        eventId?.let { viewModel.requestEconomicPrevious(it, page) }
        AnalyticsTracker.onEvent(context, "show_k_event_detail")
    }

    /**
     * Called by greenrobot EventBus on the main thread for EconomicPubValueEvent. It matches on
     * eventId, not sourceId, and changes only the published value text.
     */
    fun onEventMainThread(event: EconomicPubValueEvent) {
        // 检查是否是当前商品的事件
        val targetId = event.id
        if (targetId == eventId) {
            // 只更新实际值，其他数据已经通过 bindData 绑定了
            binding?.scrollView?.binding?.tvPubValue?.text = event.pubValue
        }
    }

    private fun setupViews() {
        binding?.ivClose?.setOnClickListener {
            AnalyticsTracker.onEvent(context, "click_close_k_event_detail")
            dismiss()
        }

        // Reminder tap flow: expired events are ignored; a logged-out user gets a dialog offering
        // login; otherwise the reminder dialog opens at once if calendar permission is held, or
        // the permission is requested first.
        binding?.ivReminder?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                AnalyticsTracker.onEvent(context, "click_reminder_k_event_detail")
                LogUtil2.debug(TAG, "当前时间：" + System.currentTimeMillis() + " 系统时间：" + (economic?.pubTime))

                if (economic?.pushType == ForumEconomic.PUSH_TYPE_EXPIRED) {
                    return
                }

                // 检查登录状态
                if (!TradeHelper.isLogin(context)) {
                    showCalendarPermissionDialog()
                    return
                }

                // Stored before the permission branch so that refreshReminders(true) can reopen
                // the dialog for the same event once the grant comes back.
                selectedEconomic = economic
                // 检查权限
                if (hasCalendarPermission()) {
                    // 有权限，直接显示提醒对话框
                    economic?.let { it1 -> showReminderDialog(it1, 0) }
                } else {
                    // 没权限，请求权限
                    requestCalendarPermission(if (economic?.pushType == ForumEconomic.PUSH_TYPE_NO) EconomicReadAct.getFirstRequestCode() else EconomicReadAct.getSecondRequestCode())
                }
            }
        })

        // 初始化 missionUtil
        missionUtil = CalendarEventHelper(context)

        // 检查权限并获取提醒数据
        refreshReminders()

        // Enables both pull-down refresh and pull-up loading, with this dialog as the listener for
        // both.
        binding?.scrollView?.setPullRefreshEnabled(true)
        binding?.scrollView?.setPullLoadEnabled(true)
        binding?.scrollView?.setLastUpdatedLabel()
        binding?.scrollView?.setOnRefreshListener(this)
        adapter = EconomicCalendarAdapter(activity)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding?.scrollView?.binding?.recyclerView?.layoutManager = layoutManager
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(
            SizedColorDrawable(
                ContextCompat.getColor(requireActivity(), com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E),
                resources.getDimensionPixelOffset(R.dimen.margin_0_5dp)
            )
        )
        binding?.scrollView?.binding?.recyclerView?.addItemDecoration(decoration)
        binding?.scrollView?.binding?.recyclerView?.adapter = adapter

        // Opens a pending-order screen for the host activity's product code; nothing happens when
        // the host is not a ProductActivity.
        binding?.btnTrade?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                AnalyticsTracker.onEvent(context, "click_trade_calendar_pg")
                (activity as? ProductActivity)?.run {
                    TradeCreatePendingAct.start(
                        this,
                        getCode(),
                        2,
                        "1"
                    )
                }
            }
        })
        // Re-runs both first loads: the detail, and page 1 of the history with isRefreshing true,
        // the same as a pull-down.
        binding?.btnRetry?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                sourceId?.apply {
                    viewModel.requestEconomicDetail(this)
                }
                eventId?.apply {
                    page = 1
                    isRefreshing = true
                    viewModel.requestEconomicPrevious(this, page)
                }
            }
        })
    }


    /**
     * Without calendar permission this does nothing and leaves reminderMap as it was. With
     * showDialog true, used after a grant, it rebinds the header so markReminderAdded can see the
     * new map, copies the resulting pushType into selectedEconomic, and opens the reminder dialog.
     */
    fun refreshReminders(showDialog: Boolean = false) {
        if (hasCalendarPermission()) {
            // 已有权限，获取提醒数据
            reminderMap = missionUtil?.queryReminders(null, 1)
            if (showDialog) {
                bindData()
                economic?.pushType?.let { selectedEconomic?.pushType = it }
                // 权限刚补全，自动弹出提醒对话框
                selectedEconomic?.let { showReminderDialog(it, 0) }
            }
        }
    }

    private fun observeViewModel() {
        // A success with data shows the content and bottom bar and rebinds; anything else shows
        // only the error layout, where btnRetry lives.
        viewModel.forumLiveData.observe(this) { response ->
            if (response.data != null && response.isSuccess) {
                binding?.layoutError?.visibility = View.GONE
                binding?.layoutContent?.visibility = View.VISIBLE
                binding?.layoutBottom?.visibility = View.VISIBLE
                economic = response.data
                bindData()
            } else {
                binding?.layoutError?.visibility = View.VISIBLE
                binding?.layoutContent?.visibility = View.GONE
                binding?.layoutBottom?.visibility = View.GONE
            }
        }

        // Both refresh indicators are completed on every response, whether it succeeded or failed.
        viewModel.calendarListLiveData.observe(this) { response ->
            binding?.scrollView?.onPullDownRefreshComplete()
            binding?.scrollView?.onPullUpRefreshComplete()
            binding?.scrollView?.setLastUpdatedLabel()
            if (response.isSuccess) {
                // An empty first page shows the empty view; an empty later page just hides the
                // loading view and keeps the rows already listed.
                if (ListUtils.isEmpty(response.data) && page == 1) {
                    binding?.scrollView?.binding?.loadingView?.visibility = View.GONE
                    binding?.scrollView?.binding?.llEmpty?.visibility = View.VISIBLE
                    adapter?.updateItems(response.data, isRefreshing)
                } else {
                    binding?.scrollView?.binding?.loadingView?.visibility = View.GONE
                    binding?.scrollView?.binding?.llEmpty?.visibility = View.GONE
                }

                // For example, after page 1 returns rows, page becomes 2 and the next pull-up asks
                // for page 2; an empty page leaves page where it was.
                if (ListUtils.isEmpty(response.data).not()) {
                    adapter?.updateItems(response.data, isRefreshing)
                    page++
                }
            } else {
                // Both failure branches hide the loading and empty views and toast errorInfo; they
                // differ only in the order of those steps.
                if (ErrorHandler.isTokenErrorCode(response.errorCode)) {
                    DialogUtils.showDefaultToast(activity, response.errorInfo)
                    binding?.scrollView?.binding?.loadingView?.visibility = View.GONE
                    binding?.scrollView?.binding?.llEmpty?.visibility = View.GONE
                } else {
                    binding?.scrollView?.binding?.loadingView?.visibility = View.GONE
                    binding?.scrollView?.binding?.llEmpty?.visibility = View.GONE
                    DialogUtils.showDefaultToast(activity, response.errorInfo)
                }
            }
        }

        // Handles the result of an add, update or delete: it shows a toast, marks selectedEconomic
        // as added or not, sets its remindType, and applies the same change to the device calendar
        // through missionUtil.
        viewModel.optLiveData.observe(this) {
            if (it != null) {
                LogUtil2.debug(TAG, "日历信息  添加日历数据：$it")
                if (optCalendarDataBase.OPT_ADD == it.opt) {
                    context?.let { it1 -> DialogUtils.showToast(it1, it1.resources.getString(R.string.s27_200)) }
                    selectedEconomic?.let { selected ->
                        selected.pushType = ForumEconomic.PUSH_TYPE_ADDED
                        selected.remindType = it.remindType
                        // 更新图标
                        if (selected.pushType == ForumEconomic.PUSH_TYPE_NO) {
                            binding?.ivReminder?.setImageResource(R.drawable.calendar_reminders_add)
                        } else {
                            binding?.ivReminder?.setImageResource(R.drawable.calendar_reminders_has)
                        }
                    }
                    missionUtil?.addEvent(it.obj)
                } else if (it.opt == optCalendarDataBase.OPT_UPDATA) {
                    context?.let { it1 -> DialogUtils.showToast(it1, it1.resources.getString(R.string.s27_200)) }
                    selectedEconomic?.let { selected ->
                        selected.pushType = ForumEconomic.PUSH_TYPE_ADDED
                        selected.remindType = it.remindType
                    }
                    missionUtil?.updateEvent(it.obj)
                } else if (it.opt == optCalendarDataBase.OPT_DELETE) {
                    context?.let { it1 -> DialogUtils.showToast(it1, it1.resources.getString(R.string.s27_204)) }
                    selectedEconomic?.let { selected ->
                        selected.pushType = ForumEconomic.PUSH_TYPE_NO
                        selected.remindType = it.remindType
                        // 更新图标
                        if (selected.pushType == ForumEconomic.PUSH_TYPE_NO) {
                            binding?.ivReminder?.setImageResource(R.drawable.calendar_reminders_add)
                        } else {
                            binding?.ivReminder?.setImageResource(R.drawable.calendar_reminders_has)
                        }
                    }
                    missionUtil?.deleteEvent(it.obj)
                }
                refreshReminders() // re-reads reminderMap, so the wheel reopens on what was just saved
                // Lets other screens holding the same event pick up its new reminder state.
                EventBus.getDefault().post(EconomicHolder(selectedEconomic))
            }
        }
    }

    /**
     * Fills the header from economic. It first marks the event as added when reminderMap already
     * holds its id, so the reminder icon reflects reminders saved earlier.
     */
    private fun bindData() {
        // 已保存提醒的事件标记为已添加
        markReminderAdded()
        val economic = economic ?: return
        binding?.scrollView?.binding?.tvTitle?.text = economic.title
        // With no published value yet, the text shows a pending label; an expired event instead
        // shows dashes and hides the reminder icon.
        if (economic.pubValue.isNullOrEmpty()) {
            binding?.scrollView?.binding?.tvPubValue?.text = resources.getString(R.string.s27_255)
            binding?.scrollView?.binding?.tvPubValue?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
            if (economic.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                val currentTimeMillis = System.currentTimeMillis()
                // The reminder icon is shown only while the event time (dateTime) is still ahead.
                // Its image shows whether a reminder exists.
                if (currentTimeMillis < economic.dateTime) {
                    binding?.scrollView?.binding?.tvPubValue?.visibility = View.VISIBLE
                    binding?.ivReminder?.visibility = View.VISIBLE
                    if (economic.pushType == ForumEconomic.PUSH_TYPE_NO) {
                        binding?.ivReminder?.setImageResource(R.drawable.calendar_reminders_add)
                    } else {
                        binding?.ivReminder?.setImageResource(R.drawable.calendar_reminders_has)
                    }
                    // Tapping the reminder text reuses the icon's click handler, so both go
                    // through the same login and permission checks.
                    binding?.scrollView?.binding?.tvReminder?.setOnClickListener { binding?.ivReminder?.performClick() }
                    // 空点击，不做处理
                    binding?.scrollView?.binding?.ivInfo?.setOnClickListener { }
                }
            } else { //已过期
                binding?.scrollView?.binding?.tvPubValue?.text = "- -"
                binding?.scrollView?.binding?.tvPubValue?.setTextColor(resources.getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                binding?.scrollView?.binding?.tvPubValue?.visibility = View.VISIBLE
                binding?.ivReminder?.visibility = View.GONE
            }
        } else {
            binding?.scrollView?.binding?.tvPubValue?.text = economic.pubValue
            binding?.scrollView?.binding?.tvPubValue?.setTextColor(ColorSettingManager.getInstance().getValueColor())
        }
        // Empty forecast and previous values show dashes in a fixed color; real values take their
        // colors from ColorSettingManager.
        if (economic.forecastValue.isNullOrEmpty()) {
            binding?.scrollView?.binding?.tvForecastValue?.text = "- -"
            binding?.scrollView?.binding?.tvForecastValue?.setTextColor(resources.getColor(R.color.color_252c58_or_d7dadf))
        } else {
            binding?.scrollView?.binding?.tvForecastValue?.text = economic.forecastValue
            binding?.scrollView?.binding?.tvForecastValue?.setTextColor(ColorSettingManager.getInstance().getValueColor())
        }
        if (economic.prevValue.isNullOrEmpty()) {
            binding?.scrollView?.binding?.tvPrevValue?.text = "- -"
            binding?.scrollView?.binding?.tvPrevValue?.setTextColor(resources.getColor(R.color.color_252c58_or_d7dadf))
        } else {
            binding?.scrollView?.binding?.tvPrevValue?.text = economic.prevValue
            binding?.scrollView?.binding?.tvPrevValue?.setTextColor(ColorSettingManager.getInstance().getPrevValueColor())
        }
        // The star count is 4 minus importantLevel, for example importantLevel 1 gives 3 stars.
        binding?.scrollView?.binding?.ratingBar?.setStar(4f - economic.importantLevel)
        binding?.scrollView?.binding?.ivFlag?.let { flag ->
            context?.let {
                Glide.with(it)
                    .load(economic.nationalFlagUrl)
                    .transform(RoundedCorners(resources.getDimensionPixelOffset(R.dimen.margin_4dp)))
                    .fitCenter()
                    .into(flag)
            }
        }
        binding?.scrollView?.binding?.tvProductCode?.text = economic.productCode
        binding?.scrollView?.binding?.tvPubTime?.text = DateUtils.formatPubTime(getContext(), economic.pubTime)
        if (StringUtils2.isNotEmpty(economic.content)) {
            binding?.scrollView?.binding?.tvContent?.text = Html.fromHtml(
                economic.content?.replace("span", "myspan"),
                null,
                SpanStyleTagHandler()
            )
            binding?.scrollView?.binding?.viewLine?.visibility = View.GONE
            binding?.scrollView?.binding?.llContent?.visibility = View.VISIBLE
        } else {
            binding?.scrollView?.binding?.viewLine?.visibility = View.GONE
            binding?.scrollView?.binding?.llContent?.visibility = View.GONE
        }
        // The values row is hidden only when the previous, published and forecast values are all
        // empty.
        if (StringUtils2.isEmpty(economic.prevValue) && StringUtils2.isEmpty(economic.pubValue) && StringUtils2.isEmpty(
                economic.forecastValue
            )
        ) {
            binding?.scrollView?.binding?.llValues?.visibility = View.GONE
        } else {
            binding?.scrollView?.binding?.llValues?.visibility = View.VISIBLE
        }
        // 如果已过期（当前时间晚于发布时间），设置文字颜色为灰色
        if (System.currentTimeMillis() > economic.pubTime) {
            // This check uses pubTime, so the reminder icon is hidden after the publish time even
            // if the dateTime branch above showed it.
            binding?.scrollView?.binding?.tvTitle?.setTextColor(resources.getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479))
            binding?.ivReminder?.visibility = View.GONE
        }
        // Posted on every bind, including rebinds after a permission grant.
        EventBus.getDefault().post(EconomicHolder(economic))
    }

    /**
     * Shown when calendar permission is denied: the confirm button opens this app's system
     * settings page, and the other button only dismisses; each choice is logged as an analytics
     * event.
     */
    private fun removeEconomicTradeFrag() {
        context?.let {
            DialogHelper.showTitleDualButtonDialogWithMargins(
                it,
                32,
                32,
                getString(R.string.s27_206),
                getString(R.string.s27_207),
                getString(R.string.s1_19),
                DialogModule.DialogClickListener { dialogInterface, v ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", context?.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                    AnalyticsTracker.onEvent(context, "go_dialog_actual_calendar")
                    dialogInterface?.dismiss()
                },
                DialogModule.DialogClickListener { dialogInterface, v ->
                    dialogInterface?.dismiss()
                    AnalyticsTracker.onEvent(context, "cancel_dialog_actual_calendar")
                }
            )
        }
    }

    /**
     * Opens CalendarRemindersDialog with the reminder already saved for this event, if any. Its
     * three callbacks map to update, add and delete calls on the view model, and calendarStartType
     * is passed through unchanged.
     */
    fun showReminderDialog(data: ForumEconomic, calendarStartType: Int) {
        context?.let {
            val dialog = CalendarRemindersDialog(it)
            dialog.show2(data, reminderMap?.get(data.id.toString()),
                object : CalendarRemindersDialog.SaveAndCancelReminderListener {
                    override fun onReminderClick(data: ForumEconomic?, remObj: ReminderTypeObj) {
                        if (data != null) {
                            viewModel.updateReminder(
                                data.id.toString(), remObj.remindType, DateUtils.formatUTC(data.dateTime - remObj.reminderTime),
                                ForumEconomic.OPERATETYPE_UPDATA, data, remObj, calendarStartType
                            )
                        }
                    }

                    override fun onSaveClick(data: ForumEconomic?, remObj: ReminderTypeObj) {
                        if (data != null) {
                            viewModel.addReminder(
                                data.id.toString(), remObj.remindType, DateUtils.formatUTC(data.dateTime - remObj.reminderTime),
                                data, remObj, calendarStartType
                            )
                        }
                    }

                    override fun onCancelClick(data: ForumEconomic?, remObj: ReminderTypeObj) {
                        if (data != null) {
                            viewModel.updateReminder(
                                data.id.toString(), remObj.remindType, DateUtils.formatUTC(data.dateTime - remObj.reminderTime),
                                ForumEconomic.OPERATETYPE_DELETE, data, remObj, calendarStartType
                            )
                        }
                    }
                })
        }
    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted; it returns false when the fragment
     * has no activity.
     */
    fun hasCalendarPermission(): Boolean {
        return activity?.let {
            ContextCompat.checkSelfPermission(it, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        } ?: false
    }

    /**
     * Despite the name, this is the logged-out prompt: its confirm button goes to login, and the
     * other button only dismisses.
     */
    private fun showCalendarPermissionDialog() {
        DialogHelper.showDualButtonDialog(
            requireActivity(),
            resources.getString(R.string.s27_123),
            resources.getString(R.string.s27_192),
            resources.getString(R.string.s1_1),
            resources.getString(R.string.s6_122),
            { dialogInterface, _ ->
                LoginNavigator.navigateToLogin(context)
                dialogInterface.dismiss()
            },
            { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        )
    }

    /**
     * Called on the fragment rather than the activity, so the result reaches this fragment's
     * onRequestPermissionsResult; nothing is requested without an activity.
     */
    private fun requestCalendarPermission(requestCode: Int) {
        activity?.apply {
            this@ProductEconomicDetailDlg.requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                ), requestCode
            )
        }
    }

    /**
     * Only ever sets pushType to added; a reminder missing from the map does not reset it to
     * PUSH_TYPE_NO.
     */
    private fun markReminderAdded() {
        if (reminderMap != null && reminderMap!!.containsKey(economic?.id.toString())) {
            economic?.pushType = ForumEconomic.PUSH_TYPE_ADDED
        }
    }

    /**
     * Only the two reminder request codes are handled here.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 处理日历权限申请结果
        if (requestCode == EconomicReadAct.getFirstRequestCode() || requestCode == EconomicReadAct.getSecondRequestCode()
        ) {
            LogUtil2.debug(
                ProductEconomicDetailDlg.Companion.TAG,
                "日历权限申请 收到回调"
            )
            // Only the first result is checked, which is WRITE_CALENDAR given the order of the
            // request; an empty result array counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil2.debug(
                    ProductEconomicDetailDlg.Companion.TAG,
                    "日历权限申请 成功"
                )
                // 权限申请成功，刷新提醒数据并弹出提醒对话框
                refreshReminders(true)
            } else {
                LogUtil2.debug(
                    ProductEconomicDetailDlg.Companion.TAG,
                    "日历权限申请 失败"
                )
                // A denial leads to the dialog that offers to open the app's settings page.
                removeEconomicTradeFrag()
            }
        }
    }
}
