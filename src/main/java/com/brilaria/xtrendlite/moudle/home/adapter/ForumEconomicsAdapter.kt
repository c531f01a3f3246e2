/*
 * Feeds a RecyclerView of economic-calendar events and picks one of two row layouts: the full
 * card, or a layout without the value block when the published, forecast and previous values are
 * all empty. setData swaps in a new list through a DiffUtil pass keyed by id. It clears the cached
 * child adapters and measured heights when either list is empty or the day tip changes, fills an
 * optional empty view, and places a current-time tip before the first event of today that is still
 * ahead. Each bound row may host a vertical banner list and a swipeable product pager. Their
 * adapters are cached per item id in maps that outlive recycled holders, so the shown page and
 * prices survive rebinding. One row at a time, held in selectedPosition, may carry a bubble.
 * updateBubbleState, updateBubbleText and updateProductPrice change that row or its prices through
 * notifyItemChanged payloads, which the payload overload of onBindViewHolder applies without a
 * full rebind.
 */
package com.brilaria.xtrendlite.moudle.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppPrefs
import com.brilaria.xtrendlite.entity.EconomicProduct
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager
import com.brilaria.xtrendlite.moudle.home.view.EconomicTipsDecoration
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout
import app.economic.EconomicPubValueEvent
import app.prefs.LogUtil2
import app.binding.EconomicsItemBinding
import app.binding.EconomicsNoMiddleItemBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Context is used to inflate rows, read resources, log analytics events and build the per-user
 * preference key. Counting, item lookup and holder creation go through the getContentItemCount,
 * getItem and onCreateHolder overrides of BaseRecyclerAdapter.
 */
class ForumEconomicsAdapter(private val context: Context) : BaseRecyclerAdapter() {
    /**
     * Log tag used by setData and by the reminder click logging.
     */
    private val tag: String = ForumEconomicsAdapter::class.java.simpleName
    /**
     * Only setData replaces this, with a copy of the incoming list. Every other method indexes it
     * by adapter position, so positions passed in must be below its size.
     */
    var items = mutableListOf<ForumEconomic>()
        private set


    /**
     * Row count is the list size alone; getItem below must stay in step with it.
     */
    override fun getContentItemCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): ForumEconomic {
        return items[position]
    }

    /**
     * Returns the live list rather than a copy, so callers that edit it in place change what later
     * binds read, with no notification sent.
     */
    fun getDataList(): List<ForumEconomic> {
        return items
    }

    /**
     * Only chooses the empty-state text and icon in setData, so a new type takes effect on the
     * next setData call.
     */
    fun setCalendarType(type: String) {
        this.calendarType = type
    }

    /**
     * Other values than the economic and holidays types leave the empty view's text and icon
     * unchanged.
     */
    private var calendarType = ForumEconomic.CALENDAR_TYPE_ECONOMIC

    /**
     * Upper bound on the number of pages in a product pager, overwritten by every setData call.
     * Example: 5 products with pageSize 3 give 3 pages and 3 dots; 2 products give 2.
     */
    var pageSize = 3

    /**
     * When null, setData shows no empty state and does not recompute selectedPosition, which then
     * stays -1, so all bubble updates are skipped.
     */
    private var emptyView:View ?=null
    /**
     * Written by each getItemViewType call, so it holds the type of whichever position was asked
     * last: 3 for a card, 4 for the layout without values.
     */
    var lastViewType = 3

    //记录每个item的高度
    var itemHeights: MutableMap<Long, Int> = mutableMapOf()

    //带气泡的item位置
    var selectedPosition = -1

    //轮播适配器
    private var bannerAdapters = mutableMapOf<Long, BannerAdapter>()

    //可滑动的推荐产品的适配器
    private var pagerAdapters = mutableMapOf<Long, ProductPagerAdapter>()

    /**
     * The showTip passed to the previous setData call; a different value forces the adapter caches
     * and heights to be cleared.
     */
    var lastShowTip: String? = null
    /**
     * Last tip text handed to the decoration; refreshTimeTip returns early when the freshly
     * formatted time equals it.
     */
    var lastTimeTip: String? = null

    /**
     * Callbacks to the host for reminder and product taps. The id passed as guId is the item's
     * guId, not the id used to key the adapter caches.
     */
    interface EconomicCardListener {
        /**
         * The position is the one captured when the row was bound.
         */
        fun onReminderClick(position: Int, economic: ForumEconomic)
        /**
         * The product may be null; products is the full product list of the card that was tapped.
         */
        fun onProductClick(
            position: Int,
            guId: Long,
            product: EconomicProduct?,
            products: List<EconomicProduct>
        )
    }

    /**
     * With no listener, taps still update the bubble state and preferences, but nothing is
     * forwarded.
     */
    var listener: EconomicCardListener? = null

    /**
     * Holder for view type 3. The callback is kept so that a rebind can unregister the one it
     * registered on the same pager earlier.
     */
    inner class CardViewHolder(itemView: EconomicsItemBinding) :
        BaseItemViewHolder<EconomicsItemBinding>(itemView) {
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    /**
     * Holder for view type 4, the layout without the value block, with the same callback
     * bookkeeping as CardViewHolder.
     */
    inner class CalendarViewHolder(itemView: EconomicsNoMiddleItemBinding) :
        BaseItemViewHolder<EconomicsNoMiddleItemBinding>(itemView) {
        var pageCallback: ViewPager2.OnPageChangeCallback? = null
    }

    /**
     * 更新气泡状态
     */
    fun updateBubbleState(from: Int, cardBubble: MsgTipBubbleLayout, moreCardBubble: MsgTipBubbleLayout) {
        // from names the trigger. 0 is a page swipe and counts only while one of the two bubbles
        // is visible; 1 is a product tap; 2 is a bubble tap. Any other value does nothing. The two
        // bubble views are read only for trigger 0.
        var update = false
        if (from == 0 && (cardBubble.visibility == View.VISIBLE || moreCardBubble.visibility == View.VISIBLE)) {
            update = true
        } else if (from == 1) {
            update = true
        } else if (from == 2) {
            // Only bubble taps log this event.
            AnalyticsUtils.logEvent2(context, "calendar_variety_click")
            update = true
        }
        // Needs a selected row. Stores 2 in the per-user bubble preference, drops the selected
        // item's bubble texts so a later full bind shows none, and sends payload false so the
        // payload bind hides both bubbles at once.
        if (update && selectedPosition != -1) {
            //更新数据缓存，记录已经关闭
            AppPrefs.put("key_economic_bubble_card_bubble" + TradeHelper.getUserId4(context), 2)
            // selectedPosition must still be a valid index here; setData resets it whenever it
            // replaces the list.
            val economic = items[selectedPosition]
            if (StringUtils2.isNotEmpty(economic.bubbleText1)) {
                economic.bubbleText1 = null
                economic.bubbleBtnText1 = null
                (items as MutableList)[selectedPosition] = economic
            }
            // The false payload goes out even when there was no text to clear, so the row's
            // bubbles are hidden either way.
            notifyItemChanged(selectedPosition, false)
        }
    }

    /**
     * Puts bubble text on the row that setData selected, the first row with products. With no
     * selected row the call is dropped.
     */
    fun updateBubbleText(text: String?, btn: String?, recyclerView: RecyclerView?) {
        if (selectedPosition != -1) {
            val economicData = items[selectedPosition]
            economicData.bubbleText1 = text
            economicData.bubbleBtnText1 = btn
            (items as MutableList)[selectedPosition] = economicData
            // RecyclerView rejects notifications while it is computing layout, so in that case the
            // notify is posted. With a null recyclerView the data still changes but no notify is
            // sent.
            if (recyclerView != null && !recyclerView.isComputingLayout) {
                notifyItemChanged(selectedPosition)
            } else {
                recyclerView?.post { notifyItemChanged(selectedPosition) }
            }
        }
    }

    /**
     * Walks positions from through to, inclusive; both must be valid indices into items. A row is
     * updated only when the product it currently shows matches optional.codeTag.
     */
    fun updateProductPrice(from: Int, to: Int, optional: Optional) {
        for (index in from..to) {
            val economic = items[index]
            if (ListUtils.isNotEmpty(economic.productList)) {
                //当前页显示的产品
                val product = economic.productList?.get(pagerAdapters[economic.id]?.currentPage ?: 0)
                // The cached pager's page index is used as the product index, and 0 is used when
                // the row has no cached adapter. Example: a pager on page 1 checks productList[1].
                if (product?.getEconomicObservableKey() == optional.codeTag) {
                    product?.buy = optional.buyone
                    // Passing the product as payload makes the payload bind call updateBuy on that
                    // row's pager adapter instead of rebinding the whole row.
                    notifyItemChanged(index, product)
                }
            }
        }
    }

    /**
     * Replaces the list and drives the day tip. handleLoad is called when the caches were just
     * cleared and an upcoming event is found. handleOut is called when showTip is not today's
     * date. The diff is computed against the old list first and dispatched only at the end, after
     * items, the selection and the tip are updated.
     */
    fun setData(
        list: MutableList<ForumEconomic>?, pageSize: Int,
        tipDecoration: EconomicTipsDecoration?,
        showTip: String,
        handleLoad: Handler.Callback?,
        handleOut: Handler.Callback?
    ) {
        // Stored before any binding, so rows bound from this update use the new page limit.
        this.pageSize = pageSize
        // The old selected item is captured before items is replaced, so its bubble text can be
        // carried over to the new list.
        val selectItem = if (selectedPosition != -1 && ListUtils.isNotEmpty(items)) items[selectedPosition] else null

        // Caches reset when the old or new list is empty or the day tip changed. Example:
        // switching to another day changes showTip and drops every pager and banner adapter and
        // all measured heights.
        val needClear = !ListUtils.isNotEmpty(items) || !ListUtils.isNotEmpty(list) || lastShowTip != showTip
        if (needClear) {
            // The maps are cleared in place, so a map handed in through setPagerAdapters or
            // setBannerAdapters is emptied for its other holders too.
            pagerAdapters.clear()
            bannerAdapters.clear()
            itemHeights.clear()
        }
        lastShowTip = showTip

        // Cleared so no stale index points into the new list; only the empty-view branch below
        // sets it again.
        selectedPosition = -1
        // Must run against the old items before they are reassigned. Rows match by id and count as
        // unchanged when pubValue is equal, so a change to any other field does not rebind through
        // the diff.
        val result = DiffUtil.calculateDiff(ForumEconomicDiffCallback(items, list ?: mutableListOf()))
        //列表更新
        items = (list ?: mutableListOf()).toMutableList()
        // Everything in this block, including the bubble row selection, runs only when an empty
        // view was set.
        emptyView?.let {
            if (items.isNotEmpty()) {
                //查找第一个有产品的item
                selectedPosition = items.indexOfFirst {  data->
                    data.productList?.isNotEmpty()?:false
                }

                //保留原气泡数据
                if (selectedPosition != -1 && selectItem?.bubbleText1!=null &&
                    selectItem.bubbleText1?.isNotEmpty() == true) {
                    // Bubble text carries over only if the first row with products is still the
                    // same event by id. The new items list holds the same element objects as list,
                    // so writing to realNewData also updates items.
                    val realNewData = list?.get(selectedPosition)
                    if (realNewData != null && selectItem.id == realNewData.id) {
                        realNewData.bubbleText1 = selectItem.bubbleText1
                        realNewData.bubbleBtnText1 = selectItem.bubbleBtnText1
                    }
                }
                // A non-empty list hides the empty view.
                it.visibility = View.GONE
            } else {  //如果为空列表时处理UI
                it.visibility = View.VISIBLE
                val icon = it.findViewById<ImageView>(R.id.iv_empty_icon)
                val tv = it.findViewById<TextView>(R.id.tv_empty_title)
                // The empty view's text and icon follow the calendar type set through
                // setCalendarType.
                if (calendarType ==ForumEconomic.CALENDAR_TYPE_ECONOMIC) {
                    tv?.text = it.context?.resources?.getString(R.string.s19_30)
                    icon?.setImageResource(R.drawable.economics_ic_empty)
                } else if (calendarType == ForumEconomic.CALENDAR_TYPE_HOLIDAYS) {
                    tv?.text = it.context?.resources?.getString(R.string.s27_181)
                    icon?.setImageResource(R.drawable.forum_calendar_ic_empty)
                }

            }
        }



        //处理时间提示
        if (showTip.isNotEmpty()) {
            // Today is recognised by the yyyy-MM-dd text of the current Calendar date appearing in
            // showTip; an empty showTip skips the tip and both callbacks.
            val calendar = Calendar.getInstance()
            val dayStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                calendar.time
            )
            val timeStr = DateUtils.formatTime(calendar.time.time)
            LogUtil2.info(tag, "数据列表 列表日期：$showTip  当前日期$dayStr=timeStr=$timeStr")
            // Only today's list gets a tip; for any other day the decoration is left as it was.
            if (showTip.contains(dayStr)) {
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                if (items.isNotEmpty()) {
                    for ((index, forumEconomic) in items.withIndex()) {
                        // Items whose time has no colon are skipped. The first two pieces must
                        // parse as integers, or toInt throws.
                        val time = forumEconomic.time?.split(":")
                        if (time != null && time.size >= 2) {
                            val hour1 = time[0].toInt()
                            val minute1 = time[1].toInt()
                            if ((index + 1) <= items.size) {
                                // Takes the first item whose hour and minute are later than now.
                                // Example: at 14:05 with times 09:30, 13:00 and 15:20, index 2 is
                                // chosen.
                                if (hour1 != null && minute1 != null && (hour < hour1 || (hour == hour1 && minute < minute1))) {
                                    // The hour is not zero-padded, while the minutes come from the
                                    // second colon piece of DateUtils.formatTime. Example: at
                                    // 9:05, if formatTime gives 09:05, the tip reads 9:05.
                                    val timeTip = "$hour:" + timeStr!!.split(":")[1] //修改时间显示
                                    lastTimeTip = timeTip
                                    tipDecoration?.setTipData(index, timeTip)

                                    //需要跳转到该位置
                                    if (needClear) {
                                        // Only on a fresh list or day change. message.obj carries
                                        // index - 1 as a string, so an upcoming event at index 0
                                        // sends -1. handleMessage is called directly and
                                        // synchronously, not through a Handler queue.
                                        val message = Message.obtain()
                                        message.obj = (index - 1).toString()
                                        handleLoad?.handleMessage(message)
                                    }
                                    // Only the first upcoming event gets the tip.
                                    break
                                }
                            }
                        }
                    }
                }
            } else {
                // The day is not today: handleOut gets an empty message.
                handleOut?.handleMessage(Message.obtain())
            }
        }
        // Dispatched last, so RecyclerView binds the changed rows against the new items and the
        // updated selection.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Recomputes the tip position for the current minute with the same rule as setData, but
     * without replacing the list or sending any scroll message, then redraws every row so the
     * decoration moves. Does nothing for an empty showTip.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshTimeTip(tipDecoration: EconomicTipsDecoration?, showTip: String, recyclerView: RecyclerView?) {
        if (showTip.isNotEmpty()) {
            val calendar = Calendar.getInstance()
            val dayStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(
                calendar.time
            )
            val timeStr = DateUtils.formatTime(calendar.time.time)
            // Skips all work when the current formatted time equals the last stored tip.
            if (timeStr == lastTimeTip) {
                return
            }
            if (showTip.contains(dayStr)) {
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                if (items.isNotEmpty()) {
                    for ((index, forumEconomic) in items.withIndex()) {
                        val time = forumEconomic.time?.split(":")
                        if (time != null && time.size >= 2) {
                            // Same parsing rule as in setData: both pieces must be integers.
                            val hour1 = time[0].toInt()
                            val minute1 = time[1].toInt()
                            if ((index + 1) <= items.size) {
                                if (hour1 != null && minute1 != null && (hour < hour1 || (hour == hour1 && minute < minute1))) {
                                    val timeTip = "$hour:" + timeStr!!.split(":")[1] //修改时间显示
                                    lastTimeTip = timeTip
                                    // Moves the tip to the first event still ahead of now; if none
                                    // is ahead, the decoration keeps its previous tip.
                                    tipDecoration?.setTipData(index, timeTip)
                                    break
                                }
                            }
                        }

                    }
                }
            }
            // The full refresh runs even when showTip is not today. It is posted when called
            // during layout, and skipped when recyclerView is null.
            if (recyclerView != null && !recyclerView.isComputingLayout) {
                notifyDataSetChanged()
            } else {
                recyclerView?.post { notifyDataSetChanged() }
            }

        }
    }

    /**
     * Diff rules for setData, built from the old and new lists before items is replaced.
     */
    class ForumEconomicDiffCallback(
        private val oldItems: List<ForumEconomic>,
        private val newItems: List<ForumEconomic>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
            // Identity is the item id alone, so a moved event is treated as a move rather than a
            // remove and an insert.
            return oldItems[oldPos].id == newItems[newPos].id
        }

        override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
            // Only pubValue decides whether a matched row is redrawn by the diff.
            return oldItems[oldPos].pubValue == newItems[newPos].pubValue
        }
    }

    /**
     * Type 4 when pubValue, forecastValue and prevValue are all empty, which creates the layout
     * without the value block; any other row is type 3. Example: a forecast of 2.1% with the other
     * two empty gives 3.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items[position]
        lastViewType = if (  StringUtils2.isEmpty(data.pubValue)
            && StringUtils2.isEmpty(data.forecastValue)
            && StringUtils2.isEmpty(data.prevValue)
        ) {
            4
        } else {
            3
        }
        return lastViewType
    }


    /**
     * Full bind. The item is held in a Ref so the click, layout-post and pager closures below read
     * the same object. The position captured here is what later gets passed to the listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val economicObj = Ref.ObjectRef<ForumEconomic?>()
        economicObj.element = items[position]

        if (holder is CardViewHolder) {
            holder.binding.apply {
                timeText.text = economicObj.element?.time   // 时间
                economicsTitle.text = economicObj.element?.title //标题
                nationalNameText.text = economicObj.element?.productCode // 国家名称
                // A published value is shown in the configured value color, and the reminder icon
                // is made invisible.
                if (economicObj.element?.pubValue?.isNotEmpty() == true){
                    todayValueText.text =economicObj.element?.pubValue
                    val colorInt: Int = ColorSettingManager.getInstance().getValueColor()
                    todayValueText.setTextColor(colorInt)
                    todayValueText.visibility = View.VISIBLE
                    calendarReminders.visibility = View.INVISIBLE
                } else{
                    // The placeholder text stays unless the push type is expired.
                    todayValueText.text = context.getString(R.string.s27_255)
                    todayValueText.setTextColor(todayValueText.context.resources.getColor(R.color.color_252C58_or_F2F4F7))
                  
                    // Expired pushes show - - with no reminder. Otherwise the reminder icon is
                    // offered only while dateTime is in the future: the add icon for PUSH_TYPE_NO,
                    // the set icon for any other type.
                    when (economicObj.element?.pushType) {
                        ForumEconomic.PUSH_TYPE_EXPIRED -> {
                            todayValueText.text = "- -"
                            todayValueText.setTextColor(todayValueText.context.resources.getColor(R.color.color_252C58_or_F2F4F7))
                            todayValueText.visibility = View.VISIBLE
                            calendarReminders.visibility = View.INVISIBLE
                        }

                        else -> {
                            if (System.currentTimeMillis() < economicObj.element!!.dateTime) {
                                todayValueText.visibility = View.VISIBLE
                                calendarReminders.visibility = View.VISIBLE
                                if (economicObj.element?.pushType == ForumEconomic.PUSH_TYPE_NO) {
                                    calendarReminders.setImageResource(R.drawable.calendar_reminders_add)
                                } else {
                                    calendarReminders.setImageResource(R.drawable.calendar_reminders_has)

                                }
                                //设置提醒
                                calendarReminders.setOnClickListener { v ->
                                    LogUtil2.debug(tag, "当前时间：" + System.currentTimeMillis() + " 系统时间：" + economicObj.element?.dateTime)
                                    // Tapping hands the host the captured position and item; the
                                    // icon is not changed here.
                                    listener?.onReminderClick(position, economicObj.element!!)
                                }
                            }
                        }
                    }
                    }
                
                //预期
                val isExpectNull = economicObj.element!!.forecastValue.isNullOrEmpty()
                // An empty forecast shows - -, dimmed once pubTime has passed.
                if (isExpectNull) {
                    forecastValueText.text = "- -"
                    forecastValueText.setTextColor(todayValueText.context.resources.getColor(R.color.color_252C58_or_F2F4F7))
                    if (System.currentTimeMillis() > economicObj.element!!.pubTime) {
                        forecastValueText.setTextColor(todayValueText.context.resources.getColor(com.netease.nim.uikit.R.color.color_9096bb_or_707479))
                    }

                } else {
                    forecastValueText.text = economicObj.element!!.forecastValue
                    val colorInt: Int = ColorSettingManager.getInstance().getValueColor()
                    forecastValueText.setTextColor(colorInt)

                }

                //前值
                val isBeforeNull = economicObj.element!!.prevValue.isNullOrEmpty()

                // An empty previous value shows - - in its own fixed color; a present one uses the
                // configured previous-value color.
                if (isBeforeNull) {
                    beforeValueText.text = "- -"
                    beforeValueText.setTextColor(todayValueText.context.resources.getColor(R.color.color_252c58_or_d7dadf)) //前值的颜色
                } else {
                    beforeValueText.text = economicObj.element!!.prevValue
                    val colorInt: Int = ColorSettingManager.getInstance().getPrevValueColor()
                    beforeValueText.setTextColor(colorInt)

                }


                //标题颜色判定
                if (System.currentTimeMillis() < economicObj.element!!.pubTime) {
                    // This block runs after the reminder logic above. Its VISIBLE before pubTime
                    // or GONE after is therefore the final reminder visibility, whatever the
                    // earlier branches set.
                    var color = R.color.color_252C58_or_F2F4F7
                    economicsTitle.setTextColor(todayValueText.context.resources.getColor(color))
                    calendarReminders.visibility = View.VISIBLE
                } else {
                    var color = com.netease.nim.uikit.R.color.color_9096bb_or_707479
                    economicsTitle.setTextColor(todayValueText.context.resources.getColor(color)) //设置标题颜色
                    calendarReminders.visibility = View.GONE
                }
                // Stars shown are 4 minus importantLevel. Example: importantLevel 1 shows 3 stars.
                ratingBar.setStar(4f - economicObj.element!!.importantLevel)
                // The flag loads with corners rounded by the 3dp dimension.
                Glide.with(nationalIcon.context).load(economicObj.element!!.nationalFlagUrl).transform(
                    RoundedCorners(
                        nationalIcon.context.resources.getDimensionPixelOffset( R.dimen.margin_3dp)
                    )
                ).into(nationalIcon)

                //消息轮播
                if (ListUtils.isNotEmpty(economicObj.element!!.bannerList)) {
                    // Banners appear only for items with a non-empty banner list; otherwise the
                    // list is hidden.
                    holder.binding.bannerList.visibility = View.VISIBLE
                    //判断是否存在适配器
                    val adapter = if (bannerAdapters.containsKey(economicObj.element!!.id)) {
                        // The adapter is cached per item id so it survives holder recycling; its
                        // banners are replaced with the item's current list on every bind.
                        val bannerAdapter = bannerAdapters[economicObj.element!!.id]
                        bannerAdapter?.banners = economicObj.element!!.bannerList
                        bannerAdapter
                    } else {
                        val bannerAdapter = economicObj.element!!.bannerList.let { BannerAdapter(it) }
                        // A new adapter is stored under id!!, so this path requires a non-null id.
                        bannerAdapters[economicObj.element!!.id!!] = bannerAdapter
                        bannerAdapter
                    }

                    this@ForumEconomicsAdapter.apply {
                        // A new layout manager is set on every bind. The spacing decoration is
                        // added only once per banner RecyclerView, because recycled holders keep
                        // their decorations and a second one would double the gap.
                        holder.binding.bannerList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        //添加间隔
                        if (holder.binding.bannerList.itemDecorationCount == 0) {
                            holder.binding.bannerList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                                override fun getItemOffsets(
                                    outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State
                                ) {
                                    super.getItemOffsets(outRect, view, parent, state)
                                    val position2 = parent.getChildAdapterPosition(view)
                                    // Every banner after the first gets a 16dp top gap.
                                    if (position2 > 0) {
                                        outRect.top = context.resources.getDimensionPixelSize(
                                            R.dimen.margin_16dp
                                        )
                                    }
                                }
                            })
                        }
                    
                        // The row's banner RecyclerView shows the cached or newly created adapter.
                        holder.binding.bannerList.adapter = adapter
                    }
                } else {
                    holder.binding.bannerList.visibility = View.GONE
                }

                //产品
                if (ListUtils.isNotEmpty(economicObj.element!!.productList)) {
                    //还未记录该条卡片高度
                    if (!itemHeights.containsKey(economicObj.element!!.guId)) {
                        // The height is read after layout through post, because the views are not
                        // measured yet at bind time. The stored value is the content height plus
                        // half the pager height, e.g. 300 + 120 / 2 = 360. It is measured once per
                        // guId until setData clears the heights.
                        holder.binding.contentLayout.post {
                            val totalHeight = holder.binding.contentLayout.height
                            val productHeight = holder.binding.productPager.height
                            itemHeights[economicObj.element!!.guId!!] = totalHeight + productHeight / 2
                        }
                    }

                    // Products present: the pager and dot row are shown, even when only one page
                    // produces no dots.
                    holder.binding.productPager.visibility = View.VISIBLE
                    holder.binding.dotlayout.visibility = View.VISIBLE
                    //产品列表，分页显示
                    val productPages = if (economicObj.element!!.productList!!.size <= pageSize) economicObj.element!!.productList!!.size else pageSize

                    //查询产品适配器
                    val productPager = if (pagerAdapters.containsKey(economicObj.element!!.id)) {
                        // A cached adapter is given pageSize and the current products; a new one
                        // is built with productPages.
                        val productPager = pagerAdapters[economicObj.element!!.id]
                        productPager?.updateProducts(pageSize, economicObj.element!!.productList)
                        // Logged each time a cached pager adapter is reused during a bind.
                        AnalyticsUtils.logEvent2(context, "show_recommend_card_calender")
                        productPager
                    } else {
                        // A product tap closes the bubble as trigger 1, then forwards the tapped
                        // product, the item's guId and the product list to the listener.
                        val productPager = ProductPagerAdapter(productPages, economicObj.element!!.productList) { pos, product, products ->
                            //更新气泡状态
                            updateBubbleState(
                                1,holder.binding.cardBubble,holder.binding.cardBubbleOne
                            )
                            listener?.onProductClick(pos, economicObj.element!!.guId!!, product, products!!)
                        }
                        // Cached under the item id, so the page position and prices survive later
                        // binds.
                        pagerAdapters[economicObj.element!!.id!!] = productPager
                        productPager
                    }

                    //设置可滑动的产品
                    holder.binding.productPager.offscreenPageLimit = productPages
                    holder.binding.productPager.adapter = productPager

                    // The page last shown for this item, kept in the cached adapter, so the pager
                    // reopens where the user left it.
                    val currentPos: Int = productPager?.currentPage ?: 0
                    //指示器
                    renderDots(holder.binding.dotlayout, productPages, currentPos)

                    // A recycled holder may still carry the callback from an earlier item. It is
                    // removed first so only one callback reacts to this pager.
                    holder.pageCallback?.let { holder.binding.productPager.unregisterOnPageChangeCallback(it) }
                    // A swipe closes the bubble only when the selected page differs from the
                    // stored one. Because the restore below selects the stored page, the restore
                    // itself does not close a bubble.
                    holder.pageCallback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            //页码未变时不更新气泡
                            if (productPager == null || productPager.currentPage != position) {
                                //更新气泡状态
                                updateBubbleState( 0, holder.binding.cardBubble,  holder.binding.cardBubbleOne)
                            }
                            //小圆点
                            productPager?.currentPage = position
                            // currentPage is updated before the dots, so updateProductPrice and
                            // the next bind read the page now on screen.
                            selectDot(holder.binding.dotlayout, position)
                        }
                    }
                    holder.binding.productPager.registerOnPageChangeCallback(holder.pageCallback!!)

                    // The page is restored without animation after the callback is registered.
                    holder.binding.productPager.setCurrentItem(currentPos, false)
                    //处理气泡
                    if (StringUtils2.isNotEmpty(economicObj.element!!.bubbleText1)) {
                        //更新数据缓存，记录气泡已经显示
                        AppPrefs.put("key_economic_bubble_card_bubble" + TradeHelper.getUserId4(context), 1)
                        // Which of the two bubble views shows the text depends on shouldShowBubble
                        // of the pager adapter; the other view is hidden.
                        if (productPager != null && productPager.shouldShowBubble()) {
                            holder.binding.cardBubbleOne.setMsgTitleText(economicObj.element!!.bubbleText1)
                            holder.binding.cardBubbleOne.setTipMsgClose(economicObj.element!!.bubbleBtnText1)
                            // Taps on the bubble, its title, close button or more area all go
                            // through onCloseClick: close as trigger 2, then open the first
                            // product at position 0.
                            holder.binding.cardBubbleOne.setMsgTipCallback(object : MsgTipBubbleLayout.MsgTipCallback {
                                override fun onCloseClick(v: View?) {
                                    updateBubbleState(  2, holder.binding.cardBubble, holder.binding.cardBubbleOne)
                                    listener?.onProductClick(  0, economicObj.element!!.guId!!,
                                        economicObj.element!!.productList!![0],
                                        economicObj.element!!.productList!!
                                    )
                                }
                                override fun onBubbleClick(v: View?) {
                                    onCloseClick(v)
                                }

                                override fun onTitleClick(v: View?) {
                                    onCloseClick(v)
                                }

                                override fun onMoreClick(v: View?) {
                                    onCloseClick(v)
                                }
                            })
                            holder.binding.cardBubbleOne.visibility = View.VISIBLE
                            holder.binding.cardBubble.visibility = View.GONE
                        } else {
                            holder.binding.cardBubble.setMsgTitleText(economicObj.element!!.bubbleText1)
                            holder.binding.cardBubble.setTipMsgClose(economicObj.element!!.bubbleBtnText1)
                            holder.binding.cardBubble.setMsgTipCallback(object : MsgTipBubbleLayout.MsgTipCallback {
                                override fun onCloseClick(v: View?) {
                                    updateBubbleState( 2, holder.binding.cardBubble, holder.binding.cardBubbleOne)
                                    listener?.onProductClick( 0,
                                        economicObj.element!!.guId!!,
                                        economicObj.element!!.productList!![0],
                                        economicObj.element!!.productList!!
                                    )
                                }

                                override fun onBubbleClick(v: View?) {
                                    onCloseClick(v)
                                }

                                override fun onTitleClick(v: View?) {
                                    onCloseClick(v)
                                }

                                override fun onMoreClick(v: View?) {
                                    onCloseClick(v)
                                }
                            })
                            holder.binding.cardBubbleOne.visibility = View.GONE
                            holder.binding.cardBubble.visibility = View.VISIBLE
                        }
                        // Logged on every bind that shows a bubble.
                        AnalyticsUtils.logEvent2(context, "calendar_variety_show")
                    } else {
                        // With no bubble text, both bubble views are hidden.
                        holder.binding.cardBubble.visibility = View.GONE
                        holder.binding.cardBubbleOne.visibility = View.GONE
                    }
                } else {
                    // No products: the pager, dots and both bubbles are hidden, and no height is
                    // recorded.
                    holder.binding.productPager.visibility = View.GONE
                    holder.binding.dotlayout.visibility = View.GONE
                    holder.binding.cardBubble.visibility = View.GONE
                    holder.binding.cardBubbleOne.visibility = View.GONE
                }

            }

        } else if (holder is CalendarViewHolder) {

            // The time line is hidden when the item has no time.
            if (StringUtils2.isNotEmpty(items[position].time)) {
                holder.binding.timeText.visibility = View.VISIBLE
                holder.binding.timeText.text = economicObj.element?.time
            } else {
                holder.binding.timeText.visibility = View.GONE
            }

            holder.binding.apply {
                // This sets the text again; the visibility chosen above stays.
                timeText.text = economicObj.element?.time
                economicsTitle.text = economicObj.element?.title
                // The country code is shown when the item has no product code.
                if (StringUtils2.isNullOrEmpty(economicObj.element?.productCode)) {
                    nationalName.text = economicObj.element?.countryCode
                } else {
                    nationalName.text = economicObj.element?.productCode
                }

                //设置提醒
                if (economicObj.element?.pubValue?.isNotEmpty() == true) {
                    // This layout has no value fields to fill; a published value only hides the
                    // reminder.
                    calendarReminders.visibility = View.INVISIBLE
                } else {
                    when (economicObj.element?.pushType) {
                        ForumEconomic.PUSH_TYPE_EXPIRED -> {
                            calendarReminders.visibility = View.INVISIBLE
                        }
                        else -> {
                            // Same reminder rule as the card branch: offered only while dateTime
                            // is still ahead.
                            if (System.currentTimeMillis() < economicObj.element!!.dateTime) {
                                calendarReminders.visibility = View.VISIBLE
                                if (economicObj.element?.pushType == ForumEconomic.PUSH_TYPE_NO) {
                                    calendarReminders.setImageResource(R.drawable.calendar_reminders_add)
                                } else {
                                    calendarReminders.setImageResource(R.drawable.calendar_reminders_has)
                                }
                                //设置提醒
                                calendarReminders.setOnClickListener { v ->
                                    LogUtil2.debug(  tag,
                                        "当前时间：" + System.currentTimeMillis() + " 系统时间：" + economicObj.element?.dateTime
                                    )
                                    // Tapping hands the host the captured position and item.
                                    listener?.onReminderClick(  position,  economicObj.element!!)
                                }
                            }
                        }
                    }

                }

                // As in the card branch, this decides the final reminder visibility from pubTime.
                if (System.currentTimeMillis() < economicObj.element!!.pubTime) {
                    var color = R.color.color_252C58_or_F2F4F7
                    economicsTitle.setTextColor(economicsTitle.context.resources.getColor(color))
                    calendarReminders.visibility = View.VISIBLE
                } else {
                    var color = com.netease.nim.uikit.R.color.color_9096bb_or_707479
                    economicsTitle.setTextColor(economicsTitle.context.resources.getColor(color))
                    calendarReminders.visibility = View.GONE
                }

                // importantLevel 0 hides the stars. Otherwise 4 minus the level is shown, e.g.
                // level 2 shows 2 stars.
                if (economicObj.element!!.importantLevel == 0) {
                    ratingBar.visibility = View.GONE
                } else {
                    val divide = 4f - economicObj.element!!.importantLevel
                    ratingBar.visibility = View.VISIBLE
                    ratingBar.setStar(divide)
                }

                Glide.with(nationalIcon.context).load(economicObj.element!!.nationalFlagUrl).transform(
                    RoundedCorners(
                        nationalIcon.context.resources.getDimensionPixelOffset( R.dimen.margin_3dp)
                    )
                ).into(nationalIcon)

                //消息轮播
                if (ListUtils.isNotEmpty(economicObj.element!!.bannerList)) {
                    holder.binding.bannerList.visibility = View.VISIBLE

                    //判断是否存在适配器
                    val adapter = if (bannerAdapters.containsKey(economicObj.element!!.id)) {
                        // Uses the same per-id banner cache as the card branch, in the same map.
                        val bannerAdapter = bannerAdapters[economicObj.element!!.id]
                        bannerAdapter?.banners = economicObj.element!!.bannerList
                        bannerAdapter
                    } else {
                        val bannerAdapter = economicObj.element!!.bannerList.let { BannerAdapter(it) }
                        bannerAdapters[economicObj.element!!.id!!] = bannerAdapter
                        bannerAdapter
                    }

                    this@ForumEconomicsAdapter.apply {
                        holder.binding.bannerList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        //添加间隔
                        if (holder.binding.bannerList.itemDecorationCount == 0) {
                            // Added once per banner RecyclerView for the same reason as in the
                            // card branch.
                            holder.binding.bannerList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                                override fun getItemOffsets(
                                    outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State
                                ) {
                                    super.getItemOffsets(outRect, view, parent, state)
                                    val position = parent.getChildAdapterPosition(view)
                                    if (position > 0) {
                                        outRect.top = context.resources.getDimensionPixelSize(
                                            R.dimen.margin_16dp
                                        )
                                    }
                                }
                            })
                        }

                        holder.binding.bannerList.adapter = adapter
                    }
                } else {
                    holder.binding.bannerList.visibility = View.GONE
                }

                //产品
                if (ListUtils.isNotEmpty(economicObj.element!!.productList)) {
                    //还未记录该条卡片高度
                    if (!itemHeights.containsKey(economicObj.element!!.guId)) {
                        // Measured from the layout without values instead of the content layout,
                        // with the same formula and per-guId key.
                        holder.binding.noMiddleValueLayout.post {
                            val totalHeight = holder.binding.noMiddleValueLayout.height
                            val productHeight = holder.binding.productPager.height
                            itemHeights[economicObj.element!!.guId!!] = totalHeight + productHeight / 2
                        }
                    }

                    holder.binding.productPager.visibility = View.VISIBLE
                    holder.binding.dotLayout.visibility = View.VISIBLE
                    //产品列表，分页显示
                    val productPages = if (economicObj.element!!.productList!!.size <= pageSize) economicObj.element!!.productList!!.size else pageSize

                    //查询产品适配器
                    val productPager = if (pagerAdapters.containsKey(economicObj.element!!.id)) {
                        // Uses the same reuse-or-create rule and shared map as the card branch.
                        val productPager = pagerAdapters[economicObj.element!!.id]
                        productPager?.updateProducts(pageSize, economicObj.element!!.productList)
                        AnalyticsUtils.logEvent2(context, "show_recommend_card_calender")
                        productPager
                    } else {
                        // A product tap closes the bubble as trigger 1 and forwards to the
                        // listener, as in the card branch.
                        val productPager = ProductPagerAdapter(productPages, economicObj.element!!.productList) { pos, product, products ->
                            //更新气泡状态
                            updateBubbleState(  1, holder.binding.cardBubble,  holder.binding.cardBubbleOne)
                            listener?.onProductClick(  pos, economicObj.element!!.guId!!, product, products!!)
                        }
                        pagerAdapters[economicObj.element!!.id!!] = productPager
                        productPager
                    }

                    //设置可滑动的产品
                    holder.binding.productPager.offscreenPageLimit = productPages
                    holder.binding.productPager.adapter = productPager

                    val currentPos: Int = productPager?.currentPage ?: 0
                    //指示器
                    renderDots(holder.binding.dotLayout, productPages, currentPos)

                    // Clears the callback left by the item this holder showed before.
                    holder.pageCallback?.let { holder.binding.productPager.unregisterOnPageChangeCallback(it) }
                    holder.pageCallback = object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            // Closes the bubble only on a real page change, as in the card branch.
                            if (productPager == null || productPager.currentPage != position) {
                                //更新气泡状态
                                updateBubbleState( 0, holder.binding.cardBubble, holder.binding.cardBubbleOne)
                            }

                            //小圆点
                            productPager?.currentPage = position
                            selectDot(holder.binding.dotLayout, position)
                        }
                    }
                    holder.binding.productPager.registerOnPageChangeCallback(holder.pageCallback!!)
                    // The page is restored silently after registering, so the stored page counts
                    // as unchanged.
                    holder.binding.productPager.setCurrentItem(currentPos, false)
                    //处理气泡
                    if (StringUtils2.isNotEmpty(economicObj.element!!.bubbleText1)) {
                        //更新数据缓存，记录气泡已经显示
                        AppPrefs.put("key_economic_bubble_card_bubble" + TradeHelper.getUserId4(context) , true)

                        // Picks between the two bubble views by shouldShowBubble, as in the card
                        // branch.
                        val show = productPager != null && productPager.shouldShowBubble()
                        if (show) {
                            holder.binding.cardBubbleOne.setMsgTitleText(economicObj.element!!.bubbleText1)
                            holder.binding.cardBubbleOne.setTipMsgClose(economicObj.element!!.bubbleBtnText1)
                            holder.binding.cardBubbleOne.setMsgTipCallback(object : MsgTipBubbleLayout.MsgTipCallback {
                                // Every tap area closes the bubble as trigger 2 and opens the
                                // first product.
                                override fun onCloseClick(v: View?) {
                                    updateBubbleState( 2, holder.binding.cardBubble, holder.binding.cardBubbleOne)
                                    listener?.onProductClick(  0,  economicObj.element!!.guId!!,
                                        economicObj.element!!.productList!![0],
                                         economicObj.element!!.productList!!
                                    )
                                }
                                override fun onBubbleClick(v: View?) {
                                    onCloseClick(v)
                                }

                                override fun onTitleClick(v: View?) {
                                    onCloseClick(v)
                                }

                                override fun onMoreClick(v: View?) {
                                    onCloseClick(v)
                                }
                            })
                            holder.binding.cardBubbleOne.visibility = View.VISIBLE
                            holder.binding.cardBubble.visibility = View.GONE
                        } else {
                            holder.binding.cardBubble.setMsgTitleText(economicObj.element!!.bubbleText1)
                            holder.binding.cardBubble.setTipMsgClose(economicObj.element!!.bubbleBtnText1)
                            holder.binding.cardBubble.setMsgTipCallback(object : MsgTipBubbleLayout.MsgTipCallback {
                                override fun onCloseClick(v: View?) {
                                    updateBubbleState( 2, holder.binding.cardBubble, holder.binding.cardBubbleOne)
                                    listener?.onProductClick(  0,  economicObj.element!!.guId!!,
                                        economicObj.element!!.productList!![0],
                                         economicObj.element!!.productList!!
                                    )
                                }

                                override fun onBubbleClick(v: View?) {
                                    onCloseClick(v)
                                }

                                override fun onTitleClick(v: View?) {
                                    onCloseClick(v)
                                }

                                override fun onMoreClick(v: View?) {
                                    onCloseClick(v)
                                }
                            })
                            holder.binding.cardBubbleOne.visibility = View.GONE
                            holder.binding.cardBubble.visibility = View.VISIBLE
                        }
                        // Logged on every bind that shows a bubble.
                        AnalyticsUtils.logEvent2(context, "calendar_variety_show")
                    } else {
                        holder.binding.cardBubble.visibility = View.GONE
                        holder.binding.cardBubbleOne.visibility = View.GONE
                    }
                } else {
                    holder.binding.productPager.visibility = View.GONE
                    holder.binding.dotLayout.visibility = View.GONE
                    holder.binding.cardBubble.visibility = View.GONE
                    holder.binding.cardBubbleOne.visibility = View.GONE
                }
            }

        }

    }

    /**
     * View type 4 inflates the layout without values; any other type gets the full card.
     */
    override fun onCreateHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 4) {
            val binding =
                EconomicsNoMiddleItemBinding.inflate(LayoutInflater.from(context), group, false)
            return CalendarViewHolder(binding)
        } else {
            val binding =
                EconomicsItemBinding.inflate(LayoutInflater.from(context), group, false)
            return CardViewHolder(binding)
        }
    }


    /**
     * Only payloads[0] is examined, so when several payloads are merged into one bind only that
     * one is applied. Empty payloads fall back to the full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (holder is CardViewHolder) {
                if (payloads[0] is EconomicProduct) {
                    // The pager's adapter is the cached ProductPagerAdapter set during the full
                    // bind; updateBuy receives the new buy price.
                    val pagerAdapter = holder.binding.productPager.adapter as ProductPagerAdapter?
                    pagerAdapter?.updateBuy((payloads[0] as EconomicProduct).buy)
                } else if (payloads[0] is Boolean) {
                    // A true payload is ignored; false hides both bubbles.
                    if (payloads[0] == false) {
                        holder.binding.cardBubble.visibility = View.GONE
                        holder.binding.cardBubbleOne.visibility = View.GONE
                    }
                } else if (payloads[0] is EconomicPubValueEvent) {
                    // A published-value payload is handled only in the card branch, so a row
                    // without values ignores it.
                    val value = payloads[0] as EconomicPubValueEvent
                    holder.binding.todayValueText.text = value.pubValue
                }
            } else if (holder is CalendarViewHolder) {
                if (payloads[0] is EconomicProduct) {
                    // The price update works the same way for the layout without values.
                    val pagerAdapter = holder.binding.productPager.adapter as ProductPagerAdapter?
                    pagerAdapter?.updateBuy((payloads[0] as EconomicProduct).buy)
                } else if (payloads[0] is Boolean) {
                    if (payloads[0] == false) {
                        holder.binding.cardBubble.visibility = View.GONE
                        holder.binding.cardBubbleOne.visibility = View.GONE
                    }
                }
            }

        } else {
            // No payload: full rebind of the row.
            onBindViewHolder(holder, position)
        }
    }

    /** 初始化圆点 */
    private fun renderDots(dotLayout: LinearLayout, pages: Int, currentPos: Int) {
        // Rebuilds the dot row from scratch on each bind. With one page no dots are added, so the
        // row stays empty though visible. Each dot is 6dp wide with wrap height and a 3dp left
        // margin, and only the dot at currentPos is selected.
        dotLayout.removeAllViews()
        if (pages > 1) {
            for (i in 0 until pages) {
                val dot = View(dotLayout.context)
                dot.setBackgroundResource(R.drawable.economic_dot)
                val layoutParams = LinearLayout.LayoutParams(
                    dotLayout.context.resources.getDimensionPixelOffset(
                        R.dimen.margin_6dp
                    ), ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    dotLayout.resources.getDimensionPixelOffset(R.dimen.margin_3dp), 0, 0, 0
                )
                dot.setLayoutParams(layoutParams)
                dot.setSelected(i == currentPos)
                dotLayout.addView(dot)
            }
        }
    }

    /**
     * Replaces the cache map with the caller's instance; later binds and setData clears work on
     * that shared map.
     */
    fun setBannerAdapters(bannerAdapters: MutableMap<Long, BannerAdapter>) {
        this.bannerAdapters = bannerAdapters
    }

    private fun selectDot(dotLayout: LinearLayout, i: Int) {
        // Does nothing with 0 or 1 dot. Otherwise it selects child i and deselects the rest, e.g.
        // i = 2 of 3 dots lights the last one.
        if (dotLayout.childCount > 1) {
            val childCount = dotLayout.childCount
            for (i1 in 0..<childCount) {
                dotLayout.getChildAt(i1).setSelected(i1 == i)
            }
        }
    }

    /**
     * Replaces the pager cache with the caller's map, which is then shared with this adapter,
     * including the setData clears.
     */
    fun setPagerAdapters(pagerAdapters: MutableMap<Long, ProductPagerAdapter>) {
        this.pagerAdapters = pagerAdapters
    }

    /**
     * Returns the live map, not a copy.
     */
    public fun getBannerAdapters(): MutableMap<Long, BannerAdapter> {
        return this.bannerAdapters
    }

    /**
     * Returns 0 for a guId not yet measured, or after setData cleared the heights; a height
     * appears only after a bound row with products has been laid out.
     */
    fun getItemHeight(guId: Long): Int {
        val height = itemHeights[guId]
        return if (height == null) 0 else height
    }

    /**
     * Returns the live map that the binds and updateProductPrice read and write.
     */
    public fun getPagerAdapters(): MutableMap<Long, ProductPagerAdapter> {
        return this.pagerAdapters
    }

    fun getCalendarType(): String {
        return this.calendarType
    }

    /**
     * Must be set before setData for the empty state and bubble row selection to run.
     */
    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }
}
