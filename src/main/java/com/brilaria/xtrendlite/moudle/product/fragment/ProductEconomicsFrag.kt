/*
 * Shows an economic calendar for one product code and lets a logged-in user set, change or cancel
 * reminders for its entries. loadEconomicData asks CalendarVM for data, and calendarLiveData feeds
 * buildEconomicList, which groups entries under today, tomorrow and the day after for
 * EconomicCalendarAdapter. Reminder choices go from CalendarRemindersDialog to the view model and
 * return through optLiveData, where handleCalendarUpdate updates the row and the device calendar.
 * A main-looper handler repeats message 122 every three seconds to re-anchor the list and may
 * queue message 125, whose published values return by LiveData or EventBus and land in today's
 * rows via economicRowPositions.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductEconomicsFragBinding
import app.click.DebouncedClickListener
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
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
import com.brilaria.xtrendlite.moudle.home.act.EconomicReadAct
import com.brilaria.xtrendlite.moudle.home.util.CalendarRemindersDialog
import com.brilaria.xtrendlite.moudle.home.util.EconomicFilterDialog
import com.brilaria.xtrendlite.moudle.home.view.EconomicTipsDecoration
import com.brilaria.xtrendlite.moudle.home.vm.CalendarVM
import com.brilaria.xtrendlite.moudle.mission.util.CalendarEventHelper
import com.brilaria.xtrendlite.moudle.product.adapter.EconomicCalendarAdapter
import com.brilaria.xtrendlite.moudle.product.view.ParentNestedScrollView
import com.brilaria.xtrendlite.moudle.product.view.ScrollableRecyclerView
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.MainHandler
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.view.badge.DensityUtils
import de.greenrobot.event.EventBus
import app.economic.EconomicHolder
import app.economic.EconomicPubValueEvent
import app.prefs.LogUtil2
import app.listener2.EconomicFilterListener
import navigation.LoginNavigator

/**
 * Hosted inside a parent scroll view given through bindParentScrollView; the product codes come in
 * as arguments from newInstance, or later through updateStockCodes and setStockCodesAndLoad.
 */
class ProductEconomicsFrag : ParentScrollFragment() {

    /**
     * Null before onCreateView and after onDestroyView, so every view access goes through ?. and
     * does nothing outside the view's lifetime.
     */
    var binding: ProductEconomicsFragBinding? = null
    /**
     * Scoped to this fragment, so the same CalendarVM and its LiveData outlive a view recreation
     * for as long as the fragment instance lives.
     */
    val viewModel: CalendarVM by lazy {
        ViewModelProviders.of(this).get(CalendarVM::class.java)
    }
    /**
     * Created in initView only when an activity is attached; every use is null-safe, so without an
     * adapter row updates simply do nothing.
     */
    private var adapter: EconomicCalendarAdapter? = null
    /**
     * Read from the arguments in onViewCreated; code is sent with each calendar request and passed
     * to the detail page, where null becomes an empty string.
     */
    var exCode: String? = null
    private var code: String? = null
    private var spacingDecoration: EconomicTipsDecoration? = null
    /**
     * Active filter: starts from the copy saved in AppSettings or from type "1" with importance
     * "1,2,3", is replaced by the filter dialog, and is reset to those defaults on ErrorEvent.
     */
    var filterObj: EconomicFilterObj? = null
    /**查询日期 */
    var queryDate = ""
    /**
     * Kept so that tapping the filter button again does not open a second dialog while this one is
     * visible.
     */
    var filterDialog: EconomicFilterDialog? = null
    companion object {
        /**
         * Both request codes get the same handling when the result arrives; which one is used
         * depends only on whether the tapped entry had no reminder yet.
         */
        var permissionRequestCodeCalendar = 1000

        var permissionRequestCodeCalendarAlt = 1001

        /**
         * 定时器消息：刷新提示位置并检查公布值
         */
        var handleMsg122 = 122

        /**
         * 请求公布值
         */
        var handleMsg125 = 125

        /**
         * The two values are read back in onViewCreated under the same keys "excode" and "code".
         */
        fun newInstance(excode: String?, code: String?): ProductEconomicsFrag {
            val fragment = ProductEconomicsFrag()
            val bundle = Bundle()
            bundle.putString("excode", excode)
            bundle.putString("code", code)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Reminders read from the device calendar, keyed by entry id as a string; stays null until
     * calendar permission is granted, and while null no row's pushType is overwritten.
     */
    var savedReminders: Map<String, SaveCalRemObj>? = null
    /**
     * Built in initView; refreshReminderState reads the device calendar through it, so it must be
     * set before the first reminder load.
     */
    var reminderManager: CalendarEventHelper? = null

    /**
     * Shown when calendar permission is refused. The first button opens this app's system details
     * page through a package URI so the user can grant it there; each button logs its choice
     * before closing.
     */
    private fun showPermissionDeniedDialog() {
        activity?.apply {
            DialogHelper.showTitleDualButtonDialogWithMargins(this, 32, 32,getString(R.string.s27_206),
                getString(R.string.s27_207), getString(R.string.s1_19),
                { dialog: DialogInterface?, _: View? ->
                    val intent: Intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package", context?.packageName, null)
                    intent.data = uri
                    this@ProductEconomicsFrag.startActivity(intent)
                    AnalyticsTracker.logEvent2(context, "go_dialog_actual_calendar")
                    dialog?.dismiss()
                },
                { dialog: DialogInterface?, _: View? ->
                    dialog?.dismiss()

                    AnalyticsTracker.logEvent2(context, "cancel_dialog_actual_calendar")
                })
        }
    }

    /**
     * initView passes this scroll view to the RecyclerView once, so it only takes effect if bound
     * before the view is created.
     */
    override fun bindParentScrollView(scrollView: ParentNestedScrollView?) {
        this.parentScrollView = scrollView
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Created in onCreate rather than with the view, so it belongs to the fragment; onDestroyView
     * removes the repeating 122 message from it.
     */
    private var delayedHandler: MainHandler? = null
    private var refreshHandlerCallback: Handler.Callback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every message on delayedHandler, 122 and 125 alike, is routed to handleScrollMessage.
        refreshHandlerCallback = Handler.Callback { msg: Message ->
            handleScrollMessage(msg)
        }
        delayedHandler = MainHandler(Looper.getMainLooper(), refreshHandlerCallback!!)
    }

    /**
     * Entry for which published values were last requested; scheduleHighlightCheck skips a request
     * while it matches, and new calendar data or a pub value result clears it so the next check
     * asks again.
     */
    private var lastHighlightedEconomic: ForumEconomic? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The filter is resolved here, before onViewCreated starts the first load, so
        // loadEconomicData already sees it.
        binding = ProductEconomicsFragBinding.inflate(layoutInflater, container, false)
        // The defaults match what loadEconomicData sends when filterObj is null; in this branch
        // the badge is left as laid out.
        if (AppSettings.getInstance().economicFilterObj == null) {
            filterObj = EconomicFilterObj()
            filterObj!!.economicType = "1"
            filterObj?.setImportant("1,2,3")
        } else {
            filterObj = AppSettings.getInstance().economicFilterObj
            updateFilterBadge()
        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Registration happens in onViewCreated behind an isRegistered check, so view
            // recreation does not register twice; events keep arriving between onDestroyView and
            // this point, which is why view access is null-safe.
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the repeating refresh loop; otherwise the handler would keep rescheduling 122 and
        // driving the adapter after the view is gone.
        delayedHandler?.removeMessages(handleMsg122)
        binding = null
    }

    /**
     * Applies a reminder or published value change made elsewhere: the first row with the same
     * economic id gets the new pushType and remindType, and gets pubValue only when the event
     * carries a non-empty one. The whole list is redrawn even when no row matched.
     */
    fun onEventMainThread(event: EconomicHolder) {
        val economicToUpdate = event.economic ?: return

        val adapter = adapter ?: return
        adapter.items.find { item ->
            item?.economic?.id == economicToUpdate.id
        }?.let { foundItem ->
            // 更新提醒状态
            foundItem.economic?.pushType = economicToUpdate.pushType
            foundItem.economic?.remindType = economicToUpdate.remindType

            // 更新公布值（如果存在）
            if (StringUtils2.isNotEmpty(economicToUpdate.pubValue)) {
                foundItem.economic?.pubValue = economicToUpdate.pubValue
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked; requestCalendarPermissions lists WRITE_CALENDAR
        // first, so that is the write permission.
        if (requestCode == permissionRequestCodeCalendar || requestCode == permissionRequestCodeCalendarAlt) {
            LogUtil2.debug(TAG, "日历权限申请 收到回调")
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予
                LogUtil2.debug(TAG, "日历权限申请 成功")
                // With true, refreshReminderState reloads device reminders, corrects each row's
                // pushType and reopens the reminder dialog for the entry tapped before the
                // request.
                refreshReminderState(true)
            } else {
                // 权限被拒绝
                LogUtil2.debug(TAG, "日历权限申请 失败")
                showPermissionDeniedDialog()
            }
        }
    }


    /**
     * Order matters: arguments and today's queryDate must be set before initView, whose reminder
     * load and adapter use queryDate, and the adapter and observers must exist before
     * loadEconomicData starts the request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            exCode = args.getString("excode")
            code = args.getString("code")
        }
        // Each view starts at today's date in the formateYMD format; setQueryDateAndFilter can
        // replace it.
        queryDate = DateUtils.formateYMD(System.currentTimeMillis())

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initView(view)
        observeViewModel()
        loadEconomicData()
        AnalyticsTracker.logEvent2(context, "show_calander")
    }

    /**
     * Reloads only when the new code is non-empty and differs from the current one; when the
     * fragment is not added, the codes are stored without a load.
     */
    fun updateStockCodes(excodeA: String, codeA: String) {
        // 检查代码是否有效且不相同
        if (StringUtils2.isNotEmpty(codeA) && codeA != this.code) {
            this.exCode = excodeA
            this.code = codeA
            if (isAdded && !isDetached) loadEconomicData()
        }
    }

    /**
     * Like updateStockCodes, but it also reloads when the code is unchanged.
     */
    fun setStockCodesAndLoad(excodeA: String, codeA: String) {
        if (StringUtils2.isNotEmpty(codeA)) {
            this.exCode = excodeA
            this.code = codeA
            if (isAdded && !isDetached) loadEconomicData()
        }
    }

    var messageCallback: Handler.Callback? = null
    /**
     * Entry and adapter position last tapped for a reminder, kept across the permission request so
     * the dialog can reopen after the grant.
     */
    var pendingEconomic: ForumEconomic? = null
    var pendingPosition = 0

    /**
     * Maps an entry's guId to its adapter position. buildEconomicList clears and refills it with
     * today's rows only, so published values reach today's entries alone. Example: a head at 0 and
     * two entries for today map their guIds to 1 and 2.
     */
    var economicRowPositions: MutableMap<Long?, Int?> = LinkedHashMap()
    private fun initView(rootView: View) {
        // Must exist before refreshReminderState runs on the next line, since that reads the
        // device calendar through it.
        reminderManager = CalendarEventHelper(context)

        refreshReminderState()

        adapter = activity?.let { EconomicCalendarAdapter(it) }

        adapter?.setEmptyView(binding?.economicsEmpty, true)
        // Reminder tap. Guests get the login dialog; PUSH_TYPE_EXPIRED entries only log the click;
        // entries whose dateTime has passed trigger a reload instead of a reminder; otherwise the
        // dialog opens at once if both calendar permissions are held, else permissions are
        // requested first.
        adapter?.listener = object : EconomicCalendarAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: ForumEconomic) {
                LogUtil2.warn(TAG, "日历  当前信息：" + data.pubTime + "  转：" + DateUtils.formatDate(context, data.pubTime) )
                //未登录，去登录
                if (!TradeHelper.isLoggedIn(context)){
                    showPermissionRationale()
                    AnalyticsTracker.logEvent2(context, "click_reminder_calander")
                    return
                }

                if (data.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {

                    //公布过的数据，不在运行设置提醒
                    if (System.currentTimeMillis() > data.dateTime) {
                        filterObj?.let { setQueryDateAndFilter(queryDate, it) }
                        return
                    }

                    // Stored before any permission request so that onRequestPermissionsResult can
                    // reopen the dialog for this entry through refreshReminderState.
                    this@ProductEconomicsFrag.pendingEconomic = data
                    this@ProductEconomicsFrag.pendingPosition = position
                    if (hasCalendarPermission()) {
                        showReminderDialog(data, position)
                    } else {
                        val permissionCode: Int =
                            if (data.pushType == ForumEconomic.PUSH_TYPE_NO) {
                                permissionRequestCodeCalendar
                            } else {
                                permissionRequestCodeCalendarAlt
                            }
                        requestCalendarPermissions(permissionCode)
                    }
                }

                AnalyticsTracker.logEvent2(context, "click_reminder_calander")
            }
        }

        // Row tap that opens the detail page. The first lambda parameter is the tapped
        // ProductEconomic despite its name; rows with no economic or with id 0 open nothing.
        adapter?.setOnItemClickListener { adapter: Any?, view: View?, position: Int ->

            val item = adapter as ProductEconomic
            val eco = item.economic

            if (eco == null) return@setOnItemClickListener

            if (eco.id == 0L) {
                return@setOnItemClickListener
            }

            activity?.let {
                AppSettings.getInstance().isClickDetailPage = true
                EconomicReadAct.startWithCode(it, code ?: "", eco.id, eco.guId)
            }

        }
        // Links the inner list to the parent scroll view bound earlier through
        // bindParentScrollView.
        binding?.forumEconomics?.setParentNestedScrollView(parentScrollView)
        val rv = binding?.forumEconomics
        // Gives the list a top padding of margin_10dp before it gets its layout manager.
        rv?.setPadding(
            rv.getLeft(),
            resources.getDimensionPixelSize(R.dimen.margin_10dp),
            rv.getRight(),
            rv.getBottom()
        )
        val layoutManager1 = LinearLayoutManager(activity)
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL)
        rv?.setLayoutManager(layoutManager1)
        // Zero spacing; the same decoration is handed to the adapter, and its tip is cleared with
        // setTipData(-1, "") on each new result.
        spacingDecoration =
            EconomicTipsDecoration(0, DensityUtils.dpToPx(context, 0.0f))
        rv?.addItemDecoration(spacingDecoration!!)
        rv?.setAdapter(adapter)
        rv?.addOnScrollListener(ScrollListener())
        // Starts the adapter with no rows so the empty view can show until the first result
        // arrives.
        adapter?.setData(null, null, queryDate, null, null)

        // Only successful results change the list; a failed response leaves the old rows and the
        // timer as they were.
        viewModel.calendarLiveData.observe(viewLifecycleOwner) {
            // Cleared so the first highlight check after new data requests published values again.
            lastHighlightedEconomic = null
            if (it.isSuccess) {
                val economicCalendar: EconomicCalendar? = it.data as EconomicCalendar?
                val list = economicCalendar?.calendarList
                spacingDecoration?.setTipData(-1, "")

                filterObj?.let {
                    adapter?.setCalendarTypeValue(it.economicType)
                }

                //排序
                refreshReminderState()
                // Reminders are reloaded first so buildEconomicList marks each entry's pushType
                // from the current device calendar.
                val list1 = buildEconomicList(list)

                // A null list from buildEconomicList reaches the adapter as null. The scroll
                // callback lets the adapter ask for a row to be moved to the top.
                adapter?.setData(list1?.filterNotNull()?.toMutableList(), spacingDecoration, queryDate,
                    { msg -> scrollToRowFromMessage(rv, msg) },
                    // The adapter reports a bound row through this callback; this page does nothing
                    // with it.
                    Handler.Callback { false })

                // 设置公布数值定时器
                delayedHandler?.apply {
                    // Pending 122 messages are removed first so only one loop runs; the first tick
                    // comes one second after the data is shown, and handleScrollMessage then
                    // repeats it every three seconds.
                    removeMessages(handleMsg122)
                    sendEmptyMessageDelayed(handleMsg122, 1000L)
                }

            }
        }
        binding?.filter?.setOnClickListener { view: View? ->
            ClickTracker.trackClick(view)
            if (filterDialog == null || !filterDialog!!.isVisible()) {
                AnalyticsTracker.logEvent2(context, "click_filter_calander")
                // Each time the dialog opens, stores "llCalenderTopMsg" under a key built from the
                // current user id.
                AppPrefs.put(
                    "key_calender_economic_tips" + UserInfoDao.getCurrentUserId(), "llCalenderTopMsg"
                )
                filterDialog = EconomicFilterDialog.create(true, true, Gravity.BOTTOM)
                val filterEconomicBundle = Bundle()
                val gson = Gson()
                // The dialog gets a Gson round-trip copy of the filter, so edits inside it do not
                // change filterObj until the callback accepts them.
                filterEconomicBundle.putSerializable(
                    "economicFilterObj",
                    JsonUtils2.fromJson(
                        gson.toJson(filterObj),
                        EconomicFilterObj::class.java
                    )
                )
                filterDialog?.setArguments(filterEconomicBundle)
                // An unchanged filter is ignored; a new one is saved to AppSettings so later views
                // start with it, reloads the list for the current date and refreshes the badge.
                filterDialog?.callback = EconomicFilterListener { obj: EconomicFilterObj? ->
                    val economicFilterObj = filterObj
                    if (economicFilterObj!!.equals(obj)) return@EconomicFilterListener

                    filterObj = obj
                    AppSettings.getInstance().economicFilterObj = filterObj
                    setQueryDateAndFilter(queryDate, filterObj!!)
                    updateFilterBadge()
                }
                filterDialog?.show(childFragmentManager, "economicFilterBinding")
            }
        }


        // 检查用户登录状态
        if (TradeHelper.isLoggedIn(context) && !ModuleSwitch.isShowCalendarTab()
        ) {
            // Hidden only for a logged-in user when ModuleSwitch.isShowCalendarTab() is false;
            // guests always see it, and their tap leads to the login dialog instead.
            binding?.gotoAll?.visibility = View.GONE
        } else {
            binding?.gotoAll?.visibility = View.VISIBLE
        }

        // 点击显示所有日历
        binding?.gotoAll?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
               if (!TradeHelper.isLoggedIn(context)){
                   showPermissionRationale()
                   return
               }

                // Logged-in users are routed to the full calendar through the "economicCalendar"
                // scheme.
                SchemeRouter.openScheme(v.context, "economicCalendar")

            }
        })
    }

    private class ScrollListener : RecyclerView.OnScrollListener()

    /**
     * Two-button dialog whose first button opens login through LoginNavigator; each action here
     * that needs a logged-in user shows it.
     */
    private fun showPermissionRationale() {
        DialogHelper.showDualButtonDialog(
            requireActivity(),
            resources.getString(R.string.s27_123),
            resources.getString(R.string.s27_192),
            resources.getString(R.string.s1_1),
            resources.getString(R.string.s6_122),
            { dialog, _ ->
                LoginNavigator.navigateToLogin(context)
                dialog.dismiss()
            },
            { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Skips the request when the fragment is detached or not added, since requestPermissions needs
     * a host; the answer returns to onRequestPermissionsResult with the given code.
     */
    private fun requestCalendarPermissions(requestCode: Int) {
        if (isDetached) return
        if (!isAdded) return
        if (activity != null) {
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR),
                requestCode
            )
        }
    }

    /**
     * Reloads reminders for queryDate only when both calendar permissions are held; otherwise
     * savedReminders keeps its previous value and rows are untouched.
     */
    fun refreshReminderState(needRefresh: Boolean = false) {
        if (hasCalendarPermission()) {
            savedReminders = reminderManager?.loadReminders(queryDate, 3)

            if (needRefresh) {
                // 刷新已缓存的数据的提醒状态
                adapter?.items?.forEachIndexed { index, item ->
                    item.economic?.let { economic ->
                        if (economic.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                            // Rows marked PUSH_TYPE_EXPIRED keep their state; the rest become
                            // ADDED when the device calendar holds their id and NO otherwise, and
                            // only rows that really change are redrawn.
                            savedReminders?.let { reminders ->
                                val newPushType = if (reminders.containsKey(economic.id.toString())) {
                                    ForumEconomic.PUSH_TYPE_ADDED
                                } else {
                                    ForumEconomic.PUSH_TYPE_NO
                                }

                                if (economic.pushType != newPushType) {
                                    economic.pushType = newPushType
                                    // Deferred while RecyclerView is computing layout, where
                                    // change notifications are not allowed.
                                    runOnRecyclerLayoutComplete {
                                        adapter?.notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                    }
                }
                // Reopens the dialog for the entry that led to the permission request, at the
                // position captured when it was tapped.
                pendingEconomic?.let { showReminderDialog(it, pendingPosition) }
            }

        }
    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted; if either is missing, a tap requests
     * both again.
     */
    fun hasCalendarPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR) ==
                PackageManager.PERMISSION_GRANTED
   }

    /**
     * Opens the reminder dialog preloaded with the saved reminder for this entry, if any. All
     * three callbacks send the same id, remind type and reminder time; only the operation differs,
     * and the result returns through optLiveData carrying this position.
     */
    fun showReminderDialog(data: ForumEconomic, position: Int) {
        context?.let { ctx ->
            val reminderDialog = CalendarRemindersDialog(ctx)
            val reminder = savedReminders?.get(data.id.toString())
            reminderDialog.show2(data, reminder, object : CalendarRemindersDialog.SaveAndCancelReminderListener {
                override fun onReminderClick(
                    economic: ForumEconomic?,
                    remObj: ReminderTypeObj
                ) {
                    economic?.apply {
                        // Reminder time is the event time minus the chosen lead, formatted as UTC;
                        // for example a dateTime of 3,600,000 ms and a reminderTime of 900,000
                        // give 2,700,000.
                        viewModel.updateReminder(
                            id = id.toString(),
                            remindType = remObj.remindType,
                            remindTime = DateUtils.formatUTC(dateTime - remObj.reminderTime),
                            operateType = ForumEconomic.OPERATETYPE_UPDATA,
                            economic = economic,
                            remObj = remObj,
                            pos = position
                        )
                    }
                }

                override fun onSaveClick(economic: ForumEconomic?, remObj: ReminderTypeObj) {
                    economic?.apply {
                        // New reminder; handleCalendarUpdate writes it into the device calendar
                        // once the view model reports back.
                        viewModel.addReminder(
                            id = id.toString(),
                            remindType = remObj.remindType,
                            remindTime = DateUtils.formatUTC(dateTime - remObj.reminderTime),
                            economic = economic,
                            remObj = remObj,
                            pos = position
                        )
                    }
                }

                override fun onCancelClick(economic: ForumEconomic?, remObj: ReminderTypeObj) {
                    economic?.apply {
                        // Cancelling is sent as an update with OPERATETYPE_DELETE rather than a
                        // separate call.
                        viewModel.updateReminder(
                            id = id.toString(),
                            remindType = remObj.remindType,
                            remindTime = DateUtils.formatUTC(dateTime - remObj.reminderTime),
                            operateType = ForumEconomic.OPERATETYPE_DELETE,
                            economic = economic,
                            remObj = remObj,
                            pos = position
                        )
                    }
                }
            })

            AnalyticsTracker.logEvent2(ctx, "show_calander_reminder_layer")
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise builds a today head, today's entries or one
     * "empty" row, the same for tomorrow and the day after, and a "bottom" row when ModuleSwitch
     * allows. Entries matching none of the three days are dropped. Example: 2 today, 0 tomorrow, 1
     * after gives head, 2 content, head, empty, head, content.
     */
    private fun buildEconomicList(list: List<ForumEconomic>?): MutableList<ProductEconomic?>? {
        if (ListUtils.isNotEmpty(list)) {
            // Days are matched as formatted strings, with tomorrow and the day after taken as now
            // plus 86,400,000 and 172,800,000 ms.
            val timeToday: String = DateUtils.formateYMD(System.currentTimeMillis())
            val timeTomorrow: String =
                DateUtils.formateYMD(System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
            val timeBeforeTomorrow: String =
                DateUtils.formateYMD(
                    System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L
                )
            val productEconomicList: MutableList<ProductEconomic?> = ArrayList()
            // Cleared here so positions from an earlier list never point into the new one.
            economicRowPositions.clear()
            val todayEconomicList: List<ForumEconomic>? =
                list?.filter { e: ForumEconomic -> e.pubTimeYmd == timeToday }
            
            val tomorrowEconomicList: List<ForumEconomic>? =
                list?.filter { e: ForumEconomic -> e.pubTimeYmd == timeTomorrow }
            
            val beforeTomorrowEconomicList: List<ForumEconomic>? =
                list?.filter { e: ForumEconomic -> e.pubTimeYmd == timeBeforeTomorrow }
            
            // 今天
            productEconomicList.add(
                ProductEconomic(
                    "head",
                    DateUtils.formatDayTitle(context, System.currentTimeMillis()), true, null, true
                )
            )
            if (ListUtils.isNotEmpty(todayEconomicList)) {
                for (todayEconomic in todayEconomicList!!) {
                    // Non-expired entries take pushType from the device reminders; when
                    // savedReminders is null, the server's pushType is kept.
                    if (todayEconomic.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                        if (savedReminders != null) {
                            if (savedReminders!!.containsKey(todayEconomic.id.toString())) {
                                todayEconomic.pushType = ForumEconomic.PUSH_TYPE_ADDED
                            } else {
                                todayEconomic.pushType = ForumEconomic.PUSH_TYPE_NO
                            }
                        }
                    }
                    productEconomicList.add(
                        ProductEconomic(
                            "content",
                            null, false, todayEconomic, true
                        )
                    )
                    
                    // Recorded after the add, so size - 1 is this entry's adapter position.
                    economicRowPositions[todayEconomic.guId] = productEconomicList.size - 1
                }
            } else {
                // One "empty" row stands in for a day without entries.
                productEconomicList.add(ProductEconomic("empty", null, false, null))
            }
            
            
            
            // 明天
            productEconomicList.add(
                ProductEconomic(
                    "head",
                    DateUtils.formatDayTitle(
                        context,
                        System.currentTimeMillis() + 24 * 60 * 60 * 1000L
                    ), false, null
                )
            )
            if (ListUtils.isNotEmpty(tomorrowEconomicList)) {
                for (tomorrowEconomic in tomorrowEconomicList!!) {
                    // Same pushType rule as today, but these rows are not recorded in
                    // economicRowPositions.
                    if (tomorrowEconomic.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                        if (savedReminders != null) {
                            if (savedReminders!!.containsKey(tomorrowEconomic.id.toString())) {
                                tomorrowEconomic.pushType = ForumEconomic.PUSH_TYPE_ADDED
                            } else {
                                tomorrowEconomic.pushType = ForumEconomic.PUSH_TYPE_NO
                            }
                        }
                    }
                    productEconomicList.add(
                        ProductEconomic(
                            "content",
                            null, false, tomorrowEconomic
                        )
                    )
                }
            } else {
                productEconomicList.add(ProductEconomic("empty", null, false, null))
            }
            
            
            
            // 后天
            productEconomicList.add(
                ProductEconomic(
                    "head",
                    DateUtils.formatDayTitle(
                        context,
                        System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L
                    ), false, null
                )
            )
            if (ListUtils.isNotEmpty(beforeTomorrowEconomicList)) {
                for (beforeTomorrowEconomic in beforeTomorrowEconomicList!!) {
                    if (beforeTomorrowEconomic.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                        if (savedReminders != null) {
                            if (savedReminders!!.containsKey(beforeTomorrowEconomic.id.toString())) {
                                beforeTomorrowEconomic.pushType = ForumEconomic.PUSH_TYPE_ADDED
                            } else {
                                beforeTomorrowEconomic.pushType = ForumEconomic.PUSH_TYPE_NO
                            }
                        }
                    }
                    productEconomicList.add(
                        ProductEconomic(
                            "content",
                            null, false, beforeTomorrowEconomic
                        )
                    )
                }
            } else {
                productEconomicList.add(ProductEconomic("empty", null, false, null))
            }
            if (ModuleSwitch.isShowCalendarTab()){
                productEconomicList.add(ProductEconomic("bottom", null, false, null))
            }
            return productEconomicList
        }
        return null
    }

    /**
     * Badge count is 1 for economicType "1" or "2", plus one per comma-separated entry in
     * important. Example: type "1" with "1,2,3" gives 4. A count above zero shows the number with
     * the active icon unless the filter is marked reset, which hides it and shows the grey icon.
     */
    private fun updateFilterBadge() {
        val filter = filterObj ?: return
        var badgeCount = if (filter.economicType == "1" || filter.economicType == "2") 1 else 0
        if (StringUtils2.isNotEmpty(filter.important)) {
            ArrayList<String>()
            for (level in filter.important.split(",").toMutableList()) {
                badgeCount++
            }
        }

        if (badgeCount > 0 && !filter.isReset) {
            binding?.checkCount?.apply {
                text = badgeCount.toString()
                visibility = View.VISIBLE
            }
            binding?.filterIcon?.setImageResource(R.drawable.group_ic_filter)
        } else {
            binding?.checkCount?.visibility = View.GONE
            binding?.filterIcon?.setImageResource(R.drawable.group_ic_filter_gray)
        }
    }

    /**
     * Handles a message from the adapter whose obj is a row index as a string and scrolls that row
     * to the top; an empty string does nothing. Returns false.
     */
    private fun scrollToRowFromMessage(rv: ScrollableRecyclerView?, msg: Message): Boolean {
        val item: String = msg.obj as String
        if (item.isNotEmpty()) {
            val layoutManager: LinearLayoutManager = rv?.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(item.toInt(), 0)
        }
        return false
    }

    /**
     * 定时器 回调
     */
    private fun handleScrollMessage(msg: Message):Boolean {
        // 122 re-anchors the list, checks for published values and reschedules itself in 3 s, so
        // it repeats until onDestroyView or the next result removes it; 125 asks the view model
        // for published values.
        when (msg.what) {
            handleMsg122 -> {
                //滑动到所需要的
                spacingDecoration?.let { adapter?.scrollToNearest(it, queryDate) }

                scheduleHighlightCheck()

                delayedHandler?.sendEmptyMessageDelayed(handleMsg122, 3 * 1000L)
                System.currentTimeMillis()
            }

            handleMsg125 -> {
                viewModel.requestPubValue()
            }
        }
        return false
    }

    /**
     * Picks the last row that has a forecast, a published value and a pubTime that
     * DateUtils.formatDate formats the same as now, and queues message 125 after 600 ms unless it
     * is the same entry as last time.
     */
    private fun scheduleHighlightCheck() {
        val adapter = adapter ?: return
        val list = adapter.items
        if (ListUtils.isNotEmpty(list)) {
            val todayStr = DateUtils.formatDate(MyApplication.getInstance(), System.currentTimeMillis())
            val todayList = list.filter { it.economic != null }

            // 查找符合条件的最后一个项（从后往前遍历）
            var last: ProductEconomic? = null
            run {
                todayList.reversed().forEach { item ->
                    if (StringUtils2.isNotEmpty(item.economic?.forecastValue) &&
                        todayStr == DateUtils.formatDate(MyApplication.getInstance(), item.economic?.pubTime ?: 0L) &&
                        StringUtils2.isNotBlank(item.economic?.pubValue)
                    ) {
                        last = item
                        return@run  // 找到即退出
                    }
                }
                // 未找到时 last 为 null
            }

            // 与上次记录的项相同时不再请求
            if ((last == null || lastHighlightedEconomic != null) &&
                lastHighlightedEconomic?.id == last?.economic?.id
            ) {
                return
            }
            // Reached when a first match appears, when the match changed, or when a recorded match
            // vanished; both null, or both with the same id, return above.
            lastHighlightedEconomic = last?.economic
            delayedHandler?.sendEmptyMessageDelayed(handleMsg125, 600L)
        }
    }
    /**
     * Replaces the date and filter and reloads; unlike the filter dialog callback, it neither
     * saves the filter to AppSettings nor updates the badge.
     */
    fun setQueryDateAndFilter(date: String, economicFilterObj: EconomicFilterObj) {
        this.queryDate = date
        filterObj = economicFilterObj
        LogUtil2.debug(TAG, "EconomicsFrag 设置查询日期：${date}筛选数据economicFilterObj=${Gson().toJson(filterObj)}")
        loadEconomicData()
    }

    /**
     * Does nothing without an attached activity or with an empty queryDate. The first and fifth
     * arguments are fixed at "1"; without a filter, the same defaults as onCreateView are sent.
     */
    fun loadEconomicData() {


        if (!isAdded || isDetached || activity == null) return

        LogUtil2.warn(TAG, "日历查询： - ${queryDate.isNotEmpty()}parentFragment=${parentFragment}")

        if (queryDate.isNotEmpty()) {

            val filter = filterObj
            if (filter != null) {
                viewModel.requestGroupCalendar(
                    "1", code, filter.economicType,
                    queryDate, "1", filter.important
                )
            } else {
                viewModel.requestGroupCalendar(
                    "1", code, "1",
                    queryDate, "1", "1,2,3"
                )
            }
        }
    }

    /**
     * Runs call after the current layout pass while RecyclerView is computing layout, and at once
     * otherwise, including when the view is gone.
     */
    fun runOnRecyclerLayoutComplete(call: () -> Unit) {
        val recyclerView = binding?.forumEconomics
        if (recyclerView?.isComputingLayout == true) {
            recyclerView.post { call() }
        } else {
            call()
        }
    }


    /**
     * Resets the filter to its defaults and greys out the badge; the reset is neither saved to
     * AppSettings nor followed by a reload.
     */
    fun onEventMainThread(event: ErrorEvent) {
        if (!isAdded || isDetached || activity == null) return
        filterObj = EconomicFilterObj()
        filterObj!!.economicType = "1"
        filterObj?.setImportant("1,2,3")
        binding?.checkCount?.visibility = View.GONE
        binding?.filterIcon?.setImageResource(R.drawable.group_ic_filter_gray)
    }

    /**
     * 日历公布数值刷新
     */
    fun onEventMainThread(event: EconomicPubValueEvent) {
        if (!isAdded || isDetached) return
        // A value has arrived, so any queued 125 request is dropped.
        delayedHandler?.removeMessages(handleMsg125)
        // Only today's rows are in economicRowPositions, so events for other days are ignored. A
        // null pubValue is stored as an empty string, and the row is redrawn with the event as
        // payload for a partial update.
        if (economicRowPositions.containsKey(event.guId)) {
            val number = economicRowPositions[event.guId]
            if (number != null) {
                val index = number
                val eco = adapter?.getItem(index)?.economic
                if (eco != null) {
                    eco.pubValue = event.pubValue ?: ""
                }

                runOnRecyclerLayoutComplete {
                    adapter?.notifyItemChanged(index, event)
                }
            }
        }
    }

    /**
     * Applies the view model's reminder result: ADD and UPDATA show one toast and mark the row
     * ADDED, DELETE shows another and marks it NO, then the device calendar changes through
     * reminderManager. The row comes from the position captured when the dialog opened; getOrNull
     * skips a position out of range.
     */
    private fun handleCalendarUpdate(optData: optCalendarDataBase?) {
        optData ?: return

        LogUtil2.debug(TAG,"日历信息  添加日历数据：" + optData)
        when (optData.opt) {
            optCalendarDataBase.OPT_ADD -> {
                activity?.let {
                    DialogUtils.showAddOptionToast(it, it.resources.getString(R.string.s27_200))
                }
                // 更新UI状态
                adapter?.items?.getOrNull(optData.position)?.apply {
                    economic?.pushType = ForumEconomic.PUSH_TYPE_ADDED
                    economic?.remindType = optData.remindType
                    adapter?.notifyItemChanged(optData.position)
                }
                // The device calendar is written after the row update, and the list is not
                // reloaded.
                reminderManager?.addEvent(optData.obj)
            }

            optCalendarDataBase.OPT_UPDATA -> {

                activity?.let {
                    DialogUtils.showAddOptionToast(it, it.resources.getString(R.string.s27_200))
                }
                // 更新UI状态
                adapter?.items?.getOrNull(optData.position)?.apply {
                    economic?.pushType = ForumEconomic.PUSH_TYPE_ADDED
                    economic?.remindType = optData.remindType
                    adapter?.notifyItemChanged(optData.position)
                }

                reminderManager?.updateEvent(optData.obj)
            }

            optCalendarDataBase.OPT_DELETE -> {
                activity?.let {
                    DialogUtils.showAddOptionToast(it, it.resources.getString(R.string.s27_204))
                }
                // 更新UI状态
                adapter?.items?.getOrNull(optData.position)?.apply {
                    economic?.pushType = ForumEconomic.PUSH_TYPE_NO
                    economic?.remindType = optData.remindType
                    adapter?.notifyItemChanged(optData.position)
                }

                reminderManager?.deleteEvent(optData.obj)
            }
        }
    }

    /**
     * Clearing lastHighlightedEconomic first means the next 122 tick requests published values
     * again whenever a matching row exists. Only successful, non-empty lists are applied.
     */
    private fun handleEconomicPubValueResult(response: HttpResponse<*>) {

        lastHighlightedEconomic = null

        if (response.isSuccess && ListUtils.isNotEmpty( response.data as MutableList<EconomicPubValueEvent>?)) {
            (response.data as MutableList<EconomicPubValueEvent>).forEach { event ->

                // 检查是否需要更新公布值
                val needUpdate = !(!economicRowPositions.containsKey(event.guId) ||
                        economicRowPositions[event.guId] == null)

                // needUpdate is true only when the guId is in the map with a non-null position, so
                // only today's rows change.
                if (needUpdate) {
                    val position = economicRowPositions[event.guId]
                    if (position != null) {

                        adapter?.getItem(position)?.economic.apply {
                            this?.pubValue = event.pubValue ?: ""
                        }

                        // The event goes along as payload so the adapter can redraw just the
                        // value.
                        adapter?.notifyItemChanged(position, event)
                    }
                }
            }

        }
    }

    /**
     * Observers tied to the view lifecycle stop with the view and are added again on the next
     * onViewCreated; calendarLiveData is observed in initView.
     */
    fun observeViewModel() {
        // 日历操作结果
        viewModel.optLiveData.observe(viewLifecycleOwner) { optData ->
            handleCalendarUpdate(optData)
        }

        // 公布值查询结果
        viewModel.pubValueLiveData.observe(viewLifecycleOwner) { response ->

            handleEconomicPubValueResult(response)

        }
    }
}
