/*
 * Shows one day of the economic calendar in a bottom dialog. The user can filter the list, set,
 * change or cancel device-calendar reminders on upcoming entries, and open a detail dialog for an
 * entry. After the view is created it binds CalendarVM, builds the list and asks for today's
 * calendar with the current filter. The calendarLiveData result becomes a header row plus content
 * rows, and each row's adapter position is recorded by guId. A main-thread handler then polls for
 * the last entry of today still waiting for its published value and asks the view model for
 * values, which are patched into rows through that guId map along with EventBus pushes and
 * reminder-operation results.
 */
package com.brilaria.xtrendlite.moudle.product.dialog

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DlgProductEconomicBinding
import app.economic.EconomicHolder
import app.economic.EconomicPubValueEvent
import app.prefs.LogUtil2
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import app.listener2.EconomicFilterListener
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.EconomicCalendar
import com.brilaria.xtrendlite.entity.EconomicFilterObj
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.entity.ProductEconomic
import com.brilaria.xtrendlite.entity.ReminderTypeObj
import com.brilaria.xtrendlite.entity.SaveCalRemObj
import com.brilaria.xtrendlite.entity.optCalendarDataBase
import com.brilaria.xtrendlite.event.ErrorEvent
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.home.util.CalendarRemindersDialog
import com.brilaria.xtrendlite.moudle.home.util.EconomicFilterDialog
import com.brilaria.xtrendlite.moudle.home.view.EconomicTipsDecoration
import com.brilaria.xtrendlite.moudle.home.vm.CalendarVM
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity
import com.brilaria.xtrendlite.moudle.mission.util.CalendarEventHelper
import com.brilaria.xtrendlite.moudle.product.adapter.EconomicCalendarAdapter
import com.brilaria.xtrendlite.moudle.product.fragment.ProductEconomicsFrag as EconomicCalendarFragment
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.MainHandler
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import com.brilaria.xtrendlite.view.badge.DensityUtils
import de.greenrobot.event.EventBus
import navigation.LoginNavigator

/**
 * Registers with EventBus for the whole fragment lifetime, not only the view lifetime, so the
 * onEventMainThread overloads guard on the adapter or on isAdded before touching rows.
 */
class ProductEconomicDialog : BaseDialogFragment() {

    /**
     * Kept so each successful load can reset its tip with setTipData(-1, "") and hand it to the
     * adapter again.
     */
    private var itemDecoration: EconomicTipsDecoration? = null

    /**
     * Entry whose reminder button was tapped last; kept so that refreshReminderStates(true), run
     * after calendar permission is granted, can reopen the reminder dialog for it.
     */
    var pendingReminder: ForumEconomic? = null

    /** 日期 */
    var queryDate: String = ""

    /** 筛选对象 */
    var filterObj: EconomicFilterObj? = null

    /**
     * Adapter position of pendingReminder; it is passed on to the reminder dialog so the operation
     * result can update that row.
     */
    var selectedPosition: Int = 0

    /** app本地提醒记录 */
    var reminders: Map<String, SaveCalRemObj>? = null

    /**
     * Created in setupList; reads reminders from the device calendar and adds, updates or deletes
     * events there after each reminder operation.
     */
    var reminderHelper: CalendarEventHelper? = null

    /**
     * Obtained in bindViewModel and scoped to this fragment, so it survives view recreation.
     */
    var viewModel: CalendarVM? = null

    /**
     * Stays null if activity was null when setupList ran; every later use is null-safe.
     */
    private var adapter: EconomicCalendarAdapter? = null

    /**
     * Runs on the main looper and carries the polling message and the delayed published-value
     * request, both handled by handleTimerMessage.
     */
    private var handler: MainHandler? = null
    private var handlerCallback: Handler.Callback? = null
    /**
     * Entry last picked by updateNextEconomic. It is reset on every calendar load and every
     * published-value response, so the next poll can schedule a new request.
     */
    private var lastEconomic: ForumEconomic? = null

    /**
     * Last filter dialog created; a tap on the filter button is ignored while it is visible.
     */
    var filterDialog: EconomicFilterDialog? = null

    /**
     * Maps guId to adapter position and is rebuilt by buildEconomicItems. Position 0 is the
     * header, so with three entries the guIds map to 1, 2 and 3; if a guId repeats, the later row
     * wins.
     */
    var positionsByGuId: MutableMap<Long, Int> = LinkedHashMap()

    /**
     * Passed unchanged to requestGroupCalendar; stays null unless a caller sets it.
     */
    var sourceKey: String? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through ?.
     */
    var binding: DlgProductEconomicBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus refuses a second registration of the same subscriber, so the check avoids
        // registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        handlerCallback = Handler.Callback { msg ->
            handleTimerMessage(msg)
        }
        // Created once per fragment instance, so it outlives view recreation.
        handler = MainHandler(Looper.getMainLooper(), handlerCallback!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DlgProductEconomicBinding.inflate(layoutInflater, container, false)
        // With no saved filter, the defaults are type "1" and importance "1,2,3", the same values
        // loadCalendar falls back to. The badge is only updated for a saved filter.
        if (AppSettings.getInstance().getEconomicDlgFilterObj() == null) {
            filterObj = EconomicFilterObj().apply {
                economicType = "1"
            }
            filterObj?.important = "1,2,3"
        } else {
            filterObj = AppSettings.getInstance().getEconomicDlgFilterObj()
            // Needs binding, which is assigned just above.
            updateFilterBadge()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // A failure here is printed and swallowed so teardown continues.
            EventBus.getDefault().unregister(this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the polling chain started by the calendar observer once the view is gone.
        handler?.removeMessages(MSG_CHECK_ECONOMIC)
        binding = null
    }

    /**
     * Finds the row by economic id and copies its reminder state. A published value is copied only
     * when non-empty, so an empty push does not erase a shown value. If no row matches, only the
     * full redraw runs.
     */
    fun onEventMainThread(event: EconomicHolder) {
        val economic = event.economic ?: return
        adapter ?: return
        val dataItem = adapter?.items?.find { info -> info.economic?.id == economic.id }
        dataItem?.economic?.pushType = economic.pushType
        dataItem?.economic?.remindType = economic.remindType

        // 更新公布值
        if (StringUtils2.isNotEmpty(economic.pubValue)) {
            dataItem?.economic?.pubValue = economic.pubValue
        }
        adapter?.notifyDataSetChanged()
    }

    /** 重置筛选条件 */
    fun onEventMainThread(event: ErrorEvent) {
        // Puts the filter back to its defaults and greys the filter icon, without reloading the
        // list and without touching the filter saved in AppSettings.
        if (isAdded && !isDetached) {
            filterObj = EconomicFilterObj().apply {
                economicType = "1"
            }
            filterObj?.important = "1,2,3"
            binding?.tvCheckCount?.visibility = View.GONE
            binding?.ivFilter?.setImageResource(R.drawable.group_ic_filter_gray)
        }
    }

    /**
     * A pushed published value arrives here, so the pending delayed request is cancelled. The row
     * is found through positionsByGuId, a null value is stored as "", and the event is passed as
     * payload so the adapter can rebind that row partly.
     */
    fun onEventMainThread(event: EconomicPubValueEvent) {
        if (isAdded && !isDetached) {
            handler?.removeMessages(MSG_REFRESH_ECONOMIC)
            if (positionsByGuId.containsKey(event.guId)) {
                val position = positionsByGuId[event.guId]
                if (position != null) {
                    val item = adapter?.getItem(position)
                    item?.economic?.pubValue = event.pubValue ?: ""
                    adapter?.notifyItemChanged(position, event)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // 日历权限
        if (requestCode == EconomicCalendarFragment.permissionRequestCodeCalendar || requestCode == EconomicCalendarFragment.permissionRequestCodeCalendarAlt) {
            LogUtil2.debug("ProductEconomicDlg", "日历权限申请 收到回调")
            // Both request codes are handled the same way. Only the first result is read here, but
            // refreshReminderStates checks both calendar permissions again itself.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil2.debug("ProductEconomicDlg", "日历权限申请 成功")
                // Reloads local reminders, syncs row states and reopens the reminder dialog for
                // pendingReminder.
                refreshReminderStates(true)
            } else {
                LogUtil2.debug("ProductEconomicDlg", "日历权限申请 失败")
                // 显示权限丢失对话框
                showPermissionDeniedDialog()
            }
        }
    }

    /**
     * Order matters. queryDate must be set before setupList, whose refreshReminderStates queries
     * reminders for that date. bindViewModel must run first too, or setupList would find viewModel
     * null and attach no calendar observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Always starts on today's date, whatever was queried in an earlier view.
        queryDate = DateUtils.formateYMD(System.currentTimeMillis())
        bindViewModel()
        setupList()

        binding?.ivDlgClose?.setOnClickListener { onCloseClick(it) }

        // 点击筛选按钮
        binding?.flFilter?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                // 如果已经在显示中，重复点击无效
                if (filterDialog != null && filterDialog?.isVisible == true) {
                    return
                }

                AnalyticsTracker.logEvent2(context, "click_filter_k_event_layer")

                // Stores a fixed marker under a key that includes the current user id.
                AppPrefs.putString(
                    "key_calender_economic_tips" + UserInfoDao.getCurrentUserId(),
                    "llCalenderTopMsg"
                )

                EconomicFilterDialog.create(true, true, Gravity.BOTTOM)
                    .also {
                        filterDialog = it
                    }
                    .also {
                        val bundle = Bundle()
                        // The filter is turned into JSON with Gson and read back through
                        // JsonUtils2.fromJson3; the result is put into the arguments as a
                        // Serializable.
                        val entity: EconomicFilterObj =
                            JsonUtils2.fromJson3(Gson().toJson(filterObj), EconomicFilterObj::class.java)
                        bundle.putSerializable("economicFilterObj", entity)
                        it.arguments = bundle
                    }
                    .also {
                        // The chosen filter comes back through EconomicFilterCallback, which saves
                        // it and reloads the list.
                        filterDialog?.callback = EconomicFilterCallback(this@ProductEconomicDialog)
                    }
                    .also {
                        // Shown with childFragmentManager, so it is tied to this dialog.
                        it.show(childFragmentManager, "economicFilterBinding")
                    }
            }
        })

        // Runs after the view model and list are set up, so the response has an observer.
        loadCalendar()
        AnalyticsTracker.logEvent2(context, "show_k_event_layer")
    }

    /** 获取日历数据 */
    fun loadCalendar() {
        // Does nothing unless attached to an activity. The response arrives through
        // calendarLiveData, observed in setupList.
        if (!isAdded || isDetached || activity == null) return
        LogUtil2.warn(
            "ProductEconomicDlg",
            "日历查询： - ${queryDate.isNotEmpty()}parentFragment=$parentFragment"
        )
        if (queryDate.isNotEmpty()) {
            var type = "1"
            var levels = "1,2,3"
            // With no filter, type "1" and importance "1,2,3" are used.
            filterObj?.let {
                type = it.economicType
                levels = it.important
            }
            // The remaining fixed arguments are passed unchanged to the view model.
            viewModel?.requestGroupCalendar(
                "3",
                sourceKey,
                type,
                queryDate,
                "1",
                levels
            )
        }
    }

    /**
     * 展示自定义提醒dialog
     * @param data 当前选择的经济日历数据
     */
    fun showReminderDialog(data: ForumEconomic, position: Int) {
        // Returns without a dialog when there is no context. The local reminder saved for this
        // entry id, or null, is handed in. Each callback sends the reminder time as the entry's
        // dateTime minus the chosen reminderTime, formatted as UTC; dateTime 1,000,000 and
        // reminderTime 300,000 give 700,000. The result comes back through optLiveData to
        // onCalendarOptChanged together with position.
        val reminderDialog = CalendarRemindersDialog(context ?: return)
        reminderDialog.show2(data, reminders?.get(data.id.toString()), object : CalendarRemindersDialog.SaveAndCancelReminderListener {
            override fun onReminderClick(economic: ForumEconomic?, remObj: ReminderTypeObj) {
                economic ?: return
                // Changes an existing reminder.
                viewModel?.updateReminder(
                    economic.id.toString(),
                    remObj.remindType,
                    DateUtils.formatUTC(economic.dateTime - remObj.reminderTime),
                    ForumEconomic.OPERATETYPE_UPDATA,
                    economic,
                    remObj,
                    position
                )
            }

            override fun onSaveClick(economic: ForumEconomic?, remObj: ReminderTypeObj) {
                economic ?: return
                // Adds a new reminder.
                viewModel?.addReminder(
                    economic.id.toString(),
                    remObj.remindType,
                    DateUtils.formatUTC(economic.dateTime - remObj.reminderTime),
                    economic,
                    remObj,
                    position
                )
            }

            override fun onCancelClick(economic: ForumEconomic?, remObj: ReminderTypeObj) {
                economic ?: return
                // Deletes a reminder; it uses the same update call with the delete operation type.
                viewModel?.updateReminder(
                    economic.id.toString(),
                    remObj.remindType,
                    DateUtils.formatUTC(economic.dateTime - remObj.reminderTime),
                    ForumEconomic.OPERATETYPE_DELETE,
                    economic,
                    remObj,
                    position
                )
            }
        })
    }

    /**
     * Must run after onCreateView, since viewLifecycleOwner is only available while a view exists.
     * The observers are removed with the view, and the view model is kept.
     */
    fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(CalendarVM::class.java)
        viewModel?.optLiveData?.observe(viewLifecycleOwner) {
            onCalendarOptChanged(it)
        }
        viewModel?.pubValueLiveData?.observe(viewLifecycleOwner) {
            onEconomicValuesLoaded(it)
        }
    }

    private fun setupList() {
        // Created before refreshReminderStates loads reminders, so buildEconomicItems can mark
        // rows from the device calendar.
        reminderHelper = CalendarEventHelper(context)
        refreshReminderStates(false)

        adapter = activity?.let { EconomicCalendarAdapter(it) }
        adapter?.setEmptyView(binding?.llEconomicsEmpty, false)

        // Reminder button taps. A logged-out user gets the login prompt. Expired entries do
        // nothing. An entry whose time has passed triggers a reload with the current filter
        // instead of a dialog. Otherwise the entry is remembered and the dialog is shown, or
        // permission is asked for first.
        adapter?.listener = (object : EconomicCalendarAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: ForumEconomic) {
                LogUtil2.warn("ProductEconomicDlg",
                    "日历  " + "当前信息：" + data.pubTime + "  转：" + DateUtils.formatDate(
                        context,
                        data.pubTime
                    ))
                if (TradeHelper.isLoggedIn(context)) {
                    if (data.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                        // dateTime is compared with the current epoch milliseconds.
                        if (System.currentTimeMillis() > data.dateTime) {
                            filterObj?.let {
                                setQuery(queryDate, it)
                            }
                            return
                        }
                        pendingReminder = data
                        selectedPosition = position
                        if (hasCalendarPermission()) {
                            showReminderDialog(data, position)
                        } else {
                            // The request code depends on whether the entry already has a
                            // reminder; both codes lead to the same handling.
                            val permissionType = if (data.pushType == ForumEconomic.PUSH_TYPE_NO) {
                                EconomicCalendarFragment.permissionRequestCodeCalendar
                            } else {
                                EconomicCalendarFragment.permissionRequestCodeCalendarAlt
                            }
                            requestCalendarPermission(permissionType)
                        }
                    }
                } else {
                    showLoginDialog()
                }

                // Logged on every tap, including logged-out and expired cases.
                AnalyticsTracker.logEvent2(context, "click_reminder_k_event_layer")
            }
        })

        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(item: Any?, v: View?, position: Int) {
                // The header row carries no economic and returns on the next line; entries with id
                // 0 open nothing either.
                val dataItem = (item as ProductEconomic)
                val economic = dataItem.economic ?: return
                if (economic.id != 0L) {
                    if (activity == null) {
                        return
                    }

                    // Marks in AppSettings that a detail page was opened before the detail dialog
                    // is shown.
                    AppSettings.getInstance().setClickDetailPage(true)
                    ProductEconomicDetailDlg.newInstance(true, true)
                        .also {
                            it.setIds(economic.id, economic.guId)
                        }.also {
                            it.show(childFragmentManager, "productEconomicDetailDlg")
                        }
                }
            }
        })

        val recyclerView = binding?.rvDlgEconomics
        // 仅修改顶部间距
        recyclerView?.let {
            it.setPadding(
                it.left,
                resources.getDimensionPixelSize(R.dimen.margin_10dp),
                it.right,
                it.bottom
            )
        }
        val highLayoutMgr = LinearLayoutManager(activity)
        // A vertical list with one row per header or entry.
        highLayoutMgr.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = highLayoutMgr
        val decoration = EconomicTipsDecoration(0,
            DensityUtils.dp2px(context, 0f)
        )
        // Kept in a field so the calendar observer can reset it and pass it to the adapter.
        itemDecoration = decoration
        recyclerView?.addItemDecoration(decoration)
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(ScrollListener())
        // The list starts with no items until the first response arrives.
        adapter?.setData(null, null, "", null, null)

        // Calendar responses. lastEconomic is reset for every response, including failures. On
        // success, reminders are refreshed before the rows are built so each row's reminder state
        // reflects the device calendar.
        viewModel?.calendarLiveData?.observe(viewLifecycleOwner, Observer {
            lastEconomic = null
            if (it.isSuccess) {
                itemDecoration?.setTipData(-1, "")
                val calendarList = (it.data as EconomicCalendar?)?.calendarList

                // 传递当前日历款型到adapter
                if (filterObj != null) {
                    // The adapter gets the current calendar type before the data.
                    adapter?.setCalendarTypeValue(filterObj!!.economicType)
                }

                refreshReminderStates(false)
                val dataItem = buildEconomicItems(calendarList)
                // The first callback gets a Message whose obj is a row position as a String. A
                // value of "5" scrolls row 5 to the top; an empty string leaves the scroll alone.
                adapter?.setData(dataItem, itemDecoration, "", { messageHome ->
                    val ids = messageHome.obj as String
                    if (ids.isNotEmpty()) {
                        (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            ids.toInt(),
                            0
                        )
                    }
                    false
                }, ScrollCallback(recyclerView))

                // Removing before sending keeps one polling chain. The first check runs after 1 s;
                // handleTimerMessage then repeats it every 3 s.
                handler?.removeMessages(MSG_CHECK_ECONOMIC)
                handler?.sendEmptyMessageDelayed(MSG_CHECK_ECONOMIC, 1000L)
            }
        })
    }

    private fun showPermissionDeniedDialog() {
        activity?.also {
            // The confirm button opens this app's system settings page through a package URI. Both
            // buttons log their own event and dismiss.
            DialogHelper.showTitleDualButtonDialogWithMargins(it,
                32,
                32,
                getString(R.string.s27_206),
                getString(R.string.s27_207),
                getString(R.string.s1_19),
                { di, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", context?.packageName, null)
                    startActivity(intent)

                    AnalyticsTracker.logEvent2(context, "go_dialog_actual_calendar")
                    di?.dismiss()
                },
                { di, _ ->
                    di?.dismiss()

                    AnalyticsTracker.logEvent2(context, "cancel_dialog_actual_calendar")
                },)
        }
    }

    private fun requestCalendarPermission(requestCode: Int) {
        // Asks only while attached; the answer arrives in onRequestPermissionsResult with the same
        // request code.
        if (isDetached) return
        if (!isAdded) return

        if (activity != null) {
            // Both calendar permissions are asked for in one request.
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                ), requestCode
            )
        }
    }

    fun hasCalendarPermission(): Boolean {
        // True only when read and write calendar permissions are both granted. requireContext
        // throws if the fragment is not attached.
        return (ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.READ_CALENDAR)
                == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.WRITE_CALENDAR)
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Result of a reminder add, update or delete started from showReminderDialog. Add and update
     * both mark the row as added with the new remind type and mirror the change into the device
     * calendar. Delete marks it as having no reminder and removes the event. getOrNull skips the
     * row update for an out-of-range position, but the device calendar call still runs. Any other
     * opt value does nothing.
     */
    private fun onCalendarOptChanged(opt: optCalendarDataBase?) {
        opt ?: return
        LogUtil2.debug("ProductEconomicDlg", "日历信息  添加日历数据：$opt")
        if (opt.opt == optCalendarDataBase.OPT_ADD) {
            activity?.also {
                DialogUtils.showAddOptionToast(
                    it, it.resources.getString(
                        R.string.s27_200
                    )
                )
            }

            val dataItem = adapter?.items?.getOrNull(opt.position)
            dataItem?.let { point ->
                point.economic?.pushType = ForumEconomic.PUSH_TYPE_ADDED
                point.economic?.remindType = opt.remindType
                adapter?.notifyItemChanged(opt.position)
            }

            reminderHelper?.addEvent(opt.obj)
        } else if (opt.opt == optCalendarDataBase.OPT_UPDATA) {
            activity?.also {
                DialogUtils.showAddOptionToast(
                    it, it.resources.getString(
                        R.string.s27_200
                    )
                )
            }

            val dataItem = adapter?.items?.getOrNull(opt.position)
            dataItem?.let { point ->
                point.economic?.pushType = ForumEconomic.PUSH_TYPE_ADDED
                point.economic?.remindType = opt.remindType
                adapter?.notifyItemChanged(opt.position)
            }

            reminderHelper?.updateEvent(opt.obj)
        } else if (opt.opt == optCalendarDataBase.OPT_DELETE) {
            activity?.also {
                DialogUtils.showAddOptionToast(
                    it, it.resources.getString(
                        R.string.s27_204
                    )
                )
            }

            val dataItem = adapter?.items?.getOrNull(opt.position)
            dataItem?.let { point ->
                point.economic?.pushType = ForumEconomic.PUSH_TYPE_NO
                point.economic?.remindType = opt.remindType
                adapter?.notifyItemChanged(opt.position)
            }

            reminderHelper?.deleteEvent(opt.obj)
        }
    }

    /**
     * Same patching as the pushed-value event, for a batch response. Resetting lastEconomic means
     * that if today's last entry is still unpublished, the next poll schedules another request:
     * about every 3.6 s while the value stays empty.
     */
    private fun onEconomicValuesLoaded(p: HttpResponse<*>) {
        lastEconomic = null
        if (p.isSuccess && ListUtils.isNotEmpty(p.data as Collection<*>?)) {
            (p.data as Iterable<EconomicPubValueEvent>).forEach { value ->
                if (positionsByGuId.containsKey(value.guId)) {
                    val position = positionsByGuId[value.guId]
                    if (position != null) {
                        val item = adapter?.getItem(position)
                        item?.economic?.pubValue = value.pubValue ?: ""
                        adapter?.notifyItemChanged(position, value)
                    }
                }
            }
        }
    }

    private fun handleTimerMessage(msg: Message): Boolean {
        // Polling repeats every 3 s until onDestroyView removes it.
        if (msg.what == MSG_CHECK_ECONOMIC) {
            updateNextEconomic()
            handler?.sendEmptyMessageDelayed(MSG_CHECK_ECONOMIC, 3000L)
            System.currentTimeMillis()
        } else if (msg.what == MSG_REFRESH_ECONOMIC) {
            // Delayed request scheduled by updateNextEconomic; its response reaches
            // onEconomicValuesLoaded.
            viewModel?.requestPubValue()
        }
        // Returning false lets the handler's own handleMessage run as well.
        return false
    }

    /** 查找当天最后一条待公布的数据，变化时刷新公布值 */
    private fun updateNextEconomic() {
        adapter ?: return

        val allItems = adapter?.items
        allItems ?: return
        if (ListUtils.isNotEmpty(allItems).not()) {
            return
        }

        // "Today" means the same string from DateUtils.formatDate as the current time.
        val now = DateUtils.formatDate(MyApplication.getInstance(), System.currentTimeMillis())
        // Picks the last row that has a forecast value, falls on today and has no published value
        // yet.
        val nextEconomic = allItems
            .filter {
                it.economic != null
            }.lastOrNull {
                StringUtils2.isNotEmpty(it.economic?.forecastValue) && now == DateUtils.formatDate(
                    MyApplication.getInstance(),
                    it.economic?.pubTime ?: 0
                ) && StringUtils2.isEmpty(it.economic?.pubValue)
            }
        // With lastEconomic null and no candidate, it returns. With lastEconomic A and candidate
        // A, it returns. With lastEconomic A and candidate B or none, it continues. With
        // lastEconomic null and candidate B, it continues and schedules a request.
        if (nextEconomic == null || lastEconomic != null) {
            if (lastEconomic?.id == nextEconomic?.economic?.id) {
                return
            }
        }

        lastEconomic = nextEconomic?.economic
        // A pushed EconomicPubValueEvent cancels this request if it arrives within 600 ms.
        handler?.sendEmptyMessageDelayed(MSG_REFRESH_ECONOMIC, 600L)
    }

    /** 点击关闭 */
    private fun onCloseClick(view: View?) {
        AnalyticsTracker.logEvent2(context, "click_close_k_event_layer")
        dismiss()
    }

    /**
     * Returns false when not attached. When logged out, it shows the login prompt, whose confirm
     * button opens LoginActivity, and returns false.
     */
    fun ensureLoggedIn(): Boolean {
        if (isDetached) {
            return false
        }
        if (!isAdded) {
            return false
        }

        if (TradeHelper.isLoggedIn(activity).not()) {
            DialogHelper.showSingleButtonDialogWithCloseIcon(
                requireActivity(),
                resources.getString(R.string.s27_123),
                resources.getString(
                    R.string.s27_192
                ),
                resources.getString(R.string.s1_1),
                resources.getString(R.string.s6_122),
                { di, it -> onLoginConfirmClick(di, it) },
                { di, it -> onCancelDialog(di, it) },)
            return false
        }

        return true
    }

    private fun onLoginConfirmClick(di: DialogInterface, it: View?) {
        LoginActivity.launch(activity)
        di.dismiss()
    }

    /**
     * Does nothing without both calendar permissions. Otherwise it reloads local reminders for
     * queryDate, keyed by economic id as a string. With needFresh, it syncs non-expired rows to
     * that map, redraws only the rows whose state changed and reopens the reminder dialog for
     * pendingReminder.
     */
    fun refreshReminderStates(needFresh: Boolean = false) {
        if (hasCalendarPermission()) {
            reminders = reminderHelper?.queryReminders(queryDate, 1)
            if (needFresh) {
                val remindItems = adapter?.items
                remindItems?.forEachIndexed { index, any ->
                    if (any.economic != null) {
                        // 已过期的不处理
                        if (any.economic?.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                            reminders?.let { map ->
                                val type = if (map.containsKey(any.economic?.id.toString())) {
                                    ForumEconomic.PUSH_TYPE_ADDED
                                } else {
                                    ForumEconomic.PUSH_TYPE_NO
                                }
                                if (any.economic?.pushType != type) {
                                    any.economic?.pushType = type
                                    adapter?.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }

                pendingReminder?.also {
                    showReminderDialog(it, selectedPosition)
                }
            }
        }
    }

    /**
     * The count is 1 when the type is "1" or "2", plus the number of comma-separated importance
     * parts. Type "1" with "1,2,3" gives 4; type "3" with "2" gives 1. A reset filter always shows
     * the grey icon without a count.
     */
    private fun updateFilterBadge() {

        if (filterObj == null) {
            return
        }

        var economicSize = 0
        if(filterObj!!.economicType == "1" || filterObj!!.economicType == "2"){
            economicSize++
        }
        // 重要性=1,2,3
        val size: Int = if (StringUtils2.isNotEmpty(filterObj!!.important)) {
            val levelList = ArrayList<String>()
            var levelSize = 0
            for (level in filterObj!!.important.split(",")) {
                levelSize++
            }
            economicSize + levelSize
        } else {
            economicSize
        }

        if (size > 0 && !filterObj!!.isReset) {
            binding?.tvCheckCount?.text = size.toString()
            binding?.tvCheckCount?.visibility = View.VISIBLE
            binding?.ivFilter?.setImageResource(R.drawable.group_ic_filter)
        } else {
            binding?.tvCheckCount?.visibility = View.GONE
            binding?.ivFilter?.setImageResource(R.drawable.group_ic_filter_gray)
        }
    }

    /**
     * Same prompt as ensureLoggedIn, but confirm goes through LoginNavigator.
     */
    private fun showLoginDialog() {
        DialogHelper.showSingleButtonDialogWithCloseIcon(
            requireActivity(),
            resources.getString(R.string.s27_123),
            resources.getString(
                R.string.s27_192
            ),
            resources.getString(R.string.s1_1),
            resources.getString(R.string.s6_122),
            { di, it -> onSettingsConfirmClick(di, it) },
            { di, it -> dismissDialog(di, it) },)
    }

    private fun onSettingsConfirmClick(di: DialogInterface, it: View?) {
        LoginNavigator.navigateToLogin(context)
        di.dismiss()
    }

    private fun dismissDialog(di: DialogInterface, it: View?) {
        di.dismiss()
    }

    private fun onCancelDialog(di: DialogInterface, view: View?) {
        di.dismiss()
    }

    /**
     * Returns null for null or empty input, leaving the previous positionsByGuId in place.
     * Otherwise the header comes first. Each non-expired entry's reminder state is overwritten
     * from the local reminders, or kept from the server when there are none. Each entry's guId
     * maps to its index in the list.
     */
    private fun buildEconomicItems(entities: List<ForumEconomic>?): MutableList<ProductEconomic>? {
        if (ListUtils.isNotEmpty(entities)) {
            val items = arrayListOf<ProductEconomic>()

            positionsByGuId.clear()

            items.add(
                ProductEconomic("head", DateUtils.formatHeadDate(context, System.currentTimeMillis()), true,  null, true)
            )

            entities?.forEach {
                // 未过期的，按本地提醒记录设置提醒状态
                if (it.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                    reminders?.let { hashMap ->
                        it.pushType = if (hashMap.containsKey(it.id.toString())) {
                            ForumEconomic.PUSH_TYPE_ADDED
                        } else {
                            ForumEconomic.PUSH_TYPE_NO
                        }
                    }
                }

                items.add(ProductEconomic("content", null, false,  it, true))

                // The header at index 0 makes the first entry's position 1.
                positionsByGuId[it.guId] = items.size - 1
            }

            return items
        }
        return null
    }

    /**
     * 设置查询日期和规则
     * @param date 日期
     * @param economicFilterObj 筛选数据
     */
    fun setQuery(
        date: String,
        economicFilterObj: EconomicFilterObj
    ) {
        // Both values are stored before loading, so later reloads from the filter button or
        // reminder taps reuse them. The filter is neither saved to AppSettings nor shown in the
        // badge here.
        queryDate = date
        filterObj = economicFilterObj
        LogUtil2.debug(
            "ProductEconomicDlg",
            "EconomicsFrag 设置查询日期：${date}筛选数据economicFilterObj=${
                Gson().toJson(
                    filterObj
                )
            }"
        )
        loadCalendar()
    }

    /**
     * Applies a filter chosen in the filter dialog: an unchanged filter causes no reload; a new
     * one is stored for the next opening, shown in the filter badge and used to reload the
     * calendar.
     */
    private inner class EconomicFilterCallback(private val dialog: ProductEconomicDialog) : EconomicFilterListener {
        override fun onFilterChanged(filterObj: EconomicFilterObj?) {
            // Relies on the filter class's equals. A null filter is stored as it is: the badge
            // update then returns early and loadCalendar falls back to the defaults.
            if (dialog.filterObj == filterObj) return
            dialog.filterObj = filterObj
            // Saved so the next opening of this dialog restores it in onCreateView.
            AppSettings.getInstance().setEconomicDlgFilterObj(filterObj)
            dialog.updateFilterBadge()
            dialog.loadCalendar()
        }
    }

    /**
     * The calendar list's scroll listener; it reacts to no scroll state of its own.
     */
    private class ScrollListener : RecyclerView.OnScrollListener()

    /**
     * Called by the adapter when the list shown is not today's: the list goes back to its top.
     */
    private class ScrollCallback(private val recyclerView: RecyclerView?) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Returning false leaves the message to any further handling.
            recyclerView?.scrollToPosition(0)
            return false
        }
    }

    companion object {

        /**
         * Same value as the log tag written literally throughout this class.
         */
        const val TAG = "ProductEconomicDlg"

        /**
         * Message codes that tell the polling check apart from the published-value request in
         * handleTimerMessage.
         */
        private var MSG_CHECK_ECONOMIC = 122

        private var MSG_REFRESH_ECONOMIC = 125

        /**
         * Configures the base dialog: full screen and drag as given, bottom gravity, no cancel on
         * outside touch, full width and 0.6 dim.
         */
        fun newInstance(
            showFull: Boolean,
            canDrag: Boolean
        ): ProductEconomicDialog {
            return ProductEconomicDialog().also {
                it.setFullScreen(showFull)
                it.setCanDrag(canDrag)
                it.setGravity(Gravity.BOTTOM)
                it.setCancelOutside(false)
                it.setWidthRatio(1f)
                it.setDimAmount(0.6f)
            }
        }
    }

}
