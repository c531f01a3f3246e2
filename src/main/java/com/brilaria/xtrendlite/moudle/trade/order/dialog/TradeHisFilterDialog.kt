/*
 * Shows a dialog where the user narrows the trade history by a market search text, a start and an
 * end date, and checkboxes for order type, direction and payment. All state lives in the filters
 * list of ConfigItem, which is taken from the "list" argument or built by addDefaultFilters, and
 * onViewCreated redraws the controls from it before any listener is attached. Each control then
 * writes back into that list: text values go into name, matched by type, and checkbox states go
 * into isCheck, matched by code. The confirm button hands that same list to listener. The date
 * pickers are rebuilt on each tap, with pickTarget set first, and each bounds its range by the
 * other stored date.
 */
package com.brilaria.xtrendlite.moudle.trade.order.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.binding.TradeHisFilterBinding
import app.prefs.LogUtil2
import com.common.lib.language.AppTextView
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.utilcode.util.TimeUtils
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.picker.wheelPicker.picker.WheelDatePicker2
import model.ConfigItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 交易历史-搜索对话框
 */
class TradeHisFilterDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null-safe call
     * and a handler that runs after the view is gone leaves the UI alone.
     */
    var binding: TradeHisFilterBinding? = null
    /**
     * Rebuilt on each tap of the end time layout by setupEndTimePicker, so its range follows the
     * start date stored at that moment.
     */
    var endPicker: WheelDatePicker2? = null
    var startPicker: WheelDatePicker2? = null
    /**
     * 0 while the start date is being picked and 1 while the end date is. The layout click
     * handlers set it before the picker is built, and both date-picked callbacks read it to choose
     * which bound they write.
     */
    var pickTarget = 0
    /**
     * Created in onCreateView, launched by a tap on the market search text, and answered in
     * onSearchResult.
     */
    var searchLauncher: ActivityResultLauncher<Intent>? =
        null  //注册搜索键值，通过此返回搜索的 searchResult的code

    var startTimeSelected = false
    var endTimeSelected = false

    /**
     * Receives the whole filters list when the confirm button is pressed. Closing, tapping outside
     * and resetting send nothing.
     */
    var listener: OnOrdersLoadedListener? = null

    private val tag = "TradeHisFilterDialog"
    /**
     * Holds all of the dialog's state. Types 4, 5 and 6 keep their text in name, which is null or
     * empty when unset. Types 1 to 3 keep their checkbox state in isCheck, keyed by code. The
     * listener receives this same list object with all edits applied.
     */
    var filters: MutableList<ConfigItem> = ArrayList()
    var startTimestamp: Long? = 0L
    var endTimestamp: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are present they must hold a serialized list under "list". That list
        // replaces the empty default so that onViewCreated can restore an earlier selection.
        if (arguments != null) {
            filters = arguments?.getSerializable("list") as MutableList<ConfigItem>
            LogUtil2.error(tag, "打印一下= +" + filters.size)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TradeHisFilterBinding.inflate(inflater, container, false)
        activity?.let { AnalyticsUtils.onEvent(it, "show_trade_history_layer") }
        // Registering here runs before the fragment is started, which the Activity Result API
        // requires. Results are routed to onSearchResult.
        searchLauncher  =
            registerForActivityResult<Intent, ActivityResult>(
                ActivityResultContracts.StartActivityForResult()
            ) { result -> onSearchResult(result) }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected while the fragment object
        // lives on. Later null-safe accesses then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 表示是默认状态
        if(ListUtils.isEmpty(filters))
        {
            // An empty list means no earlier state was passed in. The ten defaults are built, and
            // the labels keep the placeholders from the layout.
            addDefaultFilters()
        }
        else{
            // Otherwise the view is restored from the list: text filters refill their labels, and
            // every other filter checks or unchecks the CheckBox found by its viewId. count
            // tallies only checked boxes; dates and search text do not add to it here.
            var count = 0
            for (filter in filters) {
                when (filter.type) {
                    4 -> {
                        // 确保这里处理的是 type 等于 表示搜索内容
                        if (filter.name != null) {
                            binding?.marketSearchText?.text = filter.name
                            binding?.marketSearchText?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                            binding?.clearIcon?.visibility = View.VISIBLE
                        }
                    }

                    5 -> {
                        // 确保这里处理的是 type 等于 表示开始时间
                        if (filter.name != null) {
                            binding?.startTimeText?.text = filter.name
                            binding?.startTimeText?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                            binding?.clearStartIcon?.visibility = View.VISIBLE
                            setTimeLabelAlignment(binding?.startTimeText, true)
                        }
                    }

                    6 -> {
                        // 确保这里处理的是 type 等于 表示结束时间
                        if (filter.name != null) {
                            binding?.endTimeText?.text = filter.name
                            binding?.endTimeText?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                            binding?.clearEndIcon?.visibility = View.VISIBLE
                            setTimeLabelAlignment(binding?.endTimeText, true)
                        }
                    }

                    else -> {
                        // Every filter outside types 4 to 6 must carry the id of a CheckBox in
                        // this layout, because this lookup is typed non-null. Setting isChecked
                        // here happens before bindClickListeners attaches the checked-change
                        // listeners, so it fires no listener and sends no analytics.
                        val checkBox: CheckBox = view.findViewById(filter.viewId)
                        checkBox.isChecked = filter.isCheck
                        if (filter.isCheck) {
                            count++
                        }
                    }
                }
            }
            // With at least one box checked, the confirm button gets the s7_25 label at once.
            // Otherwise it keeps the layout's label until the first change.
            if (count > 0) {
                binding?.dialogSecondButton?.text=resources.getString(R.string.s7_25)
            }
        }

        // Listeners are attached only after the restore above, so the checks set from the list are
        // not handled as user changes.
        initListener()
        initBind()
        bindClickListeners()
    }

    private fun addDefaultFilters() {
        // 初始化 filter 1: 市场搜索
        val filter1 = ConfigItem()
        // Text filters get only type and viewId here, and their name stays null until the user
        // sets a value. In this list the start filter (5) comes before the end filter (6), which
        // decides which date the tally in applyFilterValue counts first.
        filter1.type = 4
        filter1.viewId = R.id.tv_market_search
        filters.add(filter1)

        // 初始化filter 2
        val filter2 = ConfigItem()
        filter2.type = 5
        filter2.viewId = R.id.tv_start_time
        filters.add(filter2)

        // 初始化 filter 3
        val filter3 = ConfigItem()
        filter3.type = 6
        filter3.viewId = R.id.tv_end_time
        filters.add(filter3)

        // 初始化 filter 4: 市场订单
        val filter4 = ConfigItem()
        // Checkbox filters use code as the key that updateFilterChecked matches, and the listeners
        // in bindClickListeners pass the same constants. The tens digit of each code equals its
        // type: 11 to 13 for type 1, 21 and 22 for type 2, 31 and 32 for type 3. This dialog never
        // changes value or desc; they reach the listener as set here.
        filter4.type = 1
        filter4.code = 11
        filter4.viewId = R.id.rb_order_type_default
        filter4.value = "1"
        filter4.desc = resources.getString(R.string.s6_622)
        filters.add(filter4)

        // 初始化 filter 5: 限价订单
        val filter5 = ConfigItem()
        filter5.type = 1
        filter5.code = 12 // 界面创建时给定唯一定义
        filter5.viewId = R.id.rb_order_type_limit
        filter5.value = "2"
        filter5.desc = resources.getString(R.string.s6_623)
        filters.add(filter5)

        // 初始化 filter 6: 跟单订单
        val filter6 = ConfigItem()
        filter6.type = 1
        filter6.code = 13
        filter6.viewId = R.id.rb_order_type_copy
        filter6.value = "3"
        filter6.desc = resources.getString(R.string.s30_62)
        filters.add(filter6)

        // 初始化filter 7： 买多
        val filter7 = ConfigItem()
        filter7.type = 2
        filter7.code = 21 // 界面创建时给定唯一定义
        filter7.viewId = R.id.rb_order_direction_buy
        filter7.value = "2"
        filter7.desc = resources.getString(R.string.s6_68)
        filters.add(filter7)

        // 初始化filter 8：卖出
        val filter8 = ConfigItem()
        filter8.type = 2
        filter8.code = 22 // 界面创建时给定唯一定义
        filter8.viewId = R.id.rb_order_direction_sell
        filter8.value = "1"
        filter8.desc = resources.getString(R.string.s6_69)
        filters.add(filter8)

        // 初始化filter 9:信用仓
        val filter9 = ConfigItem()
        filter9.type = 3
        filter9.code = 31 // 界面创建时给定唯一定义
        filter9.viewId = R.id.rb_order_pay_credit
        filter9.value = "1"
        filter9.desc = resources.getString(R.string.s6_313)
        filters.add(filter9)

        // 初始化filter 10:可提仓
        val filter10 = ConfigItem()
        filter10.type = 3
        filter10.code = 32 // 界面创建时给定唯一定义
        filter10.viewId = R.id.rb_order_pay_cash
        filter10.value = "0"
        filter10.desc = resources.getString(R.string.s6_626)
        filters.add(filter10)
    }

    /**
     * 初始化结束日期选择器
     */
    private fun setupEndTimePicker() {
        // A new picker is built on every tap so its range follows the current start date. The
        // three empty strings blank the unit labels.
        endPicker = WheelDatePicker2(activity)
        endPicker?.setLabel(
            "",
            "",
            ""
        )

        // 获取当前日期
        val nowDate = Date()
        val currentYear = nowDate.year
        val currentMouth = nowDate.month

        // Without a start date, the end can be any day up to today and today is preselected. With
        // one, the range starts at the start date and ends at the earlier of today and afterDate.
        // The selected item is always that range end.
        val filter = findValidFilter(5)
        if (filter == null) {
            val currentDate = Date()
            val currentYear = currentDate.year + 1900
            val currentMonth = currentDate.month + 1
            endPicker?.setRangeEnd(currentYear, currentMonth, currentDate.date)
            endPicker?.setSelectedItem(currentYear, currentMonth, currentDate.date)
        } else {
            val times = filter.name
            // Stored names must parse with the pattern chosen here by DateUtils.isYearFirst,
            // because TimeUtils.getDate reads the start date string with it.
            val dateFormat = if (DateUtils.isYearFirst(context)) {
                DateUtils.FORMAT_YMD
            } else {
                DateUtils.FORMAT_DMY
            }

            val date = TimeUtils.getDate(
                times,
                dateFormat,
                0L,
                86400000
            )

            val startYear = date.year
            val startMonth = date.month
            // Today is formatted and then parsed back with the same pattern, which drops the time
            // of day. That lets date1 compare equal to a start date picked today.
            val currentDate =
                DateUtils.formatDate(requireActivity(), Date().time)
            val date1 = TimeUtils.getDate(
                currentDate,
                dateFormat,
                0L,
                86400000
            )

            val endYear = date1.year
            val endMonth = date1.month
            // Java's Date keeps years since 1900 and zero-based months, so +1900 and +1 turn the
            // start date into picker units. startYear, startMonth, endYear and endMonth stay raw
            // because they are only compared with each other.
            val nextYear = date.year + 1900
            val nextMonth = date.month + 1
            val currentDay = date.date

            // The same start string is read again with a span of 180 and a unit of 86400000 ms,
            // one day. The result is the upper limit offered when today lies beyond it.
            val afterDate = TimeUtils.getDate(
                times,
                dateFormat,
                180L,
                86400000
            )
            val nowcurrentYear = afterDate.year + 1900
            val nowcurrentmonth = afterDate.month + 1
            val nowcurrentDay = afterDate.date
            // Worked cases. A start of today gives start..today. A start 10 days ago in the same
            // month reaches the last else and gives start..today. A start two months ago, with
            // afterDate after today, takes the inner if and gives start..today. A start 200 days
            // ago, with afterDate before today, takes the inner else and gives start..afterDate.
            if (date1.compareTo(date) == 0) {
                LogUtil2.error(tag, "nowDate.compareTo(currentDate) == 0")
                endPicker?.setRangeStart(nextYear, nextMonth, currentDay)
                endPicker?.setRangeEnd(nextYear, nextMonth, date1.date)
                endPicker?.setSelectedItem(nextYear, nextMonth, date1.date)
            } else if (afterDate.compareTo(date1) < 0 || (endYear != startYear || endMonth != startMonth)) {
                if (afterDate.compareTo(date1) > 0) {
                    val currentYear = Date().year + 1900
                    val currentMonth = Date().month + 1
                    val dt = Date()
                    endPicker?.setRangeStart(nextYear, nextMonth, currentDay)
                    endPicker?.setRangeEnd(currentYear, currentMonth, dt.date)
                    endPicker?.setSelectedItem(currentYear, currentMonth, dt.date)
                    LogUtil2.error(tag, "date.compareTo(nowDate) > 0")
                } else {
                    endPicker?.setRangeStart(nextYear, nextMonth, currentDay)
                    endPicker?.setRangeEnd(nowcurrentYear, nowcurrentmonth, nowcurrentDay)
                    endPicker?.setSelectedItem(nowcurrentYear, nowcurrentmonth, nowcurrentDay)
                    LogUtil2.error(tag, "else 逻辑 !!!!")
                }
            } else {
                LogUtil2.error(tag, "nowDate.compareTo(currentDate) == 0")
                endPicker?.setRangeStart(nextYear, nextMonth, currentDay)
                endPicker?.setRangeEnd(nextYear, nextMonth, date1.date)
                endPicker?.setSelectedItem(nextYear, nextMonth, date1.date)
            }
        }
        // Which bound a pick writes is decided inside onEndDatePicked by pickTarget, not by which
        // picker fired.
        endPicker?.setOnDatePickListener { year, month, day ->
            this.onEndDatePicked(
                year,
                month,
                day
            )
        }
    }

    /**
     * 结束日期确定事件
     */
    private fun onEndDatePicked(year: String, month: String, day: String) {
        // The picker reports year, month and day as strings. They are joined in the order the
        // pattern expects so that parse succeeds: Y, M and D become "Y-M-D" when the year comes
        // first and "D-M-Y" otherwise.
        val selectedDateStr =
            StringBuilder().append(year).append("-").append(month).append("-").append(day)
                .toString()

        val dateFormat: SimpleDateFormat
        val finalSelectedDateStr: String
        if (DateUtils.isYearFirst(context)) {
            dateFormat = SimpleDateFormat(DateUtils.FORMAT_YMD, Locale.getDefault())
            finalSelectedDateStr = selectedDateStr
        } else {
            dateFormat = SimpleDateFormat(DateUtils.FORMAT_DMY, Locale.getDefault())
            finalSelectedDateStr = StringBuilder().append(day).append("-").append(month).append("-")
                .append(year).toString()
        }

        // The parsed day is checked against the other stored bound before anything is written to
        // the label or the filters.
        val selectedDate = dateFormat.parse(finalSelectedDateStr)
        // 开始时间
        if (pickTarget == 0) {
            // For the start bound, a day after the stored end date is refused: the s6_631 toast
            // shows and neither the label nor the filter changes. An equal day passes, because
            // after is strict.
            val filter = findValidFilter(6)
            if (filter != null) {
                if (selectedDate.after(dateFormat.parse(filter.name))) {
                    DialogUtils.showToast(activity, resources.getString(R.string.s6_631))
                    return
                }
            }

            // The label gets the DateUtils.formatDate text of the chosen day. applyFilterValue
            // stores that same text, not the picker strings, in the type 5 filter, which keeps
            // later parsing on one format.
            if (binding != null) {
                val text = binding!!.startTimeText
                if (text != null) {
                    text.text = DateUtils.formatDate(
                        activity,
                        selectedDate.time
                    )
                    binding?.clearStartIcon?.visibility = View.VISIBLE
                    binding?.startTimeText?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                    applyFilterValue(5, text.text.toString())
                    setTimeLabelAlignment(text, true)
                }
            }
        } else if (pickTarget == 1) {
            // For the end bound, a stored start later than the chosen day is refused the same way.
            // A start equal to the chosen day is accepted.
            val filter = findValidFilter(5)
            if (filter != null) {
                if (dateFormat.parse(filter.name).after(selectedDate)) {
                    DialogUtils.showToast(activity, resources.getString(R.string.s6_631))
                    return
                }
            }
            if(binding != null)
            {
                val text = binding!!.endTimeText
                if(text !=null)
                {
                    text.text = DateUtils.formatDate(activity,selectedDate.time)
                    binding?.endTimeText?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                    binding?.clearEndIcon?.visibility = View.VISIBLE
                    applyFilterValue(6, text.text.toString())
                    setTimeLabelAlignment(text, true)
                }

            }

        }

    }
    /**
     * 辅助方法：根据类型查找有效的过滤器
     */
    private fun findValidFilter(type: Int): ConfigItem? {
        // Returns the first filter of the type whose name StringUtils2 reports as non-empty, or
        // null when none is. Callers treat null as an open bound.
        for (filter in filters) {
            if (filter.type == type && StringUtils2.isNotEmpty(filter.name)) {
                return filter
            }
        }
        return null
    }


    private fun applyFilterValue(type: Int, content: String?) {
        // Every filter of the given type gets content, so passing null clears the value. In the
        // default list each of types 4, 5 and 6 appears once.
        filters.forEach { filter ->
            if (type == filter.type) {
                filter.name = content
            }
        }

        // The tally counts the search text, at most one date, and each checked box. For example,
        // search set, both dates set and one box checked gives 3: the start date sets
        // timeProcessed, so the end filter falls to the else branch, where only its isCheck is
        // read.
        var count = 0
        var timeProcessed = false  // 标记是否已经处理了时间条件

        filters.forEach { filter ->
            when {
                filter.type == 4 -> {
                    if (StringUtils2.isNotEmpty(filter.name)) {
                        count++
                    }
                }

                filter.type == 5 && !timeProcessed -> {
                    if (StringUtils2.isNotEmpty(filter.name)) {
                        count++
                        timeProcessed = true
                    }
                }

                filter.type == 6 && !timeProcessed -> {
                    if (StringUtils2.isNotEmpty(filter.name)) {
                        count++
                        timeProcessed = true
                    }
                }
                // 后续执行 type 1-3
                else -> {
                    if (filter.isCheck) {
                        count++
                    }
                }
            }
        }
        LogUtil2.error(tag, "当前选中了${count}")

        // The count feeds only the log line above. The confirm label is set to s7_25 on every
        // call, whatever the count.
        binding?.dialogSecondButton?.text =resources.getString(R.string.s7_25)
    }

    /**
     * 初始化开始日期选择器
     */
    private fun setupStartTimePicker() {
        // As in setupEndTimePicker, a fresh picker is built per tap so that it reflects the
        // current end date.
        startPicker = WheelDatePicker2(activity)
        startPicker?.setLabel(
            "",
            "",
            ""
        )

        // With no end date, the start can be any day up to today and today is preselected. With
        // one, the range runs from the date TimeUtils.getDate gives for the end string with a span
        // of -180 days up to the end date, and the end date is preselected.
        val filter = findValidFilter(6)
        if (filter == null) {
            val currentDate = Date()
            val currentYear = currentDate.year + 1900
            val currentMonth = currentDate.month + 1
            startPicker?.setRangeEnd(currentYear, currentMonth, currentDate.date)
            startPicker?.setSelectedItem(currentYear, currentMonth, currentDate.date)
        } else {
            val times = filter.name
            val dateFormat = if (DateUtils.isYearFirst(
                    context
                )
            ) DateUtils.FORMAT_YMD else DateUtils.FORMAT_DMY
            val date = TimeUtils.getDate(
                times,
                dateFormat,
                0L,
                86400000
            )

            // x and y are the end date's year and month, converted from Date's 1900-based year and
            // zero-based month into picker units.
            val x = date.year + 1900
            val y = date.month + 1
            val afterDate = TimeUtils.getDate(
                times,
                dateFormat,
                -180L,
                86400000
            )
            val mYear = afterDate.year + 1900
            val mMonth = afterDate.month + 1
            val mDay = afterDate.date
            startPicker?.setRangeStart(mYear, mMonth, mDay)
            startPicker?.setRangeEnd(x, y, date.date)
            startPicker?.setSelectedItem(x, y, date.date)
        }
        startPicker?.setOnDatePickListener { year, month, day ->
            this.onStartDatePicked(
                year,
                month,
                day
            )
        }
    }

    /**
     * 开始日期确定事件
     */
    private fun onStartDatePicked(year: String, month: String, day: String) {
        // The conversion matches onEndDatePicked: the picker strings are joined in the pattern's
        // order before parsing.
        val selectedDateStr =
            StringBuilder().append(year).append("-").append(month).append("-").append(day)
                .toString()

        val dateFormat: SimpleDateFormat
        val finalSelectedDateStr: String
        if (DateUtils.isYearFirst(context)) {
            dateFormat = SimpleDateFormat(DateUtils.FORMAT_YMD, Locale.getDefault())
            finalSelectedDateStr = selectedDateStr
        } else {
            dateFormat = SimpleDateFormat(DateUtils.FORMAT_DMY, Locale.getDefault())
            finalSelectedDateStr = StringBuilder().append(day).append("-").append(month).append("-")
                .append(year).toString()
        }

        // 从picker中获取实际的日期
        val selectedDate = dateFormat.parse(finalSelectedDateStr)

        // 开始时间结束时间比较
        if (pickTarget == 0) {
            // pickTarget 0 writes the start bound. A day after the stored end date shows the
            // s6_631 toast and returns without storing anything.
            val filter = findValidFilter(6)
            if (filter != null) {
                if (selectedDate.after(dateFormat.parse(filter.name))) {
                    DialogUtils.showToast(this.activity, resources.getString(R.string.s6_631))
                    return
                }
            }

            // binding and the label are both checked before writing, so a pick that arrives after
            // the view is destroyed changes nothing.
            binding?.let { binding ->
                binding.startTimeText?.let { startView ->
                    startView.text = DateUtils.formatDate(
                        this.activity,
                        selectedDate.time
                    )
                    binding.clearStartIcon.visibility = View.VISIBLE
                    binding.startTimeText.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                    startTimeSelected=true
                    applyFilterValue(5, startView.text.toString())
                    setTimeLabelAlignment(startView, true)
                }
            }

        } else if (pickTarget == 1) {
            val filter = findValidFilter(5)
            // Because && short-circuits, the stored start is parsed only when it exists. A start
            // later than the chosen day is refused.
            if (filter != null && dateFormat.parse(filter.name).after(selectedDate)) {
                DialogUtils.showToast(activity, resources.getString(R.string.s6_631))
                return
            }

            binding?.let { binding ->
                binding.endTimeText?.let { endView ->
                    endView.text = DateUtils.formatDate(activity,selectedDate.time)
                    binding.endTimeText.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                    binding.clearEndIcon.visibility = View.VISIBLE
                    binding.clearEndIcon.visibility = View.VISIBLE
                    applyFilterValue(6,  endView.text.toString())
                    endTimeSelected=true
                    setTimeLabelAlignment(endView, true)
                }
            }
        }
    }

    /**
     * 更新点击后点亮的checkbox
     */
    private fun updateFilterChecked(code: Int, checked: Boolean) {
        // Matches on code, the same constants the checked-change listeners in bindClickListeners
        // pass, so only the filter tied to the toggled box changes.
        filters.forEach { filter ->
            if (code == filter.code) {
                filter.isCheck = checked
            }
        }
        // Same tally as in applyFilterValue. It runs after the isCheck change, so the logged count
        // already includes that change.
        var count = 0
        var timeProcessed = false  // 标记是否已经处理了时间条件

        filters.forEach { filter ->
            when {
                filter.type == 4 -> {
                    if (StringUtils2.isNotEmpty(filter.name)) {
                        count++
                    }
                }

                filter.type == 5 && !timeProcessed -> {
                    if (StringUtils2.isNotEmpty(filter.name)) {
                        count++
                        timeProcessed = true
                    }
                }

                filter.type == 6 && !timeProcessed -> {
                    if (StringUtils2.isNotEmpty(filter.name)) {
                        count++
                        timeProcessed = true
                    }
                }
                // 后续执行 type 1-3
                else -> {
                    if (filter.isCheck) {
                        count++
                    }
                }
            }
        }
        LogUtil2.error(tag, "当前选中了${count}")
        binding?.dialogSecondButton?.text =resources.getString(R.string.s7_25)
    }

    private fun setTimeLabelAlignment(textView: AppTextView?, isLeftAligned: Boolean) {
        // The label's parent must be a RelativeLayout, because its layout params are cast to
        // RelativeLayout.LayoutParams below.
        if (textView == null) return

        if (isLeftAligned) {
            // 开始和结束时间有选值时左对齐
            val params = textView.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.CENTER_IN_PARENT)
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.marginStart = resources.getDimensionPixelOffset(R.dimen.margin_16dp)
            // Assigning layoutParams again requests a new layout, so the changed rules take
            // effect.
            textView.layoutParams = params
        } else {
            // 开始和结束时间没有选值时居中
            val params = textView.layoutParams as RelativeLayout.LayoutParams
            params.marginStart = resources.getDimensionPixelOffset(R.dimen.margin_0dp)
            params.removeRule(RelativeLayout.ALIGN_PARENT_START)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            textView.layoutParams = params
        }
    }


    private fun onSearchResult(result: ActivityResult) {
        // Only an OK result with a non-empty "searchResult" extra changes anything. A cancel or an
        // empty value keeps the earlier search text and filter.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && StringUtils2.isNotEmpty(data.getStringExtra("searchResult"))) {
                LogUtil2.error(tag, "data=" + data.getStringExtra("searchResult"))
                binding?.marketSearchText?.text = data.getStringExtra("searchResult")
                binding?.marketSearchText?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.clearIcon?.visibility = View.VISIBLE
                // The text is stored in the type 4 filter so that it reaches the listener on
                // confirm and counts in the tally.
                applyFilterValue(4, data.getStringExtra("searchResult"))
            }
        }
    }

    private fun bindClickListeners() {
        // Closing here does not call listener. Edits already made stay in the filters list but are
        // not reported.
        binding?.guideCloseIcon?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            if (activity != null) AnalyticsUtils.onEvent(
                activity as FragmentActivity,
                "click_close_trade_history_layer"
            )
            dismiss()
        }

        // Confirm passes the live filters list and then dismisses. With no listener set, it only
        // dismisses.
        binding?.dialogSecondButton?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            AnalyticsUtils.onEvent(activity, "click_confirm_btn_tarde")
            if (listener != null) {
                listener!!.onOrdersLoaded(filters)
            }
            dismiss()
        }

        binding?.dialogFirstButton?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            AnalyticsUtils.onEvent(activity, "click_reset_btn_tarde")
            resetFilters()
        }
        // 时间选择
        binding?.startTimeLayout?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            AnalyticsUtils.onEvent(activity, "click_start_time_layer")
            // pickTarget is set before the picker is built and shown, because the date-picked
            // callback reads it to choose which bound to write.
            pickTarget = 0
            setupStartTimePicker()
            startPicker?.show()
        }
        binding?.endTimeLayout?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            AnalyticsUtils.onEvent(activity, "click_end_time_layer")
            pickTarget = 1
            setupEndTimePicker()
            endPicker?.show()
        }

        binding?.clearStartIcon?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            binding?.clearStartIcon?.visibility =View.GONE
            binding?.startTimeText?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
            binding?.startTimeText?.text = resources.getString(R.string.s30_192)
            // Passing null clears the type 5 name, so findValidFilter(5) returns null and later
            // pickers and checks treat the start as open.
            applyFilterValue(5,null)
            setTimeLabelAlignment(binding?.startTimeText, false)
        }
        binding?.clearEndIcon?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            binding?.clearEndIcon?.visibility =View.GONE
            binding?.endTimeText?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
            binding?.endTimeText?.text = resources.getString(R.string.s6_620)
            // Clearing the end date likewise reopens the start picker's range to end at today.
            applyFilterValue(6,null)
            setTimeLabelAlignment(binding?.endTimeText, false)
        }

        binding?.marketSearchText?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            AnalyticsUtils.onEvent(activity, "click_search_trade_history_layer")
            val intent = Intent(activity, ProductSearchAct::class.java)
            intent.putExtra("searchFlag", true)
            // The launcher is null until onCreateView has run; its result comes back through
            // onSearchResult.
            searchLauncher?.launch(intent)
        }

        // 清除市场搜索
        binding?.clearIcon?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            binding?.clearIcon?.visibility = View.GONE
            binding?.marketSearchText?.text = resources.getString(R.string.s5_145)
            binding?.marketSearchText?.setTextColor(resources.getColor(R.color.color_9096BB_or_60656C))
            // Clearing sets the type 4 name to null, so the search text no longer counts and is
            // sent as null on confirm.
            applyFilterValue(4, null)
        }

        binding?.orderTypeDefaultBox?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackClick(button)
            AnalyticsUtils.onEvent(activity, "click_market_order_trade")
            LogUtil2.error(tag, "isChecked=$isChecked")
            // Code 11 must match filter4 in addDefaultFilters. A tap on the row below reaches this
            // listener through performClick.
            updateFilterChecked(11, isChecked)
        }

        binding?.orderTypeDefaultLayout?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // performClick toggles the CheckBox, so a tap anywhere in the row works like a tap on
            // the box.
            binding?.orderTypeDefaultBox?.performClick()
        }

        // 限价订单
        binding?.orderTypeLimitBox?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackClick(button)
            AnalyticsUtils.onEvent(activity, "click_limit_order_trade")
            LogUtil2.error(tag, "isChecked=$isChecked")
            updateFilterChecked(12, isChecked)
        }

        binding?.orderTypeLimitLayout?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            binding?.orderTypeLimitBox?.performClick()
        }

        binding?.orderTypeCopyBox?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackClick(button)
            AnalyticsUtils.onEvent(activity, "click_copy_order_trade")
            LogUtil2.error(tag, "isChecked=$isChecked")
            updateFilterChecked(13, isChecked)
        }

        binding?.orderTypeCopyLayout?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            binding?.orderTypeCopyBox?.performClick()
        }

        // Checked-change listeners also fire on programmatic changes. resetFilters relies on this
        // to clear filter.isCheck, and such a reset also logs these analytics events.
        binding?.orderDirectionBuyBox?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackClick(button)
            LogUtil2.error(tag, "isChecked=$isChecked")
            AnalyticsUtils.onEvent(activity, "click_buy_order_trade")
            updateFilterChecked(21, isChecked)
        }

        binding?.orderDirectionSellBox?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackClick(button)
            LogUtil2.error(tag, "isChecked=$isChecked")
            AnalyticsUtils.onEvent(activity, "click_sell_order_trade")
            updateFilterChecked(22, isChecked)
        }

        //信用仓
        binding?.orderPayCreditBox?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackClick(button)
            LogUtil2.error(tag, "isChecked=$isChecked")
            AnalyticsUtils.onEvent(activity, "click_credit_type_trade")
            updateFilterChecked(31, isChecked)
        }

        //可提仓
        binding?.orderPayCashBox?.setOnCheckedChangeListener { button, isChecked ->
            ClickTracker.trackClick(button)
            LogUtil2.error(tag, "isChecked=$isChecked")
            AnalyticsUtils.onEvent(activity, "click_available_type_trade")
            updateFilterChecked(32, isChecked)
        }
    }

    /**
     * 重置界面上的按钮和输入框
     */
    private fun resetFilters() {
        // A null name means the label already shows its placeholder, so that filter's label is
        // left alone.
        for (filter in filters) {
            if (filter.type == 4) {
                if (filter.name != null) {
                    binding?.marketSearchText?.text=getString(R.string.s5_145)
                    filter.name = null
                    binding?.marketSearchText?.setTextColor(resources.getColor(R.color.color_9096BB_or_60656C))
                    binding?.clearIcon?.visibility = View.GONE
                }
            } else if (filter.type == 5) {
                if (filter.name != null) {
                    binding?.startTimeText?.text=getString(R.string.s30_192)
                    filter.name = null
                    binding?.startTimeText?.setTextColor(resources.getColor(R.color.color_9096BB_or_60656C))
                    binding?.clearStartIcon?.visibility = View.GONE
                    setTimeLabelAlignment(binding?.startTimeText, false)
                }
            } else if (filter.type == 6) {
                if (filter.name != null) {
                    binding?.endTimeText?.text=getString(R.string.s6_620)
                    filter.name = null
                    binding?.endTimeText?.setTextColor(resources.getColor(R.color.color_9096BB_or_60656C))
                    binding?.clearEndIcon?.visibility = View.GONE
                    setTimeLabelAlignment(binding?.endTimeText, false)
                }
            } else {
                // Boxes that cannot be found are skipped with continue, whereas the lookup in
                // onViewCreated requires every box to exist. Unchecking a box that is already
                // unchecked fires nothing.
                val checkBox = view?.findViewById<CheckBox>(filter.viewId) ?: continue
                checkBox.isChecked = false
            }
        }
        // The s6_629 toast shows on every reset, even when nothing was set.
        DialogUtils.showToast(activity, resources.getString(R.string.s6_629))
    }

    private fun initListener() {
        // 关闭操作
        // 关闭
        binding?.spaceView?.setOnClickListener { v ->
            ClickTracker.trackClick(v)
            // A tap on spaceView dismisses the dialog like the close icon does, without calling
            // listener.
            dismiss()
        }
    }

    fun initBind() {
    }


    companion object {
        /**
         * loadable is passed to setCancelableFlag and cancelOnBackPressed to setGravity, so
         * callers must pass a gravity value in the latter. The width and height scales are fixed
         * at 1.0 and 0.9.
         */
        fun create(
            loadable: Boolean,
            showFullScreen: Boolean,
            cancelOnBackPressed: Int
        ): TradeHisFilterDialog {
            val fragment = TradeHisFilterDialog()
            fragment.setCancelableFlag(loadable)
            fragment.setFullScreen(showFullScreen)
            fragment.setGravity(cancelOnBackPressed)
            fragment.setWidthScale(1.0f)
            fragment.setHeightScale(0.9f)
            return fragment
        }
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}

