/*
 * Feeds a RecyclerView with an economic-calendar or market-holiday list made of date headers,
 * event rows, an empty-day row and a footer, picking one of five layouts for each ProductEconomic
 * from its dataType. Callers load rows through setData, which replaces items and toggles an
 * optional external empty view chosen by setEmptyView and calendarType. When the shown date is
 * today, setData also finds the first event later than now, places a time tip on an
 * EconomicTipsDecoration and reports a position through a Handler.Callback. scrollToNearest
 * repeats that search later without the callbacks, using lastTimeTip to skip repeats. Reminder
 * icon taps go to OnItemClickListener, and partial binds with an EconomicPubValueEvent payload
 * refresh only the published value.
 */
package com.brilaria.xtrendlite.moudle.product.adapter

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.rynatsa.xtrendlite.R
import app.binding.EconomicBottomRecyBinding
import app.binding.EconomicDateEmptyBinding
import app.binding.EconomicDateTitleBinding
import app.binding.EconomicsItemBinding
import app.binding.EconomicsNoMiddleItemBinding
import app.economic.EconomicPubValueEvent
import app.prefs.LogUtil2
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.entity.ProductEconomic
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager
import com.brilaria.xtrendlite.moudle.home.view.EconomicTipsDecoration
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Overrides onCreateHolder, getContentItemCount and getItem from BaseRecyclerAdapter alongside the
 * usual RecyclerView bind methods.
 */
class EconomicCalendarAdapter : BaseRecyclerAdapter {
    private val tag = EconomicCalendarAdapter::class.java.simpleName
    /**
     * Backing list for every position. setData clears and refills it in place. The two-argument
     * constructor adopts the caller's list object itself, so later changes made by either side
     * show up in the other.
     */
    var items: MutableList<ProductEconomic> = ArrayList()
        private set
    private lateinit var context: Context
    /**
     * Optional receiver for reminder icon taps; while it is null, a tap only writes a debug log.
     */
    var listener: OnItemClickListener? = null
    /**
     * Compared in setData against ForumEconomic.CALENDAR_TYPE_ECONOMIC and CALENDAR_TYPE_HOLIDAYS
     * to pick the empty view's text and icon; read and written through getCalendarTypeValue and
     * setCalendarTypeValue.
     */
    private var calendarType =
        ForumEconomic.CALENDAR_TYPE_ECONOMIC // 经济日历（默认）或休市表

    /**
     * Starts with an empty list; rows arrive later through setData.
     */
    constructor(context: Context) : super() {
        this.context = context
    }

    /**
     * Uses list as items directly rather than copying it, and notifies observers right away.
     */
    constructor(context: Context, list: MutableList<ProductEconomic>) : super() {
        this.context = context
        items = list
        notifyDataSetChanged()
    }

    // 列表项类型
    val headType = 11
    /**
     * These codes are returned by getItemViewType and matched in onCreateHolder; fullContentType
     * selects the layout without a middle column, not a wider one.
     */
    val contentType = 12
    val fullContentType = 13
    val emptyType = 14
    val bottomType = 15

    /**
     * Maps dataType to a view type: "head" and any unrecognised value give headType, while "empty"
     * and "bottom" get their own types and "content" splits by data. Example: a content row with
     * pubValue, forecastValue and prevValue all set returns fullContentType (13); if any one of
     * them is missing it returns contentType (12).
     */
    override fun getItemViewType(position: Int): Int {
        val item: ProductEconomic = items[position]
        return when (item.dataType) {
            "head" ->  headType
            "content" -> {
                val economicObj = item.economic
                // 公布、预期、前值三项判断都成立时使用没有中间列的布局
                if (StringUtils2.hasValue(economicObj?.pubValue) &&
                    StringUtils2.hasValue(economicObj?.forecastValue) &&
                    StringUtils2.hasValue(economicObj?.prevValue)
                ) {
                    fullContentType
                } else {
                    contentType
                }
            }
            "empty" -> {
                emptyType
            }
            "bottom" -> {
                bottomType
            }
            else -> headType
        }
    }

    /**
     * Inflates the binding that matches viewType without attaching it to group; any code not
     * listed, headType included, gets the date-title header.
     */
    override fun onCreateHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == fullContentType) {
            // Rows that carry all three values use the layout without a middle column.
            return CompactContentViewHolder(
                EconomicsNoMiddleItemBinding.inflate(
                    LayoutInflater.from(context), group, false
                )
            )
        }else if (viewType == contentType) {
            return ContentViewHolder(
                EconomicsItemBinding.inflate(
                    LayoutInflater.from(context), group, false
                )
            )
        }else if (viewType == emptyType) {
            return EmptyViewHolder(
                EconomicDateEmptyBinding.inflate(
                    LayoutInflater.from(context), group, false
                )
            )
        }else if (viewType == bottomType) {
            return FooterViewHolder(
                EconomicBottomRecyBinding.inflate(
                    LayoutInflater.from(context), group, false
                )
            )
        } else {
            return HeadViewHolder(EconomicDateTitleBinding.inflate(
                LayoutInflater.from(context), group, false))
        }
    }

    /**
     * Full bind chosen by holder class. Content rows need item.economic to be non-null, because
     * the !! below throws otherwise.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ProductEconomic = items[position]
        if (holder is FooterViewHolder) {
            // The footer binds only its button, which opens the full economic calendar.
            holder.binding.gotoAllButton.setOnClickListener { view -> openEconomicCalendar(view) }
        }else if(holder is EmptyViewHolder) {

        } else if (holder is HeadViewHolder) {
            // The first header keeps only the 8dp bottom padding; later headers also get 24dp on
            // top to separate days.
            if(item.isFirstHead){
                holder.binding.root.setPadding(
                    0,
                    0,
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
                )
            }else {
                val topPaddingSize = context.resources.getDimensionPixelOffset(R.dimen.margin_24dp)
                holder.binding.root.setPadding(
                    0,
                    topPaddingSize,
                    0,
                    context.resources.getDimensionPixelOffset(R.dimen.margin_8dp)
                )
            }
            holder.binding.tvDateTitle.text = item.headContent
        } else {
            val economicObj = item.economic!!
            // 内容item布局
            if (holder is ContentViewHolder) {
                val viewHolder: ContentViewHolder = holder
                viewHolder.binding.timeText.text = economicObj.time
                viewHolder.binding.economicsTitle.text = economicObj.title
                viewHolder.binding.nationalNameText.text = economicObj.productCode

                // 公布（今值、实际值）
                if (economicObj.pubValue.isNullOrEmpty()) {
                    viewHolder.binding.todayValueText.text = context.getString(R.string.s27_255)
                    viewHolder.binding.todayValueText.setTextColor(viewHolder.binding.todayValueText.context.resources.getColor(R.color.color_252C58_or_F2F4F7))

                    // With no published value, an expired push shows "- -" and hides the icon
                    // while keeping its space. For any other push type, the icon appears only
                    // while now is before dateTime: drawn as "add" for PUSH_TYPE_NO and as "has"
                    // for every other type.
                    when(economicObj.pushType) {
                        ForumEconomic.PUSH_TYPE_EXPIRED -> {
                            viewHolder.binding.todayValueText.text = "- -"
                            viewHolder.binding.todayValueText.setTextColor(viewHolder.binding.todayValueText.context.resources.getColor(R.color.color_252C58_or_F2F4F7))
                            viewHolder.binding.todayValueText.visibility = View.VISIBLE
                            viewHolder.binding.calendarReminders.visibility = View.INVISIBLE
                        }
                        else -> {
                            if (System.currentTimeMillis() < economicObj.dateTime) {
                                viewHolder.binding.todayValueText.visibility = View.VISIBLE
                                viewHolder.binding.calendarReminders.visibility = View.VISIBLE
                                if(economicObj.pushType == ForumEconomic.PUSH_TYPE_NO){
                                    viewHolder.binding.calendarReminders.setImageResource(R.drawable.calendar_reminders_add)
                                }else {
                                    viewHolder.binding.calendarReminders.setImageResource(R.drawable.calendar_reminders_has)
                                }

                                // 点击添加提醒
                                viewHolder.binding.calendarReminders.setOnClickListener { view ->
                                    onContentReminderClick(
                                        this,
                                        economicObj,
                                        position,
                                        view
                                    )
                                }
                            }
                        }
                    }

                } else {
                    // A published value takes priority over the reminder state: it is shown in the
                    // value color from ColorSettingManager and the icon is made invisible.
                    viewHolder.binding.todayValueText.text = economicObj.pubValue
                    viewHolder.binding.todayValueText.setTextColor(ColorSettingManager.getInstance().getValueColor())
                    viewHolder.binding.todayValueText.visibility = View.VISIBLE
                    viewHolder.binding.calendarReminders.visibility = View.INVISIBLE
                }

                // 预测值
                if (economicObj.forecastValue.isNullOrEmpty()) {
                    viewHolder.binding.forecastValueText.text = "- -"
                    viewHolder.binding.forecastValueText.setTextColor(viewHolder.binding.todayValueText.context.resources.getColor(R.color.color_252C58_or_F2F4F7))
                    // An empty forecast keeps "- -" but switches to the color_9096bb_or_707479
                    // color once pubTime has passed.
                    if(System.currentTimeMillis() > economicObj.pubTime) {
                        viewHolder.binding.forecastValueText.setTextColor(viewHolder.binding.todayValueText.context.resources.getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                    }
                } else {
                    viewHolder.binding.forecastValueText.text = economicObj.forecastValue
                    viewHolder.binding.forecastValueText.setTextColor(ColorSettingManager.getInstance().getValueColor())
                }

                // 前值
                if (economicObj.prevValue.isNullOrEmpty()) {
                    viewHolder.binding.beforeValueText.text = "- -"
                    viewHolder.binding.beforeValueText.setTextColor(viewHolder.binding.todayValueText.context.resources.getColor(R.color.color_252c58_or_d7dadf))
                } else {
                    viewHolder.binding.beforeValueText.text = economicObj.prevValue
                    viewHolder.binding.beforeValueText.setTextColor(ColorSettingManager.getInstance().prevValueColor)
                }

                // This block runs after the published-value branch, so the reminder visibility it
                // sets is the final one. Before pubTime the earlier branch's choice stands; from
                // pubTime on the icon is GONE, whatever the earlier branch chose.
                if (System.currentTimeMillis() < economicObj.pubTime) {
                    viewHolder.binding.economicsTitle.setTextColor(viewHolder.binding.todayValueText.context.resources.getColor( R.color.color_252C58_or_F2F4F7))
                } else {
                    viewHolder.binding.economicsTitle.setTextColor(viewHolder.binding.todayValueText.context.resources.getColor( com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                    viewHolder.binding.calendarReminders.visibility = View.GONE
                }
                // 星级
                val starNumber = (4 - economicObj.importantLevel).toFloat()
                // importantLevel is inverted into stars: level 1 gives 3 and level 3 gives 1.
                // Level 0 gives 4 in this layout, while the compact layout hides the bar for level
                // 0.
                viewHolder.binding.ratingBar.setStar(starNumber)
                // Loads the flag from nationalFlagUrl into the icon, with corners rounded by the
                // 3dp dimension.
                Glide.with(viewHolder.binding.nationalIcon.context)
                    .load(economicObj.nationalFlagUrl)
                    .transform(
                        RoundedCorners(
                            viewHolder.binding.nationalIcon.context.resources.getDimensionPixelOffset(
                                R.dimen.margin_3dp
                            )
                        )
                    )
                    .into(viewHolder.binding.nationalIcon)

            } else if (holder is CompactContentViewHolder) {
                // 无中间数据列item布局
                val viewHolder: CompactContentViewHolder = holder
                // 时间
                if (StringUtils2.hasTime(economicObj.time)) {
                    // The time is shown only when StringUtils2.hasTime accepts it; otherwise the
                    // view is removed from the layout.
                    viewHolder.binding.timeText.visibility = View.VISIBLE
                    viewHolder.binding.timeText.text = economicObj.time
                } else {
                    viewHolder.binding.timeText.visibility = View.GONE
                }
                viewHolder.binding.economicsTitle.text = economicObj.title

                // 国家名称：显示国家代码或产品代码
                if (StringUtils2.hasValue(economicObj.productCode)) {
                    // Prefers productCode and falls back to countryCode when productCode has no
                    // value.
                    viewHolder.binding.nationalName.text = economicObj.productCode // 品种代码
                } else {
                    viewHolder.binding.nationalName.text = economicObj.countryCode // 国家或地区代码
                }

                // 公布（今值）
                if (economicObj.pubValue.isNullOrEmpty()) {
                    // Same reminder rules as the wide layout, but this layout has no
                    // published-value text, so only the icon changes.
                    when(economicObj.pushType) {
                        ForumEconomic.PUSH_TYPE_EXPIRED -> {
                            viewHolder.binding.calendarReminders.visibility = View.INVISIBLE
                        }
                        else -> {
                            if (System.currentTimeMillis() < economicObj.dateTime) {
                                viewHolder.binding.calendarReminders.visibility = View.VISIBLE
                                if(economicObj.pushType == ForumEconomic.PUSH_TYPE_NO){
                                    viewHolder.binding.calendarReminders.setImageResource(R.drawable.calendar_reminders_add)
                                }else {
                                    viewHolder.binding.calendarReminders.setImageResource(R.drawable.calendar_reminders_has)
                                }

                                // 点击添加提醒
                                viewHolder.binding.calendarReminders.setOnClickListener { view ->
                                    onCompactReminderClick(
                                        this,
                                        economicObj,
                                        position,
                                        view
                                    )
                                }
                            }
                        }
                    }
                } else {
                    viewHolder.binding.calendarReminders.visibility = View.INVISIBLE // 公布了数值就隐藏图标
                }


                // As in the wide row, passing pubTime greys the title and removes the icon,
                // overriding whatever the branch above chose.
                if (System.currentTimeMillis() < economicObj.pubTime) {
                    viewHolder.binding.economicsTitle.setTextColor(viewHolder.binding.economicsTitle.context.resources.getColor( R.color.color_252C58_or_F2F4F7))
                } else {
                    viewHolder.binding.economicsTitle.setTextColor(viewHolder.binding.economicsTitle.context.resources.getColor( com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                    viewHolder.binding.calendarReminders.visibility = View.GONE
                }

                // 星级
                if (economicObj.importantLevel == 0) {
                    // Level 0 hides the bar; any other level shows 4 minus the level, so level 2
                    // gives 2 stars.
                    viewHolder.binding.ratingBar.visibility = View.GONE
                } else {
                    viewHolder.binding.ratingBar.visibility = View.VISIBLE
                    val starNumber = (4 - economicObj.importantLevel).toFloat()
                    viewHolder.binding.ratingBar.setStar(starNumber)
                }
                Glide.with(viewHolder.binding.nationalIcon.context)
                    .load(economicObj.nationalFlagUrl)
                    .transform(RoundedCorners(viewHolder.binding.nationalIcon.context.resources.getDimensionPixelOffset(R.dimen.margin_3dp)))
                    .into(viewHolder.binding.nationalIcon)

            }
        }
    }

    /**
     * 跳转到经济日历
     * @param view
     */
    private fun openEconomicCalendar(view: View) {
        // Logs the "click_all_event_calander" analytics event, then routes to the
        // "economicCalendar" scheme.
        AnalyticsUtils.logEvent2(view.context, "click_all_event_calander")
        SchemeRouter.openScheme(view.context, "economicCalendar")
    }

    /**
     * 点击添加经济日历提醒
     * @param adapter
     * @param economicObj
     * @param position
     * @param calendarRemindersImg
     */
    private fun onContentReminderClick(
        adapter: EconomicCalendarAdapter,
        economicObj: ForumEconomic,
        position: Int,
        calendarRemindersImg: View?
    ) {
        // Logs the current time beside the item's dateTime, then hands the bound position and the
        // event to listener; nothing else happens when no listener is set.
        LogUtil2.debug(
            adapter.tag,
            "\u5f53\u524d\u65f6\u95f4\uff1a" + System.currentTimeMillis() + " \u7cfb\u7edf\u65f6\u95f4\uff1a" + economicObj.dateTime
        )
        if (adapter.listener != null) {
            adapter.listener!!.onItemClick(position, economicObj)
        }
    }

    /**
     * 点击添加经济日历提醒
     * @param adapter
     * @param economicObj
     * @param position
     * @param calendarRemindersImg
     */
    private fun onCompactReminderClick(
        adapter: EconomicCalendarAdapter,
        economicObj: ForumEconomic,
        position: Int,
        calendarRemindersImg: View?
    ) {
        // Same steps as onContentReminderClick, for taps on compact rows.
        LogUtil2.debug(
            adapter.tag,
            "\u5f53\u524d\u65f6\u95f4\uff1a" + System.currentTimeMillis() + " \u7cfb\u7edf\u65f6\u95f4\uff1a" + economicObj.dateTime
        )
        if (adapter.listener != null) {
            adapter.listener!!.onItemClick(position, economicObj)
        }
    }

    /**
     * Each holder wraps one view binding, and binds reach their views through its binding
     * property.
     */
    inner class HeadViewHolder(itemView: EconomicDateTitleBinding) :
        BaseItemViewHolder<EconomicDateTitleBinding>(itemView)

    inner class EmptyViewHolder(itemView: EconomicDateEmptyBinding) :
        BaseItemViewHolder<EconomicDateEmptyBinding>(itemView)

    inner class ContentViewHolder(itemView: EconomicsItemBinding) :
        BaseItemViewHolder<EconomicsItemBinding>(itemView)

    inner class FooterViewHolder(itemView: EconomicBottomRecyBinding) :
        BaseItemViewHolder<EconomicBottomRecyBinding>(itemView)


    inner class CompactContentViewHolder(itemView: EconomicsNoMiddleItemBinding) :
        BaseItemViewHolder<EconomicsNoMiddleItemBinding>(itemView)

    /**
     * Receives the adapter position captured when the row was bound, together with the event
     * behind that row.
     */
    public interface OnItemClickListener {
        fun onItemClick(position: Int, item: ForumEconomic)
    }

    /**
     * External view outside the list that setData shows when items is empty; while it is null,
     * that handling is skipped.
     */
    private var emptyView: View? = null
    /**
     * Chooses between the two economic-calendar empty texts; setEmptyView sets it together with
     * emptyView.
     */
    var emptyTipEnabled: Boolean = false


    /**
     * 替换全部数据并刷新列表
     * @param data 数据
     * @param mTipsDecoration 时间提示
     * @param showTimeStr 列表日期
     *
     */
    fun setData(
        data: MutableList<ProductEconomic>?,
        mTipsDecoration: EconomicTipsDecoration?,
        showTimeStr: String,
        mMsgHandler: Handler.Callback?,
        mMsgHandler2: Handler.Callback?
    ) {
        // Replaces the contents in place; null data leaves the list empty.
        items.clear()
        data?.let {
            items.addAll(
                it
            )
        }

        // The empty view is changed only when one was registered. For a calendarType other than
        // the two known ones, its text and icon stay as they were.
        if(emptyView != null) {
            if(items.isEmpty()) {
                emptyView!!.visibility = View.VISIBLE

                var emptyViewImg : ImageView? = emptyView!!.findViewById(R.id.iv_empty_icon)
                var emptyViewText : TextView? = emptyView!!.findViewById(R.id.tv_empty_title)

                if(calendarType == ForumEconomic.CALENDAR_TYPE_ECONOMIC) {
                    if(emptyTipEnabled) {
                        emptyViewText?.text = emptyView?.context?.resources?.getString(R.string.s5_490)
                    }else {
                        emptyViewText?.text = emptyView?.context?.resources?.getString(R.string.s19_30)
                    }
                    emptyViewImg?.setImageResource(R.drawable.economics_ic_empty)
                }else if(calendarType == ForumEconomic.CALENDAR_TYPE_HOLIDAYS) {
                    emptyViewText?.text = emptyView?.context?.resources?.getString(R.string.s27_181)
                    emptyViewImg?.setImageResource(R.drawable.forum_calendar_ic_empty)
                }

            }else {
                emptyView!!.visibility = View.GONE
            }
        }


        // With an empty showTimeStr neither callback fires. Otherwise mMsgHandler gets the scroll
        // target when the date is today, and mMsgHandler2 gets a blank message for any other date.
        if (showTimeStr.isNotEmpty()){
            val dateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            val dateStr2 = dateFormat2.format(calendar.time)
            val timeStr = DateUtils.formatTime(calendar.time.time)
            LogUtil2.info(tag,"数据列表 列表日期：${showTimeStr}  当前日期${dateStr2}=timeStr=${timeStr}")
            // showTimeStr counts as today when it contains the local date in yyyy-MM-dd form.
            if (showTimeStr.contains(dateStr2)){
                val hours = calendar.get(Calendar.HOUR_OF_DAY)
                val minutes = calendar.get(Calendar.MINUTE)

                // 找出今天第一条晚于当前时间的数据
                if (items.isNotEmpty()){
                    // index counts every row, headers included, so after the increment it is one
                    // past the current position. Example: at 14:30 with rows [head, 09:00, 15:00],
                    // the 09:00 row is not later, but 15:00 is, with index 3. The tip then goes to
                    // position 2 and the handler receives "1". A row at exactly 14:30 does not
                    // match, because minutes must be strictly smaller.
                    var index = 0
                    for (i in items) {
                        index++
                        val isToDay = i.isToday
                        // Only today's rows that hold an event are considered. Their time must be
                        // colon-separated numbers, because toInt throws on anything else.
                        if(isToDay && i.economic != null) {
                            val itemTime = i.economic?.time
                            val dateArr = itemTime?.split(":")
                            if (dateArr != null && dateArr.size >= 2) {
                                val hours2 = dateArr[0].toInt()
                                val timeStr2 = dateArr[1]
                                val minute2 = timeStr2.toInt()
                                if (index <= items.size) {
                                    if ((hours < hours2 || (hours == hours2 && minutes < minute2))) {
                                        // The tip text is the current hour without padding,
                                        // followed by the minute part, which is the second
                                        // colon-separated field of DateUtils.formatTime's output.
                                        mTipsDecoration?.setTipData(
                                            index - 1,
                                            "$hours:${timeStr.split(":")[1]}"
                                        )

                                        // handleMessage is called directly on this thread, not
                                        // posted. obj is the position just before the tip row, as
                                        // a string, which is "-1" when the first row matches.
                                        val message2 = Message.obtain()
                                        message2.obj = (index - 2).toString()
                                        mMsgHandler?.handleMessage(message2)
                                        // Stops at the first match, so later rows never get a tip.
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

            }else{
                // A date other than today sends a fresh, empty Message.
                mMsgHandler2?.handleMessage(Message.obtain())
            }

        }

        // Redraws every row after the tip and empty-view updates.
        notifyDataSetChanged()
    }

    /**
     * Registers the external empty view and its text choice; they take effect on the next setData.
     */
    fun setEmptyView(contentView : View?, enabled : Boolean) {
        emptyView = contentView
        emptyTipEnabled = enabled
    }

    fun getCalendarTypeValue() : String {
        return calendarType
    }

    /**
     * Affects only the empty-view text chosen by later setData calls.
     */
    fun setCalendarTypeValue(calendarTypeValue : String) {
        calendarType = calendarTypeValue
    }

    /**
     * 局部刷新：用 [payloads] 的第一项更新公布值
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads fall back to the full bind; otherwise only the first payload is read.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else{
            // 部分更新
            val item = payloads[0]
            // Only a published-value event on a wide content row updates the text. Color and
            // reminder icon keep their bound state, and compact rows or other payloads change
            // nothing.
            if(item is EconomicPubValueEvent) {
                if(holder is ContentViewHolder) {
                    holder.binding.todayValueText.text = item.pubValue
                }
            }
        }
    }

    /**
     * Number of list rows reported to BaseRecyclerAdapter.
     */
    override fun getContentItemCount(): Int {
        return items.size
    }

    /**
     * Returns the row at position; a position outside items throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): ProductEconomic {
        return items[position]
    }

    /**
     * 当前时间超过列表显示的时间，定位到最近时间的data
     * @param mTipsDecoration
     * @param showTimeStr
     */
    fun scrollToNearest(mTipsDecoration: EconomicTipsDecoration?,  showTimeStr : String){

        // Repeats setData's search for the first of today's rows later than now. It sends no
        // handler messages and records the tip text instead.
        if (showTimeStr.isNotEmpty()){
            val dateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            val dateStr2 = dateFormat2.format(calendar.time)
            val timeStr = DateUtils.formatTime(calendar.time.time)
            LogUtil2.info(tag,"数据列表 列表日期：${showTimeStr}  当前日期${dateStr2}=timeStr=${timeStr}")

            // Skips everything, including the redraw, when the formatted current time equals the
            // stored tip text.
            if(timeStr == lastTimeTip) {
                return
            }

            if (showTimeStr.contains(dateStr2)){
                val hours = calendar.get(Calendar.HOUR_OF_DAY)
                val minutes = calendar.get(Calendar.MINUTE)

                // 找出今天第一条晚于当前时间的数据
                if(items.isNotEmpty()) {
                    var index = 0
                    for (i in items) {
                        index++
                        val isToDay = i.isToday
                        if (isToDay && i.economic != null) {
                            val itemTime = i.economic?.time
                            val dateArr = itemTime?.split(":")
                            if (dateArr != null && dateArr.size >= 2) {
                                val hours2 = dateArr[0].toInt()
                                val timeStr2 = dateArr[1]
                                val minute2 = timeStr2.toInt()
                                if (index <= items.size ) {
                                    if ((hours < hours2 || (hours == hours2 && minutes < minute2))) {
                                        // Stored before the tip is applied, so a later call whose
                                        // formatted time equals this text returns early.
                                        lastTimeTip = "$hours:${timeStr.split(":")[1]}"
                                        mTipsDecoration?.setTipData(
                                            index - 1,
                                            "$hours:${timeStr.split(":")[1]}"
                                        )

                                        break
                                    }
                                }
                            }
                        }
                    }
                }


            }

        }

        // Runs whenever the early return did not, even with no match or an empty showTimeStr.
        notifyDataSetChanged()
    }


    /**
     * Written only by scrollToNearest; setData neither reads it nor resets it.
     */
    var lastTimeTip: String? = null
}
