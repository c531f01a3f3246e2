/*
 * Shows a full-screen dialog where the user filters an economic calendar by event type and
 * importance level, then reports the chosen filter to a listener. The filter starts from the
 * fragment arguments, or from a default of financial events at all three levels, and lives in
 * `filterObj` while the dialog is open. Each tap edits `filterObj` first and then calls
 * `updateButtonStates`, which redraws the selection and enabled state from that object alone. Only
 * the confirm button passes the result to `callback`; closing, tapping the blank area or
 * dismissing by other means drops it.
 */
package com.brilaria.xtrendlite.moudle.home.util

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EconomicFilterBinding
import app.listener2.EconomicFilterListener
import app.prefs.LogUtil2
import com.google.gson.Gson
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.entity.EconomicFilterObj
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * 经济日历筛选弹框
 */
class EconomicFilterDialog : BaseDialogFragment() {

    /**
     * Receives the filter only from the confirm button; `onDismiss` and the close paths never call
     * it.
     */
    var callback: EconomicFilterListener? = null
    /**
     * Set in `onCreateView` and cleared in `onDestroyView`, so every access uses safe calls and
     * becomes a no-op once the view is gone.
     */
    var binding: EconomicFilterBinding? = null

    /**
     * Working filter state. `economicType` is "1" for financial or "2" for holiday events, and
     * `important` is a comma-separated list of levels such as "1,2,3". `resetFilter` replaces the
     * object rather than changing it.
     */
    var filterObj: EconomicFilterObj? = null

    private val tag = "EconomicFilterDialog"

    companion object {
        /**
         * Width and height ratios of 1.0 make the dialog fill the window; the other settings come
         * from the caller.
         */
        fun create(isLandscape: Boolean, canceledOnTouchOutside: Boolean, gravity: Int): EconomicFilterDialog {
            val dialog = EconomicFilterDialog()
            dialog.setLandscape(isLandscape)
            dialog.setDialogCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setGravity(gravity)
            dialog.setWidthRatio(1.0f)
            dialog.setHeightRatio(1.0f)
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The `isReset` flag is cleared so that a filter passed in is not treated as a reset
            // until the reset button is pressed again.
            filterObj = arguments?.getSerializable("economicFilterObj") as EconomicFilterObj
            LogUtil2.error(tag, "打印一下= +" + Gson().toJson(filterObj))
            filterObj?.isReset = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EconomicFilterBinding.inflate(inflater, container, false)
        // Falls back to financial events at all three levels when no arguments supplied a filter.
        if (filterObj == null) {
            filterObj = EconomicFilterObj().apply {
                economicType = "1"
                important = "1,2,3"
            }
        }
        val context = activity
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `bindClicks` ends with `updateButtonStates`, so the buttons show the initial filter as
        // soon as the view exists.
        initListener()
        initBind()
        bindClicks()
        AnalyticsTracker.logEvent2(context, "show_filter_calendar_pop")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 这里不调用callback，只做关闭弹框操作
    }


    /**
     * 批量绑定所有点击事件
     */
    private fun bindClicks() {
        // 关闭按钮（取消）
        binding?.ivGuideClose?.setOnClickListener {
            ClickTracker.trackClick(it)
            activity?.let { AnalyticsTracker.logEvent2(it, "close_filter_calendar_pop") }
            // Dismisses without calling `callback`, so edits made in this session are not
            // reported.
            dismiss()
        }

        // 确定按钮
        binding?.tvDlgBtnFirst?.setOnClickListener {
            ClickTracker.trackClick(it)
            // This is the only place the filter leaves the dialog. A reset also takes effect only
            // after this button is pressed.
            callback?.onFilterChanged(filterObj)
            AnalyticsTracker.logEvent2(context, "ok_filter_calendar_pop")
            dismiss()
        }

        // 重置按钮
        binding?.tvDlgBtnSecond?.setOnClickListener {
            ClickTracker.trackClick(it)
            AnalyticsTracker.logEvent2(context, "reset_filter_calendar_pop")
            // Changes only the dialog state. The listener sees `isReset == true` only if the user
            // confirms afterwards.
            resetFilter()
        }

        // 财经事件按钮
        binding?.ivFinancialEvents?.setOnClickListener {
            ClickTracker.trackClick(it)
            filterObj?.apply {
                // Restores the levels saved when holiday was chosen. For example, "1,3" becomes ""
                // on holiday, then "1,3" again here. Tapping while already on financial leaves
                // `important` unchanged.
                if (economicType  != "1") {
                    important = importantCacheStr
                }
                economicType = "1"
                isReset = false
            }
            AnalyticsTracker.logEvent2(context, "click_econ_filter_calendar_pop")
            updateButtonStates()
        }

        // 假日事件按钮
        binding?.ivHolidaysEvents?.setOnClickListener {
            ClickTracker.trackClick(it)
            filterObj?.apply {
                // The levels are cached only when switching in, so a repeated holiday tap cannot
                // overwrite the cache with the empty string.
                if (economicType != "2") {
                    importantCacheStr = important
                }
                economicType = "2"
                // Holiday events carry no importance. `updateButtonStates` also disables the level
                // buttons, and disabled views do not fire their click listeners.
                important = ""
                isReset = false
            }
            AnalyticsTracker.logEvent2(context, "click_holiday_filter_calendar_pop")
            updateButtonStates()
        }

        // 高重要性按钮
        binding?.ivLevelHigh?.setOnClickListener {
            ClickTracker.trackClick(it)
            filterObj?.apply {
                // Toggles level "1", which `updateButtonStates` shows on the high button.
                val tempImportance = getImportance(
                    important,
                    "1"
                )
                important = tempImportance
                isReset = false
            }
            AnalyticsTracker.logEvent2(context, "click_high_filter_calendar_pop")
            updateButtonStates()
        }

        // 中重要性按钮
        binding?.ivLevelMedium?.setOnClickListener {
            ClickTracker.trackClick(it)
            filterObj?.apply {
                val tempImportance = getImportance(
                    important,
                    "2"
                )
                important = tempImportance
                isReset = false
            }
            AnalyticsTracker.logEvent2(context, "click_mid_filter_calendar_pop")
            updateButtonStates()
        }

        // 低重要性按钮
        binding?.ivLevelLow?.setOnClickListener {
            ClickTracker.trackClick(it)
            filterObj?.apply {
                val tempImportance = getImportance(
                    important,
                    "3"
                )
                important = tempImportance
                isReset = false
            }
            AnalyticsTracker.logEvent2(context, "click_low_filter_calendar_pop")
            updateButtonStates()
        }

        updateButtonStates()
    }

    // 切换某一重要性等级的选中状态，返回逗号分隔的新值
    private fun getImportance(important: String?, current: String): String {
        var tempImportance = "" // "1,2,3"
        if (StringUtils2.isEmpty(important)) {
            tempImportance = current
        } else {
            val importantList = important!!.split(",").toMutableList()
            if (importantList.contains(current) && importantList.size == 1) {
            } else if (importantList.contains(current)) {
                importantList.remove(current)
            } else {
                importantList.add(current)
            }
            if (ListUtils.isNotEmpty(importantList)) {
                // Joins the list with a trailing comma, for example [1,3] becomes "1,3,", and the
                // next step strips the last character to give "1,3".
                for (s in importantList) {
                    tempImportance = "$tempImportance$s,"
                }
                if (tempImportance.contains(",")) {
                    tempImportance =
                        tempImportance.substring(0, tempImportance.length - 1)
                    LogUtil2.error(tag, "tempImportance =$tempImportance")
                }
            }
            LogUtil2.error(tag, "it.important =" + tempImportance)
        }
        return tempImportance
    }

    /**
     * 重置筛选条件
     */
    private fun resetFilter() {
        // The new object brings back the same defaults as `onCreateView`, and `isReset` marks the
        // result as a reset for the listener.
        filterObj = EconomicFilterObj().apply {
            economicType  = "1"
            important = "1,2,3"
            isReset = true
        }
        updateButtonStates()
    }

    /**
     * 更新按钮状态
     */
    private fun updateButtonStates() {
        filterObj?.apply {
            // 经济信息类型按钮状态
            val btnPositive = binding?.ivFinancialEvents
            val btnNegative = binding?.ivHolidaysEvents

            // 重要性等级按钮状态
            val btnpositive1 = binding?.ivLevelLow
            val btnpositive2 = binding?.ivLevelMedium
            val btnpositive3 = binding?.ivLevelHigh

            // If the type is neither "1" nor "2", no branch runs and the type and enabled states
            // keep their previous values.
            when {
                // 选中财经事件
                (economicType == "1") -> {
                    btnPositive?.isSelected = true
                    btnNegative?.isSelected = false
                    btnpositive1?.isEnabled = true
                    btnpositive2?.isEnabled = true
                    btnpositive3?.isEnabled = true
                }
                // 选中假日事件
                (economicType == "2") -> {
                    btnPositive?.isSelected = false
                    btnNegative?.isSelected = true
                    btnpositive1?.isEnabled = false
                    btnpositive2?.isEnabled = false
                    btnpositive3?.isEnabled = false
                }
            }

            if (StringUtils2.isNotEmpty(important)) {
                var importantList: MutableList<String> =
                    important!!.split(",").toMutableList()
                // All three buttons are cleared first, so a level removed from the list no longer
                // shows as selected.
                btnpositive1?.isSelected = false
                btnpositive2?.isSelected = false
                btnpositive3?.isSelected = false
                // The codes map in reverse order of the variable names: "1" selects `ivLevelHigh`
                // (btnpositive3), and "3" selects `ivLevelLow` (btnpositive1).
                if (importantList.contains("1")) { //1高 2中 3低
                    btnpositive3?.apply {
                        isSelected = true
                    }
                }
                if (importantList.contains("2")) { //1高 2中 3低
                    btnpositive2?.apply {
                        isSelected = true
                    }
                }
                if (importantList.contains("3")) { //1高 2中 3低
                    btnpositive1?.apply {
                        isSelected = true
                    }
                }
            } else {
                btnpositive1?.isSelected = false
                btnpositive2?.isSelected = false
                btnpositive3?.isSelected = false
                //到这里说明是日历类型 财经/假日均可  重要性等级：全不选
                if (economicType == "2") {//假日类型 所有重要性按钮都是灰色状态
                    btnpositive1?.isEnabled = false
                    btnpositive2?.isEnabled = false
                    btnpositive3?.isEnabled = false
                }
            }
        }
    }

    private fun initListener() {
        // Tapping the blank area closes the dialog like the close button, without calling
        // `callback`.
        binding?.vSpace?.setOnClickListener {
            ClickTracker.trackClick(it)
            dismiss()
        }
    }

    fun initBind() {}

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
