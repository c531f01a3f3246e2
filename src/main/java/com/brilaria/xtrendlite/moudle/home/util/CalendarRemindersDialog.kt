/*
 * Builds and shows a bottom-sheet dialog where the user picks how long before an economic calendar
 * event to be reminded. Six reminder options are built from string resources when the object is
 * created. matchReminderType chooses which option to preselect, getAvailableReminderValues keeps
 * only the options that still fit before the event, and show2 wires up the header, wheel and
 * buttons. The wheel listener stores the picked position in selectedIndex. The submit and cancel
 * buttons turn that position back into an option through findReminderByIndex, then pass it to the
 * listener chosen by the event's pushType.
 */
package com.brilaria.xtrendlite.moudle.home.util

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.prefs.LogUtil2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.entity.ReminderTypeObj
import com.brilaria.xtrendlite.entity.SaveCalRemObj
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import app.binding.CalendarReminderDialogBinding

class CalendarRemindersDialog(
    var context: Context,
) {
    val tag = "CalendarRemindersDialog"

    /**
     * Built once per instance, in ascending lead time, with each entry's index equal to its list
     * position, so reminderTypes[i].index == i.
     */
    var reminderTypes = buildReminderTypes(context)
    /**
     * Stays 0 until the wheel listener reports a non-negative position, and the buttons read it
     * only when clicked.
     */
    var selectedIndex: Int = 0

    /**
     * Linear search on the index field. An unknown index falls back to the first entry rather than
     * throwing, so index 9 yields the no-reminder option.
     */
    fun findReminderByIndex(index: Int): ReminderTypeObj {
        for (reminderType in reminderTypes) {
            if (reminderType.index == index) {
                return reminderType
            }
        }
        return this.reminderTypes[0]
    }

    /**
     * Priority order: events without push get the 5-minute option. Otherwise a saved reminder is
     * matched by minutes, then the event's remindType, and finally option 0. For example, a saved
     * 30-minute reminder resolves to the entry with index 4.
     */
    fun matchReminderType(
        remindType: Int,
        pushType: Int,
        obj: SaveCalRemObj?
    ): ReminderTypeObj {
        // For events without push, the preselection is the second entry (5 minutes), not "no
        // reminder".
        if (pushType == ForumEconomic.PUSH_TYPE_NO) {
            return reminderTypes[1]
        }
        // A saved reminder overrides the event's own remindType.
        obj?.let {
            for (x in reminderTypes) {
                if (x.remindersMinutes == it.remindersMinutes) {
                    return x
                }
            }
        }
        for (reminderType in reminderTypes) {
            if (reminderType.remindType == remindType) {
                return reminderType
            }
        }
        return reminderTypes[0]
    }

    /**
     * 根据时间获取可用的提醒类型
     * @param nowTime Long
     * @param dateTime Long
     * @return List<String>
     */
    fun getAvailableReminderValues(nowTime: Long, dateTime: Long) =
        ArrayList<String>().apply {
            // Lead times grow with index, so the kept labels always form a prefix of
            // reminderTypes, and a wheel position equals the option index. Example: an event 20
            // minutes away gives duration 1,200,000 ms, which keeps the 0, 5, 10 and 15 minute
            // labels at positions 0 to 3. If the event is already past, duration is negative and
            // the list is empty.
            val duration = dateTime - nowTime
            LogUtil2.debug(tag, "日历  公布和当前时间差值：${duration}   === ${nowTime} : $dateTime")
            for (x in reminderTypes) {
                if (duration >= x.reminderTime) {
                    add(x.reminderValue)
                }
            }
        }

    /**
     * Each entry holds its position, a display label, a lead time in milliseconds, a remind type
     * constant and the lead in minutes. Entries must stay in ascending lead time, or the wheel
     * positions stop matching the indexes.
     */
    fun buildReminderTypes(con: Context): List<ReminderTypeObj> {
        val retList = mutableListOf<ReminderTypeObj>()
        // 无提醒
        retList.add(
            ReminderTypeObj(
                0,
                con.resources.getString(R.string.s27_196),
                0L,
                ForumEconomic.REMINDTYPE_TYPE_1,
                0
            )
        )

        // 5分钟前
        retList.add(
            ReminderTypeObj(
                1,
                String.format(con.resources.getString(R.string.s27_197), "5"),
                5 * 60 * 1000L, ForumEconomic.REMINDTYPE_TYPE_2, 5
            )
        )

        // 10分钟前
        retList.add(
            ReminderTypeObj(
                2,
                String.format(con.resources.getString(R.string.s27_197), "10"),
                10 * 60 * 1000L, ForumEconomic.REMINDTYPE_TYPE_3, 10
            )
        )

        // 15分钟前
        retList.add(
            ReminderTypeObj(
                3,
                String.format(con.resources.getString(R.string.s27_197), "15"),
                15 * 60 * 1000L, ForumEconomic.REMINDTYPE_TYPE_4, 15
            )
        )

        // 30分钟前
        retList.add(
            ReminderTypeObj(
                4,
                String.format(con.resources.getString(R.string.s27_197), "30"),
                30 * 60 * 1000L, ForumEconomic.REMINDTYPE_TYPE_5, 30
            )
        )

        // 1小时前
        retList.add(
            ReminderTypeObj(
                5,
                String.format(con.resources.getString(R.string.s27_205), "1"),
                60 * 60 * 1000L,
                ForumEconomic.REMINDTYPE_TYPE_6,
                60
            )
        )

        return retList
    }

    /**
     * @param e 日历信息
     * @param mEconomic SaveCalRemObj? 已保存的提醒，用于匹配默认选中项
     * @param listener SaveAndCancelReminderListener?
     */
    fun show2(
        e: ForumEconomic?, mEconomic: SaveCalRemObj?,
        listener: SaveAndCancelReminderListener?
    ) {
        // A new Dialog and binding are created on every call, so the state is per dialog, except
        // selectedIndex, which lives on this object.
        val alertDialog = Dialog(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle)

        val view = CalendarReminderDialogBinding.inflate(LayoutInflater.from(context))
        alertDialog.setContentView(view.root)

        view.imgClose.setOnClickListener {
            alertDialog.dismiss()
            AnalyticsUtils.logEvent2(context, "click_close_calander_layer")
        }


        // 标题
        Glide.with(view.ivNationalIcon.context)
            .load(e?.nationalFlagUrl)
            .transform(RoundedCorners(view.ivNationalIcon.context.resources.getDimensionPixelOffset(R.dimen.margin_3dp)))
            .into(view.ivNationalIcon)
        view.tvNationalName.text = e?.productCode
        view.tvEconomicsTitle.text = e?.title
        // Star count falls as importantLevel rises: level 1 (also the default when e is null)
        // gives 3 stars, and level 3 gives 1.
        view.ratingBar.setStar(4f - (e?.importantLevel ?: 1))

        // 保存
        view.btnSubmit.setOnClickListener {
            // Events that already have push enabled report through onReminderClick, and all others
            // through onSaveClick. Both receive the option at the last wheel position.
            if (e?.pushType == ForumEconomic.PUSH_TYPE_ADDED) {
                listener?.onReminderClick(e, findReminderByIndex(selectedIndex))
                AnalyticsUtils.logEvent2(context, "click_reminder_btn_layer")
            } else {
                listener?.onSaveClick(e, findReminderByIndex(selectedIndex))
                AnalyticsUtils.logEvent2(context, "click_save_calender_layer")
            }
            alertDialog.dismiss()
        }
        // 取消按钮
        view.btnCancel.setOnClickListener {
            listener?.onCancelClick(e, findReminderByIndex(selectedIndex))
            alertDialog.dismiss()
            AnalyticsUtils.logEvent2(context, "click_cancel_calender_layer")
        }
        // Only events with push enabled can be cancelled, so the cancel button and the alternate
        // submit label appear just in that case.
        if (e?.pushType == ForumEconomic.PUSH_TYPE_ADDED) {
            view.btnCancel.visibility = View.VISIBLE
            view.btnSubmit.text = view.root.context.resources.getString(R.string.s27_199)
        } else {
            view.btnCancel.visibility = View.GONE
            view.btnSubmit.text = view.root.context.resources.getString(R.string.s5_40)
        }

        // The time line is filled only when an event is given, and keeps its layout text
        // otherwise.
        e?.let {
            val dateTime = it.dateTime
            val string = view.tvEconomicsTime.context.resources.getString(R.string.s27_203)
            val dataTimeString = String.format(
                string,
                DateUtils.formatEconomicDate(view.tvEconomicsTime.context, dateTime)
            )
            view.tvEconomicsTime.text = dataTimeString
        }


        // 时间
        view.wvTime.setTextSize(20f)
        view.wvTime.setTextSizeNormal(16f)
        view.wvTime.setViewHeightDefault(context.resources.getDimensionPixelSize(R.dimen.margin_50dp))
        view.wvTime.setTextColor(
            context.resources.getColor(R.color.color_993D56FF_or_99327FFF),
            context.resources.getColor(R.color.color_3D56FF_or_327FFF)
        )
        view.wvTime.setLineVisible(true)
        view.wvTime.setLineColor(context.resources.getColor(R.color.color_D9DBEC_or_33363E))
        view.wvTime.setFullWidth(true)
        view.wvTime.setOffset(1)
        view.wvTime.setCycleDisable(false)

        // With no event, the defaults are remindType 0 and PUSH_TYPE_NO, which selects the
        // 5-minute option.
        val remindType = matchReminderType(
            e?.remindType ?: 0,
            e?.pushType ?: ForumEconomic.PUSH_TYPE_NO,
            mEconomic
        )
        // The preselected item is located by the option's index, which matches its wheel position
        // only because the filtered list is a prefix.
        view.wvTime.setItems(
            getAvailableReminderValues(System.currentTimeMillis(), e?.dateTime ?: 0L),
            remindType.index
        )

        /** 滚动回调的段值 */
        view.wvTime.setOnWheelListener { isUserScroll, index, item ->
            LogUtil2.debug(tag, "滚动数据：index:${index}  time${item}   ")

            // Negative positions are ignored, so selectedIndex and the message keep their previous
            // values.
            if (index >= 0) {
                selectedIndex = index
                val findReminderByIndex = findReminderByIndex(index)

                val reminderTime = findReminderByIndex.reminderTime
                e?.let {
                    // Holds the event time minus the chosen lead, for example the event time minus
                    // 900,000 ms for the 15-minute option. Both formatted forms of this value go
                    // into the message.
                    val duration = it.dateTime - reminderTime
                    val formatShortDuration = DateUtils.formatShortDuration(duration)
                    val reminderTypeWarn = view.tvReminderMsg.context.resources.getString(
                        R.string.s27_195
                    )
                    val warnString = String.format(
                        reminderTypeWarn,
                        DateUtils.formatDuration(context, duration),
                        DateUtils.formatShortDuration(duration)
                    )
                    // The short-format text is located in the finished message so that only that
                    // part is tinted. indexOf finds its first occurrence.
                    val startIndex = warnString.indexOf(formatShortDuration)
                    val endIndex = startIndex + formatShortDuration.length

                    SpannableUtils.with(view.tvReminderMsg)
                        .text(warnString)
                        .range(startIndex, endIndex)
                        .color(ContextCompat.getColor(context, R.color.color_3D56FF_or_327FFF))
                        .build()
                }
            }
        }

        // Window attributes are set before show() so the dialog opens full width, sized to its
        // content and anchored at the bottom.
        val window = alertDialog.window
        if (window != null) {
            // 宽度铺满，高度自适应，从底部弹出
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.dialog_trade_ani)
            window.setGravity(Gravity.BOTTOM)
        }
        // The dialog can be dismissed by back or by tapping outside without calling any listener
        // method.
        alertDialog.setCancelable(true)
        alertDialog.show()
    }

    /**
     * Callbacks receive the event (possibly null) and the option resolved from the current
     * selectedIndex. The dialog closes itself after each call.
     */
    interface SaveAndCancelReminderListener {
        fun onReminderClick(
            economic: ForumEconomic?,
            findReminderByIndex: ReminderTypeObj
        )

        fun onSaveClick(economic: ForumEconomic?, findReminderByIndex: ReminderTypeObj)
        fun onCancelClick(economic: ForumEconomic?, findReminderByIndex: ReminderTypeObj)
    }

}
