/*
 * Shows one day's economic calendar list with pull-to-refresh, device-calendar reminders and live
 * quotes for the products on visible rows. setQueryFilter stores the date and filter and calls
 * loadEconomicData, which asks CalendarVM for the list; observeCalendar then fills the adapter,
 * rebuilds the guId-to-row map and starts a repeating tick on the main-thread handler that
 * refreshes time tips and may ask for published values. Published values reach rows through
 * indexByGuId, either from the view model or from EventBus events. Each scroll stop and socket
 * reconnect resubscribes the market socket to the visible rows' product codes, and quote pushes
 * update prices only inside the visible range. Reminder taps check login and calendar permission
 * before opening a dialog whose choices go through the view model and are then written to the
 * device calendar.
 */
package com.brilaria.xtrendlite.moudle.home.frag

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.prefs.LogUtil2

import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.TaskDispatcher
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.base.FragmentHelper
import com.brilaria.xtrendlite.entity.EconomicCalendar
import com.brilaria.xtrendlite.entity.EconomicFilterObj
import com.brilaria.xtrendlite.entity.EconomicProduct
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.entity.ReminderTypeObj
import com.brilaria.xtrendlite.entity.SaveCalRemObj
import com.brilaria.xtrendlite.entity.optCalendarDataBase
import com.brilaria.xtrendlite.event.ErrorEvent
import com.brilaria.xtrendlite.event.LoginSuccessEvent
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule
import com.brilaria.xtrendlite.moudle.home.act.EconomicReadAct
import com.brilaria.xtrendlite.moudle.home.adapter.ForumEconomicsAdapter
import com.brilaria.xtrendlite.moudle.home.util.CalendarRemindersDialog
import com.brilaria.xtrendlite.moudle.home.util.EconomicMoreCardDlg
import com.brilaria.xtrendlite.moudle.home.view.EconomicTipsDecoration
import com.brilaria.xtrendlite.moudle.home.vm.CalendarVM
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2
import com.brilaria.xtrendlite.moudle.mission.util.CalendarEventHelper
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder
import com.brilaria.xtrendlite.moudle.product.entity.OptionalEvent
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.netty.obs.WsOptionalLifecycleObserver
import com.brilaria.xtrendlite.netty.util.OptionalQuoteCache
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketManager
import com.brilaria.xtrendlite.netty.wsmarket.MarketSocketUtil
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.MainHandler
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.view.badge.DensityUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable

import app.binding.ForumEconomicsFragBinding
import app.economic.EconomicHolder
import app.economic.EconomicPubValueEvent
import app.economic.SerializableBase
import app.listener2.EconomicProductListener
import app.listener2.TextListener

import navigation.LoginNavigator

import de.greenrobot.event.EventBus

/**
 * Acts as its own pull-to-refresh listener: pulling down reloads the current date and filter,
 * while pulling up only ends the gesture after a short delay and posts an event.
 */
class EconomicsFrag : BaseFragment(), PullToRefreshBase.OnRefreshListener<LinearLayout> {

    /**
     * Created in initView only when the fragment has an activity, so every use goes through a null
     * check.
     */
    private var adapter: ForumEconomicsAdapter? = null
    /**
     * Shared with the adapter on every setData so it can draw the time tips; observeCalendar
     * clears its tip data on page 1.
     */
    private var sectionDecoration: EconomicTipsDecoration? = null
    private var hostListener: TextListener? = null
    /**
     * Null until setQueryFilter runs; while null, pull-down does nothing and loadEconomicData
     * falls back to type "1" and importance "1,2,3".
     */
    var filterObj: EconomicFilterObj? = null
    var calendarHelper: CalendarEventHelper? = null
    var dateCallback: Handler.Callback? = null
    var recyclerView: RecyclerView? = null
    /**
     * Starts as today's formatted date and is replaced by setQueryFilter; loadEconomicData sends
     * no request while it is empty.
     */
    var selectDate = DateUtils.formatDate(System.currentTimeMillis())
    var calendar: EconomicCalendar? = null
    /**
     * Reset to 1 by each loadEconomicData and raised after each non-empty response; only page 1
     * clears the section tip and scrolls to the top or to the selected date.
     */
    var page = 1

    /**
     * Row for which scheduleLatestUpdate last asked for a published value; list and
     * published-value responses clear it, so the next tick can ask again.
     */
    private var bubbleEconomic: ForumEconomic? = null
    /**
     * Lazily scoped to this fragment, so every observer and request here shares one CalendarVM
     * instance.
     */
    val viewModel: CalendarVM by lazy {
        ViewModelProviders.of(this).get(CalendarVM::class.java)
    }

    /**
     * Created in onCreate on the main looper; carries the tick, pull-up and update messages as
     * well as bubbleRunnable.
     */
    private var delayedHandler: MainHandler? = null
    /**
     * Message codes told apart by handlerCallback; they only need to differ from one another.
     */
    private var TICK_WHAT = 0x7A
    private var PULL_UP_WHAT = 0x7B
    private var PULL_UP_DELAYED_WHAT = 0x7C
    private var UPDATE_WHAT = 0x7D
    private var handlerCallback: Handler.Callback? = null

    var binding: ForumEconomicsFragBinding? = null
    /**
     * Item guId to adapter position, rebuilt by markBubbleItems on every list load; with duplicate
     * guIds the later row wins.
     */
    var indexByGuId: MutableMap<Long, Int> = mutableMapOf()
    /**
     * Device reminders keyed by item id as a string; stays null until calendar permission is held
     * and a query has run.
     */
    var savedReminders: Map<String, SaveCalRemObj>? = null
    /**
     * Remembers the tapped row while permission is asked, so a later grant can reopen the reminder
     * dialog for it.
     */
    var pendingEconomic: ForumEconomic? = null
    var pendingIndex: Int = 0

    companion object {
        const val ECONOMIC_TRADE_TAG = "economicTrade"  // 在类中定义一个固定的Tag

        /**
         * Both codes are handled the same way in onRequestPermissionsResult; onReminderClick picks
         * the first when the row has no reminder yet.
         */
        var PERMISSION_REQUEST_CODE = 1000
        var PERMISSION_REQUEST_CODE_ALT = 1001

        /**
         * Takes no arguments; the empty Bundle only ensures arguments is non-null.
         */
        fun newInstance(): EconomicsFrag {
            val args = Bundle()
            val fragment = EconomicsFrag()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Both onAttach overloads keep the host when it implements TextListener, whichever one the
     * framework calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is TextListener) {
            hostListener = activity
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TextListener) {
            hostListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns false in every branch, which under the Handler.Callback contract leaves the
        // message unconsumed.
        handlerCallback = Handler.Callback { msg ->
            if (msg.what == TICK_WHAT) {
                // 动态刷新距离当前时间的tips
                val tipDecoration = sectionDecoration
                // Redraws the time tips, checks for a row due a published value, then reposts
                // itself after 3000 ms, so one started tick runs until onDetach or observeCalendar
                // removes it.
                val apter = adapter
                if (tipDecoration != null && apter != null) {
                    apter.refreshTimeTip(tipDecoration, selectDate!!, recyclerView)
                }
                scheduleLatestUpdate()
                delayedHandler?.sendDelayed(TICK_WHAT, 3000)
                System.currentTimeMillis()
            } else if (msg.what == PULL_UP_WHAT) {
                // Ends both pull gestures and posts a SerializableBase event; the list itself is
                // not reloaded here.
                binding?.pullRefreshLayout?.onRefreshComplete()
                binding?.pullRefreshLayout?.onLoadComplete()
                binding?.pullRefreshLayout?.setLastUpdatedLabel()
                LogUtil2.debug(
                    TAG,
                    "onPullUpToRefresh page=" + page
                )
                EventBus.getDefault().post(SerializableBase())
            } else if (msg.what == PULL_UP_DELAYED_WHAT) {
                LogUtil2.debug(
                    TAG,
                    "onPullUpToRefresh page=" + page
                )
                EventBus.getDefault().post(SerializableBase())
            }
            else if (msg.what == UPDATE_WHAT) {
                // The answer comes back through pubValueLiveData to applyEconomicUpdates.
                viewModel.requestPubValue()
            }
            false
        }
        // Bound to the main looper so every branch above may touch views.
        delayedHandler = MainHandler(Looper.getMainLooper(), handlerCallback!!)
    }

    private val shouldShowBubble: Boolean
        get() {
            // The preference keys are suffixed with the user id, so the bubble state is kept per
            // account.
            val userId = TradeHelper.getUserId4(this.context)
            val showNum = AppPrefs.getValue(
                "key_economic_bubble_card_bubble" + userId, 0
            ) as Int
            // True only when the stored show count is 0, the move flag is false and no trade panel
            // is attached.
            if (showNum == 0) {
                val isHasMoveTarget = AppPrefs.getValue(
                    "key_economic_bubble_move" + userId, false
                ) as Boolean
                // Same literal as ECONOMIC_TRADE_TAG, so an open trade panel blocks the bubble.
                val frag = this.childFragmentManager.findFragmentByTag("economicTrade")
                if (!isHasMoveTarget && frag == null) return true
            }
            return false
        }

    /**
     * Runs from bubbleRunnable; the condition is checked again because the panel or preferences
     * may have changed during the delay.
     */
    private fun refreshBubbleTip() {
        if (shouldShowBubble) {
            adapter?.updateBubbleText(
                this.calendar?.bubbleText1,
                this.calendar?.bubbleBtnText1,
                recyclerView
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // inflate the layout using a generated view binding
        binding = ForumEconomicsFragBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Guarded because onViewCreated runs again for each new view, while unregistering
            // happens only in onDestroy.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // initView builds the adapter and the calendar observer before observeViewModel attaches
        // the other observers.
        initView(view)
        observeViewModel()
    }

    /**
     * Added to the lifecycle in initView; forwards market socket events to onOptionalUpdate.
     */
    var optionalObserver: WsOptionalLifecycleObserver = object : WsOptionalLifecycleObserver("cleance") {
        override fun onProductEvent(optional: OptionalEvent) {
            onOptionalUpdate(optional)
        }
    }

    fun observeViewModel() {
        // optLiveData carries reminder add, update and delete results; pubValueLiveData carries
        // published-value results.
        viewModel.optLiveData.observe(viewLifecycleOwner) { optionalOperationObj: optCalendarDataBase? ->
            onCalendarDataChanged(this, optionalOperationObj)
        }
        this.viewModel.pubValueLiveData.observe(viewLifecycleOwner) {
            applyEconomicUpdates(this, it)
        }
    }

    private fun initView(v: View) {
        // 这里初始化列表等UI
        calendarHelper = CalendarEventHelper(context)
        adapter =
            activity?.let { ForumEconomicsAdapter(it) }
        adapter?.setEmptyView(binding?.llEconomicsEmpty)
        adapter?.listener = object : ForumEconomicsAdapter.EconomicCardListener {
            // Logged out shows the login dialog; expired rows do nothing; past events reload the
            // list with the current filter; otherwise the row is remembered and either the dialog
            // or the permission request follows.
            override fun onReminderClick(position: Int, data: ForumEconomic) {
                LogUtil2.warn(TAG, "日历  当前信息：${data.pubTime}  转：${DateUtils.formatTime(context, data.pubTime)}")
                if (TradeHelper.isLoggedIn(context)) {
                    if (data.pushType != ForumEconomic.PUSH_TYPE_EXPIRED) {
                        // dateTime is compared against the current epoch milliseconds, so a tap
                        // after the event starts refreshes the list instead of editing a reminder.
                        if (System.currentTimeMillis() > data.dateTime) {
                            filterObj?.let { setQueryFilter(selectDate, it, refreshCallback) }
                            return
                        }
                        pendingEconomic = data
                        pendingIndex = position
                        if (hasCalendarPermission()) {
                            showReminderDialog(data, position)
                        } else {
                            // The request code only records whether the row had no reminder yet;
                            // both codes lead to the same result handling.
                            val permissionCode = if (data.pushType == ForumEconomic.PUSH_TYPE_NO) PERMISSION_REQUEST_CODE else PERMISSION_REQUEST_CODE_ALT
                            requestCalendarPermission(permissionCode)
                        }
                    }
                } else {
                    requestCalendarAccess()
                }
                // Logged for every tap, whichever branch ran above.
                AnalyticsUtils.logEvent2(context, "click_reminder_calander_tab")
            }

            override fun onProductClick(
                position: Int,
                guId: Long,
                product: EconomicProduct?,
                products: List<EconomicProduct>
            ) {
                // Scrolls the tapped row to the top, then hands its height to the trade panel as
                // the scroll offset; the height stays 0 when the adapter has none.
                var h: Int = 0
                indexByGuId[guId]?.let { index ->
                    (recyclerView?.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(index, 0)
                }
                adapter?.getItemHeight(guId)?.let {
                    h = it
                }
                showMoreCardOrOpen(position, h, product, products)

            }
        }
        // Opens the detail page only for rows with a non-zero id; the flag makes the next
        // refreshOnResume skip one reload.
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(o: Any?, view: View?, position: Int) {
                val it: ForumEconomic = o as ForumEconomic
                if (it.id != 0L) {
                    activity?.let { it1 ->
                        AnalyticsUtils.logEvent2(it1, "click_single_event_calander_tab")
                        AppSettings.getInstance().isClickDetailPage = true
                        EconomicReadAct.start(it1, it.id, it.guId)
                    }
                }
            }
        })
        recyclerView = binding?.rvForumEconomics
        recyclerView?.let {
            val l = it.left
            val perddingT = resources.getDimensionPixelSize(R.dimen.margin_10dp)
            val r = it.right
            val b = it.bottom
            it.setPadding(l, perddingT, r, b)
        }
        // Both directions are enabled and both land in this fragment's refresh callbacks.
        binding?.pullRefreshLayout?.setPullLoadEnabled(true)
        binding?.pullRefreshLayout?.setPullRefreshEnabled(true)
        binding?.pullRefreshLayout?.setOnRefreshListener(this)
        binding?.pullRefreshLayout?.setLoadingStr(resources.getString(R.string.s27_263))
        binding?.pullRefreshLayout?.setRefreshStr(resources.getString(R.string.s27_262))
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = mLayoutManager
        val itemDecoration = DividerItemDecoration2(context, LinearLayoutManager.VERTICAL)
        itemDecoration.setMargin(resources.getDimensionPixelOffset(R.dimen.margin_16dp), true)
        val line = SizedColorDrawable(
            requireContext().resources.getColor(
                com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E
            ),
            requireContext().resources.getDimensionPixelSize(R.dimen.margin_0_5dp)
        )
        itemDecoration.setDrawable(line)
        // Tips get a height of 0 px.
        val tipH = DensityUtils.dpToPx(context, 0f)

        sectionDecoration = EconomicTipsDecoration(0, tipH)
        // The divider is added first, so the section decoration draws after it.
        recyclerView?.addItemDecoration(itemDecoration)
        sectionDecoration?.let {
            recyclerView?.addItemDecoration(it)
        }
        recyclerView?.adapter = adapter
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(v: RecyclerView, newState: Int) {
                super.onScrollStateChanged(v, newState)
                // The parent's filter tip shows only while the list is idle and hides while
                // dragging or settling.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> (parentFragment as HomeEconomicFragment?)?.setFilterTipVisible(
                            true
                        )
                    RecyclerView.SCROLL_STATE_SETTLING -> (parentFragment as HomeEconomicFragment?)?.setFilterTipVisible(
                            false
                        )
                    RecyclerView.SCROLL_STATE_DRAGGING -> (parentFragment as HomeEconomicFragment?)?.setFilterTipVisible(
                            false
                        )
                }
                // On idle with rows present, the socket is resubscribed to the visible products; a
                // blank code string clears the subscription.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && (adapter?.itemCount ?: 0) > 0) {
                    val codesStr = buildVisibleProductKeys()
                    if (StringUtils2.isBlank(codesStr)) {
                        MarketSocketManager.obtainInstance(activity).clearCodes()
                    } else {
                        MarketSocketManager.obtainInstance(activity).subscribeCodes(codesStr)
                    }
                }
            }

            override fun onScrolled(v: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(v, dx, dy)
            }
        })
        // Empty first setData with a slide count of 3, so the empty view and date apply before any
        // response arrives.
        adapter?.setData(null, 3, null, selectDate!!, null, null)
        // List responses go to observeCalendar, which also restarts the tick.
        viewModel.calendarLiveData.observe(viewLifecycleOwner) { d: HttpResponse<*> ->
            observeCalendar(this, d)
        }
        lifecycle.addObserver(optionalObserver)
    }

    /**
     * Resubscribes the socket 1 s after a list load, by which time the RecyclerView has laid out
     * and visible positions are valid.
     */
    fun postBubbleRefresh() {
        // The no-argument Handler uses the calling thread's looper; the callers here run on the
        // main thread.
        Handler().postDelayed({ this@EconomicsFrag.refreshWsSubscription() }, 1000L)
    }

    private fun refreshWsSubscription() {
        val codesStr = buildVisibleProductKeys()
        if (StringUtils2.isBlank(codesStr)) {
            MarketSocketManager.obtainInstance(this@EconomicsFrag.activity).clearCodes()
        } else {
            MarketSocketManager.obtainInstance(
                this@EconomicsFrag.activity
            )
                .subscribeCodes(codesStr)
        }
    }

    /**
     * Removing first leaves at most one pending bubble check, due 40000 ms after the latest list
     * load.
     */
    fun scheduleBubbleRefresh() {
        if (shouldShowBubble) {
            delayedHandler?.removeCallbacks(bubbleRunnable)
            delayedHandler?.postDelayed(bubbleRunnable, 40000)
        }
    }

    var bubbleRunnable: Runnable = Runnable { refreshBubbleTip() }

    /**
     * Rebuilds indexByGuId, syncs each non-expired row's pushType with savedReminders, and when
     * the stored count is 1 copies the bubble texts onto the first row that has products: for rows
     * A (no products), B and C, only B gets them.
     */
    private fun markBubbleItems(dataList: List<ForumEconomic>?) {
        val key = "key_economic_bubble_card_bubble" + TradeHelper.getUserId4(this.context)
        val showBubbleNum = AppPrefs.getValue(key, 0) as Int
        var hasBubbleTip = false
        var index = 0
        indexByGuId.clear()
        if (dataList != null) {
            for (item in dataList) {
                // While savedReminders is null, the pushType from the server is kept.
                if (item.pushType != ForumEconomic.PUSH_TYPE_EXPIRED && this.savedReminders != null) {
                    if (savedReminders!!.containsKey(item.id.toString())) item.pushType =
                        ForumEconomic.PUSH_TYPE_ADDED
                    else item.pushType =
                        ForumEconomic.PUSH_TYPE_NO
                }
                indexByGuId[item.guId] = index
                if (showBubbleNum == 1 && !hasBubbleTip) {
                    if (ListUtils.isNotEmpty(item.productList)) {
                        item.bubbleText1 = calendar?.bubbleText1
                        item.bubbleBtnText1 = calendar?.bubbleBtnText1
                        hasBubbleTip = true
                    }
                }
                index++
            }
        }
    }

    /**
     * Reloads from page 1 with the current date and filter; nothing happens before a filter is
     * set.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<LinearLayout>?) {
        if (filterObj != null) setQueryFilter(
            selectDate!!,
            filterObj!!,
            this.refreshCallback
        )
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<LinearLayout>?) {
        // Only schedules PULL_UP_WHAT in 600 ms; no further page is requested here.
        delayedHandler?.sendDelayed(PULL_UP_WHAT, 600)
    }

    /**
     * Passed into setQueryFilter by reminder taps; when run, it ends both pull gestures 100 ms
     * later through the RecyclerView's queue.
     */
    var refreshCallback: Handler.Callback = object : Handler.Callback {
        private fun finishPullRefresh(frag: EconomicsFrag) {
            frag.binding?.pullRefreshLayout?.onRefreshComplete()
            frag.binding?.pullRefreshLayout?.onLoadComplete()
            frag.binding?.pullRefreshLayout?.setLastUpdatedLabel()
        }

        override fun handleMessage(msg: Message): Boolean {
            binding?.rvForumEconomics?.postDelayed(
                { finishPullRefresh(this@EconomicsFrag) },
                100
            )
            return false
        }
    }

    /**
     * Skipped once the fragment is detached; asks for read and write together, with the answer
     * arriving in onRequestPermissionsResult.
     */
    private fun requestCalendarPermission(requestCode: Int) {
        if (isDetached || !isAdded) {
            return
        }
        activity?.let {
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                ),
                requestCode
            )
        }
    }

    // 处理权限回调
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE || requestCode == PERMISSION_REQUEST_CODE_ALT) {
            LogUtil2.info(TAG, "日历权限申请 收到回调")
            // Only the first result, for WRITE_CALENDAR, decides success.
            if (grantResults.isNotEmpty() && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
            ) {
                LogUtil2.info(TAG, "日历权限申请 成功")
                // With needUpdate, row reminder states are refreshed and the pending dialog
                // reopens.
                loadCalendarReminders(true)
            } else {
                LogUtil2.info(TAG, "日历权限申请 失败")
                showCalendarPermissionDenied()
            }
        }
    }

    /**
     * Queries on the calling thread, unlike loadEconomicData; with needUpdate, only rows whose
     * reminder state changed are redrawn.
     */
    fun loadCalendarReminders(needUpdate: Boolean = false) {
        if (hasCalendarPermission()) {
            savedReminders = calendarHelper?.queryReminders(selectDate, 1)
            if (needUpdate) {
                adapter?.items?.forEachIndexed { index, item ->
                    if (item.pushType != ForumEconomic.PUSH_TYPE_EXPIRED && savedReminders != null) {
                        val state = if (savedReminders!!.containsKey(item.id.toString())) ForumEconomic.PUSH_TYPE_ADDED else ForumEconomic.PUSH_TYPE_NO
                        if (item.pushType != state) {
                            item.pushType = state
                            // Deferred when the RecyclerView is mid-layout, where notifying would
                            // throw.
                            runAfterLayout {
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
                pendingEconomic?.let {
                    showReminderDialog(it, pendingIndex)
                }
            }
        }
    }

    // 检查权限
    fun hasCalendarPermission(): Boolean {
        // Both permissions must be granted; either one missing counts as denied.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CALENDAR
        ) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_CALENDAR
        ) ==
                PackageManager.PERMISSION_GRANTED
    }

    // 提示手动开启权限对话框
    private fun showCalendarPermissionDenied() {
        // Offers a jump to this app's system settings page, where the permission can be enabled by
        // hand.
        activity?.let {
            DialogHelper.showTitleDualButtonDialogWithMargins(
                it,
                32,
                32,
                getString(R.string.s27_206),
                getString(R.string.s27_207),
                getString(R.string.s1_19),
                object : DialogModule.DialogClickListener {
                    override fun onClick(dialog: DialogInterface?, view: View?) {
                        // 跳转到设置页面
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.fromParts("package", context?.packageName, null)
                        }
                        startActivity(intent)
                        AnalyticsUtils.logEvent2(context, "go_dialog_actual_calendar")
                        dialog?.dismiss()
                    }
                },
                object : DialogModule.DialogClickListener {
                    override fun onClick(dialog: DialogInterface?, view: View?) {
                        dialog?.dismiss()
                        AnalyticsUtils.logEvent2(context, "cancel_dialog_actual_calendar")
                    }
                }
            )
        }
    }


    /**
     * Copies pushType, remindType and a non-blank pubValue onto every row with the same id, then
     * redraws the whole list.
     */
    fun onEventMainThread(holder: EconomicHolder) {
        val data = holder.economic ?: return
        val apter = adapter ?: return
        if (!ListUtils.isNotEmpty(apter.items)) return
        val tempList = apter.items
        tempList?.forEach { item ->
            if (item.id == data.id) {
                item.pushType = data.pushType
                item.remindType = data.remindType
                if (StringUtils2.isNotBlank(data.pubValue)) item.pubValue = data.pubValue
            }
        }
        apter.notifyDataSetChanged()
    }

    /**
     * Shown when a logged-out user taps a reminder; the confirm button opens the login page.
     */
    private fun requestCalendarAccess() {
        DialogHelper.showSingleButtonDialogWithCloseIcon(
            this@EconomicsFrag.requireActivity(), resources.getString(R.string.s27_123),
            resources.getString(R.string.s27_192), resources.getString(R.string.s1_1),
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
     * Returning from a detail page opened by a row click skips exactly one reload, since the flag
     * is reset here.
     */
    fun refreshOnResume() {
        if (!isAdded || isDetached || activity == null) return
        if (AppSettings.getInstance().isClickDetailPage) {
            AppSettings.getInstance().isClickDetailPage = false
            return
        }
        loadEconomicData()
    }

    /**
     * Requests the list for selectDate and, with permission, reloads the saved reminders in the
     * background.
     */
    fun loadEconomicData() {
        if (!isAdded || isDetached || activity == null) return
        // selectDate为空时不请求列表
        if (selectDate!!.isEmpty()) return
        // Reset so the response counts as page 1, clearing tips and scrolling to the top.
        page = 1
        // 请求经济日历列表
        val economicType = filterObj?.economicType ?: "1"
        val important = filterObj?.important ?: "1,2,3"
        viewModel.requestGroupCalendar(
            "2", null, economicType,
            selectDate!!, "1", important
        )

        // 读取已保存的日历提醒
        if (hasCalendarPermission()) {
            // Date and helper are captured so the background query uses the values at call time;
            // the result is stored back on the main thread.
            val helper = calendarHelper
            val date = selectDate
            TaskDispatcher.getInstance().execute2 {
                val reminders = helper?.queryReminders(date, 1)
                Handler(Looper.getMainLooper()).post { savedReminders = reminders }
            }
        }

    }

    /**
     * Pairs with the registration in onViewCreated, so events may still arrive between
     * onDestroyView and here while binding is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            EventBus.getDefault().unregister(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Drops the view binding; later calls find it null and do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Stops the self-repeating tick and cancels the pending bubble check.
     */
    override fun onDetach() {
        super.onDetach()
        this.delayedHandler?.removeMessages(TICK_WHAT)
        delayedHandler?.removeCallbacks(bubbleRunnable)
    }

    /**
     * products must be an ArrayList at runtime, because the cast throws otherwise; bubble texts 2
     * and 3 come from the current calendar.
     */
    private fun buildEconomicTradeFrag(
        curPosition: Int,
        mScrollY: Int,
        products: List<EconomicProduct>,
        frag: EconomicsFrag
    ): BaseFragment {
        val tradeFrag: BaseFragment = EconomicTradeFrag.newInstance(
            curPosition,
            mScrollY,
            products as ArrayList<EconomicProduct>,
            frag.calendar?.bubbleText2,
            frag.calendar?.bubbleText3,
            frag.calendar?.bubbleBtnText2,
            frag.calendar?.bubbleBtnText3
        )
        return tradeFrag
    }

    /**
     * Adds a trade panel if none is attached; an attached EconomicTradeFrag is updated in place
     * instead.
     */
    private fun openEconomicTradeFrag(
        curPosition: Int,
        mScrollY: Int,
        product: EconomicProduct,
        products: List<EconomicProduct>
    ) {
        LogUtil2.debug(
            TAG,
            "gotoEconomicTradeFrag idx=" + curPosition + ";economicProduct =" + product.contract + ";products-size=" + products.size
        )
        val foundFrag = childFragmentManager.findFragmentByTag(ECONOMIC_TRADE_TAG)
        LogUtil2.debug(
            TAG,
            "gotoEconomicTradeFrag fragment=" + foundFrag
        )
        if (foundFrag == null) {
            addEconomicTradeFrag(curPosition, mScrollY, products)
        } else if (foundFrag is EconomicTradeFrag) {
            foundFrag.updateProduct(product, products)
        }
    }

    /**
     * Stores the date, filter and callback before loading, so later pull-downs and reminder taps
     * reuse them.
     */
    fun setQueryFilter(
        date: String,
        economicFilterObj: EconomicFilterObj,
        refreshCallback: Handler.Callback?
    ) {
        dateCallback = refreshCallback
        selectDate = date
        filterObj = economicFilterObj
        LogUtil2.info(
            TAG,
            "EconomicsFrag 设置查询日期：" + date + "筛选数据economicFilterObj=" + Gson()
                .toJson(filterObj)
        )
        loadEconomicData()
    }

    /**
     * A null product marks the "more" card: a picker dialog lists all products and opens the panel
     * at the picked position with the same height.
     */
    private fun showMoreCardOrOpen(
        curPosition: Int,
        h: Int,
        product: EconomicProduct?,
        products: List<EconomicProduct>
    ) {
        if (product == null) {
            val dlg: EconomicMoreCardDlg =
                EconomicMoreCardDlg.Factory.create(true, true)
            dlg.listener = null
            dlg.setProductData(products.toMutableList(), object : EconomicProductListener {
                override fun onProductSelected(
                    position: Int,
                    product: EconomicProduct?,
                    list: List<EconomicProduct>?
                ) {
                    if (product != null) {
                        openEconomicTradeFrag(position, h, product, products)
                    }
                }
            })
            dlg.show(this.childFragmentManager, "EconomicMorecDlg")
        } else {
            openEconomicTradeFrag(curPosition, h, product, products)
        }
    }

    /**
     * The removal is committed, not run at once, so the tag lookup can still find the fragment
     * right after this call.
     */
    fun removeEconomicTradeFrag() {
        val frag = childFragmentManager.findFragmentByTag(ECONOMIC_TRADE_TAG)
        if (frag != null) {
            childFragmentManager
                .beginTransaction()
                .remove(frag)
                .commit()
        }
    }

    /**
     * Skipped without a view, since the panel goes into fl_economic_trade inside this layout.
     */
    fun addEconomicTradeFrag(
        curPosition: Int,
        mScrollY: Int,
        products: List<EconomicProduct>
    ) {
        if (binding == null) return

        FragmentHelper.addFragment(
            childFragmentManager,
            R.id.fl_economic_trade,
            ECONOMIC_TRADE_TAG
        ) {
            buildEconomicTradeFrag(curPosition, mScrollY, products, this@EconomicsFrag)
        }
    }

    /**
     * Refreshes the trade panel only while this fragment is attached to an activity.
     */
    fun refreshEconomicTradeFrag() {
        if (isAdded && !isDetached && activity != null) {
            val frag = childFragmentManager.findFragmentByTag(ECONOMIC_TRADE_TAG)
            if (frag is EconomicTradeFrag) {
                frag.refresh()
            }
        }
    }

    /**
     * Scales from half size to full over 200 ms, pivoting at the view's top-left corner, then
     * binds the order.
     */
    fun showTradeSuccess(optionTradeOrderObj: OptionTradeOrder) {
        val succView = (parentFragment as HomeEconomicFragment?)?.binding?.optionTradeCreateSuccView
        if (succView != null) {
            succView.visibility = View.VISIBLE
            val animation: Animation = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 0.0f, 0.0f)
            animation.duration = 200L
            succView.startAnimation(animation)
            succView.bindOrder(optionTradeOrderObj, true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * A pushed value makes the pending UPDATE_WHAT request unnecessary; a null value is stored as
     * "", and the event is the change payload; an unknown guId only logs the map.
     */
    fun onEventMainThread(event: EconomicPubValueEvent) {
        if (!isAdded || isDetached) return
        delayedHandler?.removeMessages(UPDATE_WHAT)
        LogUtil2.debug(TAG, "EconomicUpdateEvent guId =" + event.guId)
        if (indexByGuId.containsKey(event.guId)) {
            LogUtil2.debug(TAG, "EconomicUpdateEvent guId -index =" + indexByGuId[event.guId].toString())
            val index = indexByGuId[event.guId]
            if (index != null) {
                val item = adapter?.getItem(index)
                if (item != null) {
                    item.pubValue = event.pubValue ?: ""
                }
                runAfterLayout { adapter?.notifyItemChanged(index, event) }
            }
        } else {
            for ((key, value) in indexByGuId) LogUtil2.debug(
                TAG,
                "EconomicUpdateEvent guId  =$key; index =$value"
            )
        }
    }

    /**
     * Any error event closes the trade panel.
     */
    fun onEventMainThread(event: ErrorEvent) {
        this.removeEconomicTradeFrag()
    }

    /**
     * The list is reloaded only when ModuleSwitch says the calendar tab is not shown.
     */
    fun onEventMainThread(event: LoginSuccessEvent) {
        this.removeEconomicTradeFrag()
        if (!ModuleSwitch.isShowCalendarTab()) loadEconomicData()
    }

    /**
     * Each choice sends the time dateTime minus reminderTime, formatted as UTC: dateTime 1,000,000
     * with reminderTime 60,000 gives 940,000.
     */
    fun showReminderDialog(
        data: ForumEconomic,
        pos: Int
    ) {
        context?.let {
            val dialog = CalendarRemindersDialog(it)
            dialog.show2(
                data,
                savedReminders?.get(data.id.toString()),
                object : CalendarRemindersDialog.SaveAndCancelReminderListener {
                    override fun onReminderClick(economicBean: ForumEconomic?, remObj: ReminderTypeObj) {
                        economicBean?.let {
                            viewModel.updateReminder(
                                economicBean.id.toString(),
                                remObj.remindType,
                                DateUtils.formatUTC(economicBean.dateTime - remObj.reminderTime),
                                ForumEconomic.OPERATETYPE_UPDATA,
                                economicBean,
                                remObj,
                                pos
                            )
                        }
                    }

                    override fun onSaveClick(economicBean: ForumEconomic?, remObj: ReminderTypeObj) {
                        economicBean?.let {
                            viewModel.addReminder(
                                economicBean.id.toString(),
                                remObj.remindType,
                                DateUtils.formatUTC(economicBean.dateTime - remObj.reminderTime),
                                economicBean,
                                remObj,
                                pos
                            )
                        }
                    }

                    // Cancelling goes through updateReminder with the delete type, not a separate
                    // call.
                    override fun onCancelClick(economicBean: ForumEconomic?, remObj: ReminderTypeObj) {
                        economicBean?.let {
                            viewModel.updateReminder(
                                economicBean.id.toString(),
                                remObj.remindType,
                                DateUtils.formatUTC(economicBean.dateTime - remObj.reminderTime),
                                ForumEconomic.OPERATETYPE_DELETE,
                                economicBean,
                                remObj,
                                pos
                            )
                        }
                    }

                })
        }
    }

    /**
     * Ignored while hidden; "connect" resubscribes the visible codes, and "qp" reads each listed
     * id from the quote cache and updates prices.
     */
    fun onOptionalUpdate(optional: OptionalEvent?) {
        if (isHidden) return
        activity?.runOnUiThread(Runnable {
            val response = optional?.nettyResponse ?: return@Runnable
            if ("connect" == response.type) {
                MarketSocketManager.obtainInstance(
                    this@EconomicsFrag.activity
                )
                    .subscribeCodes(this@EconomicsFrag.buildVisibleProductKeys())
            } else if ("TYPE_NORES_EXTRATIME" != response.type
                && "RECIVE_HEART" != response.type
                && "qp" == response.type
            ) {
                val ids = response.subsList
                if (ids != null) {
                    for (id in ids) {
                        val newOpt =
                            OptionalQuoteCache.getInstance().getOptional(id)
                        this@EconomicsFrag.pushOptionalUpdate(newOpt)
                    }
                }
            }
        })
    }

    /**
     * Limits the price update to the visible range, so rows off screen keep their old price.
     */
    private fun pushOptionalUpdate(optional: Optional?) {
        if (optional != null) {
            if (adapter != null) {
                val layoutManager =
                    binding?.rvForumEconomics?.layoutManager as LinearLayoutManager
                var firstIdx = layoutManager.findFirstVisibleItemPosition()
                var lastIdx = layoutManager.findLastVisibleItemPosition()
                val items = adapter?.items
                if (items != null && ListUtils.isNotEmpty(items)) {
                    // Clamp both visible indexes to the list (before layout they are -1) so
                    // updateProductBuy never reads outside it.
                    if (firstIdx < 0) firstIdx = 0
                    if (lastIdx > items.size - 1) lastIdx = items.size - 1
                    adapter?.updateProductPrice(firstIdx, lastIdx, optional)
                }
            }
        }
    }

    /**
     * Takes rows from one before the first visible to the last visible (first 4, last 7 gives rows
     * 3 to 7), or all rows when all fit, and the first bannerSlideCount products of each,
     * defaulting to 3.
     */
    fun buildVisibleProductKeys(): String? {
        val linearLayoutManager =
            binding?.rvForumEconomics?.layoutManager as LinearLayoutManager? ?: return null
        val firstIdx = linearLayoutManager.findFirstVisibleItemPosition()
        var lastIdx = linearLayoutManager.findLastVisibleItemPosition()
        val items = adapter?.items ?: return null
        val list: MutableList<ForumEconomic> = ArrayList()
        if (firstIdx == 0 && lastIdx >= items.size - 1) list.addAll(items)
        else {
            if (lastIdx > items.size - 1) lastIdx = items.size - 1
            for (i in firstIdx - 1..lastIdx) {
                if (i >= 0 && i < items.size) list.add(items.get(i))
            }
        }
        val eps: MutableList<EconomicProduct> = ArrayList()
        for (item in list) {
            if (ListUtils.isNotEmpty(item.productList)) {
                item.productList?.forEachIndexed { i, p ->
                    if (i < (calendar?.bannerSlideCount ?: 3)) {
                        eps.add(p)
                    }
                }
            }
        }
        return MarketSocketUtil.buildEconomicCodes(eps)
    }

    /**
     * Always ends the gestures and hides the loader; a failed response leaves the list as it was.
     */
    private fun observeCalendar(frag: EconomicsFrag, response: HttpResponse<*>) {
        frag.binding?.pullRefreshLayout?.onRefreshComplete()
        frag.binding?.pullRefreshLayout?.onLoadComplete()
        frag.binding?.pullRefreshLayout?.setLastUpdatedLabel()
        frag.hideNetLoadingProgressDialog()
        frag.bubbleEconomic = null
        if (!response.isSuccess) {
            return
        }
        LogUtil2.debug(frag.TAG, "update succes v;selectDate=" + frag.selectDate)
        frag.calendar = response.data as EconomicCalendar?
        val dataList = frag.calendar?.calendarList
        // A new first page clears the section tip before the adapter draws again.
        if (frag.page == 1) {
            frag.sectionDecoration?.setTipData(-1, "")
        }
        if (frag.filterObj != null) {
            frag.adapter?.setCalendarType(frag.filterObj!!.economicType)
        }
        LogUtil2.debug(frag.TAG, "update succes v;selectDate end1=" + frag.selectDate)
        // Must run before setData so the index map and reminder states match the rows passed in.
        frag.markBubbleItems(dataList)
        if (ListUtils.isNotEmpty(dataList)) {
            frag.scheduleBubbleRefresh()
        }
        LogUtil2.debug(frag.TAG, "update succes v;selectDate end=" + frag.selectDate)
        // The first callback scrolls to the row the adapter reports, and the second scrolls to the
        // top, both only on page 1.
        frag.adapter?.setData(
            dataList?.toMutableList(),
            if (frag.calendar != null) frag.calendar!!.bannerSlideCount else 3,
            frag.sectionDecoration,
            frag.selectDate!!,
            { what -> scrollToSelectedDate(frag, what) },
            object : Handler.Callback {
                override fun handleMessage(msg: Message): Boolean {
                    if (frag.page == 1) {
                        (frag.recyclerView?.layoutManager as? LinearLayoutManager)?.scrollToPosition(0)
                    }
                    return false
                }
            })
        frag.postBubbleRefresh()
        // Non-empty advances the page; an empty later page posts SerializableBase.
        if (!ListUtils.isEmpty(dataList)) {
            frag.page++
        } else if (frag.page != 1) {
            EventBus.getDefault().post(SerializableBase())
        }
        // Removing first keeps a single tick chain, restarting 1 s after each load.
        frag.delayedHandler?.removeMessages(frag.TICK_WHAT)
        frag.delayedHandler?.sendDelayed(frag.TICK_WHAT, 1000L)
    }

    /**
     * The message object is a position string; an empty string or a later page means no scroll.
     */
    private fun scrollToSelectedDate(frag: EconomicsFrag, what: Message): Boolean {
        val msg = what.obj as String
        if (msg.isNotEmpty() && frag.page == 1) {
            (frag.recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(msg.toInt(), 0)
        }
        return false
    }

    /**
     * Writes each returned value onto its row through indexByGuId, storing null as "", and redraws
     * with the update as payload.
     */
    private fun applyEconomicUpdates(frag: EconomicsFrag, response: HttpResponse<*>) {
        frag.bubbleEconomic = null
        if (!response.isSuccess) return
        if (!ListUtils.isNotEmpty(response.data as Collection<EconomicPubValueEvent>?)) return
        for (update in response.data as Iterable<EconomicPubValueEvent>) {
            if (frag.indexByGuId.containsKey(update.guId)) {
                val thisIndex = frag.indexByGuId[update.guId]
                if (thisIndex != null) {
                    val economicItem = frag.adapter?.getItem(thisIndex)
                    if (economicItem != null) {
                        economicItem.pubValue = update.pubValue ?: ""
                    }
                    frag.runAfterLayout { frag.adapter?.notifyItemChanged(thisIndex, update) }
                }
            }
        }
    }

    /**
     * Uses the position saved when the dialog opened; the toast and device-calendar write still
     * run when that row is no longer there.
     */
    private fun onCalendarDataChanged(frag: EconomicsFrag, p: optCalendarDataBase?) {
        if (p != null) {
            LogUtil2.info(frag.TAG, "日历信息  添加日历数据：$p")
            if (p.opt == optCalendarDataBase.OPT_ADD) {
                frag.activity?.let { DialogUtils.showAddOptionToast(it, it.resources.getString(R.string.s27_200)) }
                val economic = frag.adapter?.items?.getOrNull(p.position)
                if (economic != null) {
                    economic.pushType = ForumEconomic.PUSH_TYPE_ADDED
                    economic.remindType = p.remindType
                    frag.runAfterLayout { frag.adapter?.notifyItemChanged(p.position) }
                }
                frag.calendarHelper?.addReminder(p.obj)
            } else if (p.opt == optCalendarDataBase.OPT_UPDATA) {
                frag.activity?.let { DialogUtils.showAddOptionToast(it, it.resources.getString(R.string.s27_200)) }
                val bean = frag.adapter?.items?.getOrNull(p.position)
                if (bean != null) {
                    bean.pushType = ForumEconomic.PUSH_TYPE_ADDED
                    bean.remindType = p.remindType
                    frag.runAfterLayout { frag.adapter?.notifyItemChanged(p.position) }
                }
                frag.calendarHelper?.updateReminder(p.obj)
            } else if (p.opt == optCalendarDataBase.OPT_DELETE) {
                frag.activity?.let { DialogUtils.showAddOptionToast(it, it.resources.getString(R.string.s27_204)) }
                val bean = frag.adapter?.items?.getOrNull(p.position)
                if (bean != null) {
                    bean.pushType = ForumEconomic.PUSH_TYPE_NO
                    bean.remindType = p.remindType
                    frag.runAfterLayout { frag.adapter?.notifyItemChanged(p.position) }
                }
                frag.calendarHelper?.deleteReminder(p.obj)
            }
        }
    }

    /**
     * Finds the last row with a forecast, a pub time matching now's formatted time and a numeric
     * pubValue, then asks for values 600 ms later.
     */
    private fun scheduleLatestUpdate() {
        val adapter = adapter ?: return
        val items = adapter.items
        if (!ListUtils.isNotEmpty(items)) return
        val currentTimeStr = DateUtils.formatTime(MyApplication.getInstance(), System.currentTimeMillis())
        // 从后往前遍历items，获取最后一个匹配项
        val lastMatchEconomic = items.lastOrNull { economicBean ->
            StringUtils2.isNotBlank(economicBean.forecastValue) &&
                    currentTimeStr == DateUtils.formatTime(MyApplication.getInstance(), economicBean.pubTime) &&
                    StringUtils2.isValidNumber(economicBean.pubValue)
        }
        // Match null with no prior row returns; same id returns; a new match, or a lost match
        // after a prior row, stores it and requests.
        if ((lastMatchEconomic == null || bubbleEconomic != null) && bubbleEconomic?.id == lastMatchEconomic?.id) return
        bubbleEconomic = lastMatchEconomic
        delayedHandler?.sendDelayed(UPDATE_WHAT, 600)
    }

    /**
     * Defers the call while the RecyclerView is computing layout, because adapter notifications
     * during layout throw IllegalStateException.
     */
    fun runAfterLayout(call: () -> Unit) {
        if (binding?.rvForumEconomics?.isComputingLayout == true) {
            binding?.rvForumEconomics?.post { call() }
        } else {
            call()
        }
    }
}
