/*
 * Shows a collapsible calendar widget above a child EconomicsFrag, which is kept in
 * childFragmentManager under fragmentTag, and pushes the chosen date and filter into that child.
 * The filter lives in filterObj. It is read from AppSettings or set to a default, replaced and
 * saved by EconomicFilterDialog callbacks, or reset by an ErrorEvent, and each change reaches the
 * child through loadEconomicData. EventBus is registered in onViewCreated and released in
 * onDestroy, so the onEventMainThread handlers can run with binding null. MeViewModel, bound in
 * initBind, drives the header reward text and the message-center dot.
 */
package com.brilaria.xtrendlite.moudle.home.frag

import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.prefs.LogUtil2
import app.prefs.SpUtils
import com.google.gson.Gson
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.base.FragmentHelper
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.EconomicFilterObj
import com.brilaria.xtrendlite.event.ErrorEvent
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeFloatEntry
import com.brilaria.xtrendlite.moudle.home.util.EconomicFilterDialog
import com.brilaria.xtrendlite.moudle.home.util.MissionTypeManager
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel
import com.brilaria.xtrendlite.moudle.mission.events.RightIconEvent
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeCenterAct
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.JsonUtils2
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout
import enums.CalendarMode
import enums.CheckMode
import de.greenrobot.event.EventBus
import navigation.LoginNavigator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import app.binding.ForumEconomicsLayoutBinding
import app.redpoint.ConfigHolder
import app.click.DebouncedClickListener
import org.joda.time.LocalDate
import app.model3.MainMergeModuleRedDot
import app.reminder.UnreadCounts
import app.economic.SerializableBase
import app.listener2.EconomicFilterListener
import app.listener2.PickUpGestureListener
import app.listener2.TextListener

class HomeEconomicFragment: BaseFragment(), View.OnClickListener, TextListener {
    /**
     * One tag both adds and finds the child EconomicsFrag, so every forwarding method reaches the
     * same instance.
     */
    val fragmentTag = "homeEconomic"
    var binding: ForumEconomicsLayoutBinding? = null
    /**
     * Stays empty until the calendar reports a selected day, so a filter change or ErrorEvent
     * before that forwards an empty date to the child.
     */
    var selectedDate = ""
    /**
     * Uses the same yyyy-MM-dd pattern as selectedDate, so the two strings can be compared
     * directly to decide whether the back-to-today button shows.
     */
    var todayDate: String = ""
    var filterDialog:EconomicFilterDialog?=null
    var filterObj: EconomicFilterObj?=null
    var viewModel: MeViewModel? = null
    /**
     * Keeps the last onFragmentVisible value so that initViews can refresh the child at once when
     * the view is built while already visible.
     */
    private var isFragmentVisible = false


    override fun onClick(v: View?) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ForumEconomicsLayoutBinding.inflate(layoutInflater, container, false)
        // A saved filter wins. Otherwise the default, economicType "1" with levels "1,2,3", is
        // used and the filter icon stays as laid out, because updateFilterIcon runs only for a
        // saved filter.
        if(AppSettings.getInstance().getEconomicCalendaFilterObj()==null){
            //没有默认显示high
            filterObj=EconomicFilterObj()
            filterObj?.setEconomicType("1")
            filterObj?.important="1,2,3"
        }else{
            //直接存入的值
            filterObj=AppSettings.getInstance().getEconomicCalendaFilterObj()
            updateFilterIcon()
        }
        return binding?.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Matches the registration in onViewCreated. Because it sits in onDestroy rather than
            // onDestroyView, events delivered between the two find binding null.
            EventBus.getDefault().unregister(this)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no views are held after the view is destroyed, which is why every
        // later access goes through binding?.
        binding=null
    }

    /**
     * Moves the calendar to the day after selectedDate. SimpleDateFormat.parse throws the declared
     * ParseException while selectedDate is still empty. Calendar.add rolls over month and year
     * ends, and Calendar.MONTH is zero-based, hence the +1. For example, zero-based month 11 on
     * its last day becomes the next year, month 1, day 1.
     */
    @Throws(ParseException::class)
    fun onEventMainThread(event: SerializableBase) { //注意方法名
        LogUtil2.debug(TAG, "回传数据是=" + event)
        LogUtil2.debug(TAG, "selectData =" + selectedDate)




        //得到下一天的年月日
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val newData = sdf.parse(selectedDate)

        val ca = Calendar.getInstance()
        ca.time = newData
        ca.add(Calendar.DATE, 1)



        val year = ca[Calendar.YEAR]
        val month = ca[Calendar.MONTH] +1
        val day = ca[Calendar.DATE]
        LogUtil2.debug(TAG,"year="+year+"=month==day="+day)

        //设置选中日期为下一天
        binding?.ecCalendar?.jumpDate(year, month, day)


    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        LogUtil2.debug(TAG, "onFragmentVisible = " + isVisibleToUser)
        isFragmentVisible=isVisibleToUser
        // On each show, the guide bubble is re-checked against the per-user pref, the child list
        // is refreshed, and red-dot data is requested. Before initBind, viewModel is null and
        // those requests are skipped.
        if (isVisibleToUser) {

            //展示日历页面气泡icon
            if (StringUtils2.isNotEmpty(AppPrefs.getString("key_calender_economic_tips" + UserInfoDao.getCurrentUserId(), ""))) {
                binding?.llCalenderTopMsg?.visibility = View.GONE
            } else {
                binding?.llCalenderTopMsg?.visibility = View.VISIBLE
            }
            //默认刷新的tab是经济日历
            refreshEconomicFragment()
            viewModel?.loadStartupRedDot()
            viewModel?.refreshRedDot(java.lang.String.valueOf(ConfigHolder.getRedDotParam()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册事件
        try {
            // The isRegistered check keeps a recreated view from registering the same instance
            // twice, since registration lasts until onDestroy.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initViews()
        initBind()

        // Runs after initBind so that viewModel exists, repeating requests that an earlier
        // onFragmentVisible call had to skip.
        viewModel?.loadStartupRedDot()
        viewModel?.refreshRedDot(java.lang.String.valueOf(ConfigHolder.getRedDotParam()))

        //日历
        AnalyticsUtils.logEvent2(context,"show_calender_tab")
    }

    override fun getTitle(): String {
        // Prefers the name MissionTypeManager holds for type 4 and falls back to the string
        // resource when that name is null or empty.
        var title = MissionTypeManager.getInstance()
            .getNameByType(4)
        title = if (StringUtils2.isNotEmpty(title)) title!! else MyApplication.getInstance().attachedContext.getString(R.string.s27_174)
        return title
    }

    fun onEventMainThread(obj: RightIconEvent) {
        // Events can arrive after onDestroyView, so a null binding drops the update.
        if (binding != null) {
            val infoData: RechargeFloatEntry? = obj.rightIconData
            showDepositNewcomer(infoData)
        }
    }

    private fun showDepositNewcomer(infoData: RechargeFloatEntry?) {
        // The newcomer entry appears only for type "newComer" with a riskLimit other than "1".
        // Null data or any other type hides it.
        if (infoData == null || "newComer" != infoData.type) {
            binding?.rlHead?.layoutNewcomer?.visibility = View.GONE
            return
        }
        if ("1" == infoData.riskLimit) {
            //限制了
            binding?.rlHead?.layoutNewcomer?.visibility = View.GONE
        } else {
            binding?.rlHead?.layoutNewcomer?.visibility = View.VISIBLE
            AnalyticsUtils.logEvent2(
                binding?.rlHead?.layoutNewcomer?.context,
                "newbenefit_icon_show"
            )
            GlideLoader.getInstance().setPlaceholderImage(R.drawable.ic_s_t_newcomer).loadDefault(getContext(), infoData.topIcon, binding?.rlHead?.imgNewcomer)
           // The amount label shows only when topAmt has content, and it is formatted with the
           // currency symbol.
           if(StringUtils2.hasContent(infoData.topAmt)){
               binding?.rlHead?.tvRedNewcomer?.text= CurrencyUtil.formatAmountWithSymbol(requireContext(),infoData.topAmt)
               binding?.rlHead?.tvRedNewcomer?.visibility = View.VISIBLE
           }else{
               binding?.rlHead?.tvRedNewcomer?.visibility = View.GONE
           }
            // The listener is replaced on each event and captures that event's infoData, so a
            // click opens the linkUrl from the latest event.
            binding?.rlHead?.layoutNewcomer?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    AnalyticsUtils.logEvent2(
                        binding?.rlHead?.layoutNewcomer?.context,
                        "newbenefit_icon_click"
                    )
                    SchemeRouter.openScheme(v.context, infoData.linkUrl)
                }
            })
        }
    }


    private fun initViews() {
        // Pads the root by the status bar height, but only when hosted in a BaseActivity.
        if (binding?.layoutRoot != null && activity is BaseActivity) {
            val statusBarHeight = (activity as BaseActivity?)!!.statusBarHeight
            binding?.layoutRoot?.setPadding(0, statusBarHeight, 0, 0)
        }
        setupTopActions()

        //日历组
        addEconomicFragment()
        // 如果当前页面正在展示，立即刷新经济日历
        if (isFragmentVisible) {
            // Covers onFragmentVisible(true) arriving before the child existed, when
            // refreshEconomicFragment found nothing to refresh.
            refreshEconomicFragment()
        }
        todayDate = LocalDate.now().toString("yyyy-MM-dd")
        binding?.ecCalendar?.setCheckMode(CheckMode.SINGLE_DEFAULT_UNCHECKED)
        binding?.ecCalendar?.setDateInterval("2021-03-01", "2099-12-31")

        // Deferred with post so that toToday runs after the calendar has been laid out.
        binding?.ecCalendar?.post { jumpCalendarToToday() }

        binding?.tvPackUp?.setOnClickListener {
            // Reads the widget's own state: week view expands to month, and any other state
            // collapses to week.
            if (binding?.ecCalendar?.getCalendarState() == CalendarMode.WEEK) {
                openCalendar()
            } else {
                closeCalendar()
            }
        }
        binding?.llPackUp?.setPickUpGestureListener(object : PickUpGestureListener {
            override fun onOpen() {
                openCalendar()
            }

            override fun onClose() {
                closeCalendar()
            }
        })

        //返回当天
        binding?.tvToDay?.setOnClickListener {
            binding?.ecCalendar?.toToday()
            AnalyticsUtils.logEvent2(context,"return_today_calendar_group")
        }

        // Starts hidden; the calendar change listener decides its visibility from then on.
        binding?.tvToDay?.visibility = View.INVISIBLE

        binding?.ecCalendar?.setOnCalendarChangedListener { baseCalendar, year, month, localDate, mode ->


            if (!isAdded || isDetached) return@setOnCalendarChangedListener
            binding?.tvDayDateYear?.text=year.toString()
            // Pads the month to two digits, so 3 becomes "03".
            val monthString =  month.toString().padStart(2, '0')
            binding?.tvDayDateMonth?.text= monthString
            // With no day selected, the back-to-today button is offered while selectedDate and the
            // loaded data stay unchanged.
            if (localDate == null) {
                binding?.tvToDay?.visibility = View.VISIBLE
            }
            localDate?.let {

                val dateStr = it.toString("yyyy-MM-dd")

               // Updating selectedDate before loading means later filter changes, ErrorEvent
               // reloads and the next-day event all start from this day.
               selectedDate=dateStr

                filterObj?.let { f -> loadEconomicData(dateStr, f, null) }
                // Both strings use yyyy-MM-dd, so plain equality tells whether today is selected.
                if(selectedDate==todayDate){
                    binding?.tvToDay?.visibility=View.INVISIBLE
                }else{
                    binding?.tvToDay?.visibility=View.VISIBLE
                }
            }
        }

        binding?.ecCalendar?.setOnCalendarStateChangedListener { calendarState ->
            LogUtil2.debug(TAG, "日历选择 ：日历展开折叠切换：$calendarState")

            // The arrow turns 180 degrees in week view and 0 in month view, the same angles
            // openCalendar and closeCalendar set.
            if (binding?.ecCalendar?.getCalendarState() == CalendarMode.WEEK) {
                binding?.tvPackUp?.rotation = 180f
            } else {
                binding?.tvPackUp?.rotation = 0f
            }
        }

binding?.flFilter?.setOnClickListener(object : View.OnClickListener{
    override fun onClick(v: View?) {
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v)
        // A tap while the dialog is already visible is ignored, so a second dialog is never
        // stacked.
        if(filterDialog!=null){
            val b = filterDialog?.isVisible == true
            if(b){
                return
            }
        }
        AnalyticsUtils.logEvent2(context,"click_filter_calender_tab")
        //点击过引导背景

        binding?.llCalenderTopMsg?.visibility = View.GONE
        // Opening the filter counts as having seen the guide: the bubble is hidden and the
        // per-user key is written so it stays hidden.
        AppPrefs.put("key_calender_economic_tips" + UserInfoDao.getCurrentUserId(), "llCalenderTopMsg")

        filterDialog=EconomicFilterDialog.create(true,true, Gravity.BOTTOM)
        val bundle =Bundle()
        // The Gson round trip gives the dialog a separate object, so its edits reach filterObj
        // only through onFilterChanged.
        bundle.putSerializable("economicFilterObj",  JsonUtils2.fromJson(Gson().toJson(filterObj), EconomicFilterObj::class.java) as EconomicFilterObj?)
        filterDialog?.arguments=bundle
        filterDialog?.callback = object :EconomicFilterListener{
            // A null obj clears filterObj; updateFilterIcon then returns early and no load is
            // forwarded. Otherwise the filter is saved to AppSettings, the badge is recomputed and
            // the child reloads for selectedDate.
            override fun onFilterChanged(obj: EconomicFilterObj?) {
                filterObj=obj
                AppSettings.getInstance().setEconomicCalendaFilterObj(filterObj)
                LogUtil2.debug(TAG,"onCallBack economicFilterObj="+Gson().toJson(filterObj))

                //更新icon上选中个数
                updateFilterIcon()

                //刷新list
                filterObj?.let { loadEconomicData(selectedDate, it,null) }
            }
        }

        filterDialog?.show(childFragmentManager,"economicFilterBinding")
    }

})

        //气泡引导
        if (StringUtils2.isNotEmpty(AppPrefs.getString("key_calender_economic_tips" + UserInfoDao.getCurrentUserId(), ""))) {
            // The bubble stays hidden once the per-user key holds any non-empty value, and the
            // show event is logged only when the bubble appears.
            binding?.llCalenderTopMsg?.visibility = View.GONE
        } else {
            binding?.llCalenderTopMsg?.visibility = View.VISIBLE
            AnalyticsUtils.logEvent2(context,"show_filter_calendar_bubble")

        }

        // Close, bubble and title taps each hide the bubble and write the same key, but only
        // bubble and title taps log analytics.
        binding?.llCalenderTopMsg?.setMsgTipCallback(object : MsgTipBubbleLayout.MsgTipCallback {
            override fun onMoreClick(view: View?) {}

            override fun onCloseClick(view: View?) {
                binding?.llCalenderTopMsg?.visibility = View.GONE
                AppPrefs.put("key_calender_economic_tips" + UserInfoDao.getCurrentUserId(), "llCalenderTopMsg")
            }


            override fun onBubbleClick(view: View?) {
                binding?.llCalenderTopMsg?.visibility = View.GONE
                AppPrefs.put("key_calender_economic_tips" + UserInfoDao.getCurrentUserId(), "llCalenderTopMsg")
                AnalyticsUtils.logEvent2(context,"click_filter_calendar_gudie_bubble")

            }


            override fun onTitleClick(view: View?) {
                binding?.llCalenderTopMsg?.visibility = View.GONE
                AppPrefs.put("key_calender_economic_tips" + UserInfoDao.getCurrentUserId(), "llCalenderTopMsg")
                AnalyticsUtils.logEvent2(context,"click_filter_calendar_gudie_bubble")

            }

        })
    }

    fun reloadEconomics() {
        // Bails out when the fragment is not attached, and the safe cast turns a missing child
        // into a no-op.
        if (!isAdded || isDetached || activity == null) return
        val economic =
            childFragmentManager.findFragmentByTag(fragmentTag) as? EconomicsFrag
        economic?.loadEconomicData()

    }
    private fun setupTopActions() {
        binding?.rlHead?.tvTopTitle?.setText(
            resources.getString(R.string.s27_175)
        )
        // Task center and message center both require login. A logged-out user is sent to login
        // after a register-source value specific to the tapped button is stored.
        binding?.rlHead?.layoutTaskCenter?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(context,"click_task_calender_tab")
            if (!TradeHelper.isLoggedIn(activity)) {
                SpUtils.putString(activity, "key_register_source", "order_gift_register")
                LoginNavigator.navigateToLogin(context)
            } else {
                SchemeRouter.openScheme(activity, "localTaskCenter")
            }
        }
        binding?.rlHead?.btnMsgCenter?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(context,"click_notification_calender_tab")
            if (!TradeHelper.isLoggedIn(activity)) {
                SpUtils.putString(activity, "key_register_source", "market_message_register")
                LoginNavigator.navigateToLogin(context)
            } else {
                NoticeCenterAct.start(v.context)
            }
        }
    }

    private fun addEconomicFragment() {
        LogUtil2.debug(TAG,"日历查询： 是否再次添加了新的日历 ");
        // The lambda builds the child, and the tag given here is what the later refresh and load
        // lookups search for.
        FragmentHelper.addFragment(
            childFragmentManager,
            R.id.fl_economic,
            fragmentTag
        ) {
            createEconomicsFragment()
        }
    }

    private fun createEconomicsFragment(): BaseFragment {
        val economicFragment = EconomicsFrag.newInstance()

        return economicFragment
    }

    private fun jumpCalendarToToday() {
        binding?.ecCalendar?.toToday()
    }
    fun openCalendar() {
        // Expands to month view and logs the event; closeCalendar does the reverse without
        // logging.
        binding?.ecCalendar?.toMonth()
        binding?.tvPackUp?.rotation = 0f

        AnalyticsUtils.logEvent2(context,"open_calendar_group")
    }

    fun closeCalendar() {
        binding?.ecCalendar?.toWeek()
        binding?.tvPackUp?.rotation = 180f
    }

    /**
     * 刷新经济日历子页面
     */
    private fun refreshEconomicFragment() {
        // Uses the same attachment guard as reloadEconomics before asking the child to refresh.
        if (!isAdded || isDetached || activity == null) return
        val economic =
            childFragmentManager.findFragmentByTag(fragmentTag) as? EconomicsFrag
        economic?.refreshOnResume()
    }
    /**
     * Passes callback through to the child's setQueryFilter untouched; each caller in this class
     * passes null.
     */
    fun loadEconomicData(date:String,filterObj:EconomicFilterObj,callback:Handler.Callback?){
        if (!isAdded || isDetached || activity == null) return
        val economic =
            childFragmentManager.findFragmentByTag(fragmentTag) as? EconomicsFrag
        economic?.setQueryFilter(date,filterObj,callback)
    }

    override fun onText(s: String?) {
    }

    private fun initBind() {
        // ViewModelProviders.of(this) scopes MeViewModel to the fragment, while the observers use
        // the view lifecycle, so they stop with the view and are added again for a new view.
        viewModel = ViewModelProviders.of(this).get(MeViewModel::class.java)
        viewModel?.let { vm ->
            vm.socialAccountResult?.observe(
                getViewLifecycleOwner(),
                Observer<HttpResponse<String>> { p ->
                    applyTipResult(p)
                })
        }
        viewModel?.let { vm ->
            vm.moduleRedDot?.observe(
                getViewLifecycleOwner(),
                Observer<HttpResponse<MainMergeModuleRedDot>> { p ->
                    applyBadgeResult(p)
                })
        }
    }
    private fun applyTipResult(p: HttpResponse<String>) {
        // The header reward label shows only on success, while logged in and with non-empty data,
        // formatted with the currency symbol. Every other case hides it.
        if (p.isSuccess()) {
            if (!TradeHelper.isLoggedIn(context)) {
                binding?.rlHead?.tvRedNew?.visibility = View.GONE
                return
            }
            val value = p.getData() as String?
            if (StringUtils2.hasContent(value)) {
                binding?.rlHead?.tvRedNew?.visibility = View.VISIBLE
                binding?.rlHead?.tvRedNew?.text = CurrencyUtil.formatAmountWithSymbol(requireContext(),value ?: "")
            } else {
                binding?.rlHead?.tvRedNew?.text = ""
                binding?.rlHead?.tvRedNew?.visibility = View.GONE
            }
        } else {
            binding?.rlHead?.tvRedNew?.visibility = View.GONE
        }
    }

    private fun applyBadgeResult(p: HttpResponse<MainMergeModuleRedDot>) {
        // The message-center dot shows only for a successful response with data whose totalCount
        // is above zero. Otherwise it is hidden.
        if (p.isSuccess() && p.getData() != null) {
            val obj: MainMergeModuleRedDot = p.getData() as MainMergeModuleRedDot
            val num: UnreadCounts? = obj.getMessageCenterCountValue()
            if(binding?.rlHead?.rdMainToprightMsgcenter != null) {
                if (num != null && num.totalCount > 0) {
                    binding?.rlHead?.rdMainToprightMsgcenter?.visibility = View.VISIBLE
                } else {
                    binding?.rlHead?.rdMainToprightMsgcenter?.visibility = View.GONE
                }
            }
        } else {
            binding?.rlHead?.rdMainToprightMsgcenter?.visibility = View.GONE
        }
    }

    /**
     * 控制日历顶部提示 View 的显隐
     * 显示逻辑：visible=true 且未点击过，才显示
     */
    fun setFilterTipVisible(visible: Boolean) {
        if (visible) {
            // shown is true only while the per-user key is empty, the same test initViews and
            // onFragmentVisible apply.
            val shown = !StringUtils2.isNotEmpty(
                AppPrefs.getString(
                    "key_calender_economic_tips" + UserInfoDao.getCurrentUserId(), ""
                )
            )
            binding?.llCalenderTopMsg?.visibility = if (shown) View.VISIBLE else View.GONE
        } else {
            binding?.llCalenderTopMsg?.visibility = View.GONE
        }
    }

    private fun updateFilterIcon(){
        // Counts active filter parts: one for economicType "1" or "2", plus one per
        // comma-separated importance entry. The default ("1", "1,2,3") gives 1 + 3 = 4. The count
        // and coloured icon appear only when the count is above zero and isReset() is false;
        // otherwise the gray icon is shown.
        val tempFilterObj = filterObj ?: return

        var filterValue: Int = 0

        val b =
            tempFilterObj.economicType == "1" || tempFilterObj.economicType == "2"
        if (b) {
            filterValue++
        }
        if (StringUtils2.isNotEmpty(tempFilterObj.important)) {
            val list: List<String> = ArrayList()
            for (str in tempFilterObj.important.split(",")) {
                filterValue++
            }
        }

        if (filterValue > 0&&!tempFilterObj.isReset()) {
            binding?.tvCheckCount?.text=(filterValue.toString())
            binding?.tvCheckCount?.visibility=View.VISIBLE
            binding?.ivFilter?.setImageResource(R.drawable.group_ic_filter)
        } else {
            binding?.tvCheckCount?.visibility=View.GONE
            binding?.ivFilter?.setImageResource(R.drawable.group_ic_filter_gray)
        }
    }

    fun onEventMainThread(obj: ErrorEvent) {
        // Resets filterObj to type "1" with levels "1,2,3", hides the count, shows the gray icon
        // and reloads the child for selectedDate. The reset object is not passed to AppSettings
        // here.
        if (!isAdded || isDetached || activity == null) return
        // 重置filter
                filterObj=EconomicFilterObj()
                filterObj?.setEconomicType("1")
                filterObj?.important="1,2,3"
                binding?.tvCheckCount?.visibility=View.GONE
                binding?.ivFilter?.setImageResource(R.drawable.group_ic_filter_gray)
                // 刷新数据
                filterObj?.let { loadEconomicData(selectedDate, it, null) }
    }

    fun onNewArguments(bundle: Bundle?) {
        if (isAdded && !isDetached) {
        }
    }
}
