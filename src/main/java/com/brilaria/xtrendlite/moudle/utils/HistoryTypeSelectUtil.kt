/*
 * Filters trade history by status and shows three drop-down menus anchored to a view: a sort
 * choice, a four-way option and a filter. Each show call inflates a new layout and PopupWindow and
 * highlights the entry matching the code passed in. Any option click first dismisses the window
 * and then hands the chosen code to onSelect. The constants are the codes exchanged with callers.
 * In filterHistoryByType, the FILTER codes are compared directly against TradeOrderDetail status
 * values.
 */
package com.brilaria.xtrendlite.moudle.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import app.binding.QuickPopStockSelectBinding
import app.binding.SuggestHistoryPopTypeSelectBinding
import app.binding.TimeSelectPopBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.trade.entity.TradeOrderDetail

object HistoryTypeSelectUtil {
    const val TYPE_FIRST = 1
    const val TYPE_SECOND = 2
    const val TYPE_THIRD = 3

    const val SORT_NONE = -1
    /**
     * SORT_ALL and SORT_ZERO share the value 0, so either name matches the same branch.
     */
    const val SORT_ALL = 0
    const val SORT_ZERO = 0
    const val SORT_ONE = 1
    const val SORT_TWO = 2

    const val FILTER_NONE = -1
    const val FILTER_FIRST = 1
    const val FILTER_SECOND = 2
    const val FILTER_THIRD = 3


    /**
     * FILTER_NONE returns the given list itself. Any other code builds a new list of the entries
     * whose status equals it, keeping the original order; the result is empty if none match.
     */
    fun filterHistoryByType(list: List<TradeOrderDetail>, type:Int): List<TradeOrderDetail> {
        if (type == FILTER_NONE) return list
        var orderDetailTemp = mutableListOf<TradeOrderDetail>()
        for (data in list) {
            if (data.status == type) orderDetailTemp.add(data)
        }
        return orderDetailTemp
    }

    fun showSortPopup(context: Context, anchor: View, sortType: Int, onSelect: (Int) -> Unit, onDismiss:()->Unit) {
        val binding = QuickPopStockSelectBinding.inflate(LayoutInflater.from(context))
        val popupWindow = PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT).apply {
            isFocusable = true
            isOutsideTouchable = true
            // A background is set so that, together with isOutsideTouchable, a tap outside closes
            // the popup; such a close does not call onSelect.
            setBackgroundDrawable(BitmapDrawable())
            showAsDropDown(anchor, 0, context.resources.getDimensionPixelSize(R.dimen.margin_4dp), Gravity.LEFT)
        }

        // Codes outside 0 to 2, such as SORT_NONE, leave no entry highlighted.
        when (sortType) {
            SORT_ALL -> binding.utdSma.setSelected(true)
            SORT_ONE -> binding.utdEma.setSelected(true)
            SORT_TWO -> binding.utdBoll.setSelected(true)
        }

        // 再次点击已选中的项则取消选择
        binding.utdSma.setOnClickListener {
            popupWindow.dismiss()
            // For example, with sortType 1, tapping utdEma reports -1 (cleared), while tapping
            // utdSma reports 0.
            if (SORT_ALL == sortType) {
                onSelect(SORT_NONE)
            } else {
                onSelect(SORT_ALL)
            }
           
            
        }
        binding.utdEma.setOnClickListener {
            popupWindow.dismiss()
            if (SORT_ONE == sortType) {
                onSelect(SORT_NONE)
            } else {
                onSelect(SORT_ONE)
            }

        }
        binding.utdBoll.setOnClickListener {
            popupWindow.dismiss()
            if (SORT_TWO == sortType) {
                onSelect(SORT_NONE)
            } else {
                onSelect(SORT_TWO)
            }

        }
        // onDismiss runs on every close, whether it comes from an option click or an outside
        // touch.
        popupWindow.setOnDismissListener {
            onDismiss.invoke()
        }
    }

    fun showFourOptionPopup(context: Context, anchor: View, sortType: Int,  onSelect: (Int) -> Unit, onDismiss:()->Unit){
        val binding = TimeSelectPopBinding.inflate(LayoutInflater.from(context))
        val popupWindow = PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT).apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
            // The negative offsets shift the menu left and up from the anchor's end edge.
            showAsDropDown(anchor, -context.resources.getDimensionPixelSize(R.dimen.margin_112dp), -context.resources.getDimensionPixelSize(R.dimen.margin_15dp), Gravity.END)
        }

        when (sortType) {
            SORT_ALL -> binding.utdAll.setSelected(true)
            SORT_ONE -> binding.utdWeek.setSelected(true)
            SORT_TWO -> binding.utdMonth.setSelected(true)
            // The fourth entry uses TYPE_THIRD, so the four codes run from 0 to 3.
            TYPE_THIRD -> binding.utdDay.setSelected(true)
        }

        // Unlike showSortPopup, tapping the already selected entry reports its code again rather
        // than clearing the choice.
        binding.utdAll.setOnClickListener {
            popupWindow.dismiss()
            onSelect(SORT_ALL)
        }
        binding.utdWeek.setOnClickListener {
            popupWindow.dismiss()
            onSelect(SORT_ONE)
        }
        binding.utdMonth.setOnClickListener {
            popupWindow.dismiss()
            onSelect(SORT_TWO)
        }
        binding.utdDay.setOnClickListener {
            popupWindow.dismiss()
            onSelect(TYPE_THIRD)
        }
        popupWindow.setOnDismissListener {
            onDismiss.invoke()
        }
    }

    fun showFilterPopup(context: Context, anchor: View,  filterType: Int, onSelect: (Int) -> Unit){
        val binding = SuggestHistoryPopTypeSelectBinding.inflate(LayoutInflater.from(context))

        val width = context.resources.getDimensionPixelSize(R.dimen.margin_156dp)
        val popupWindow = PopupWindow(binding.root, width, WRAP_CONTENT).apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
            showAsDropDown(anchor, -context.resources.getDimensionPixelSize(R.dimen.margin_8dp), -context.resources.getDimensionPixelSize(R.dimen.margin_15dp), Gravity.END)
        }
        // FILTER_NONE, or any code other than 1 to 3, highlights nothing.
        when (filterType) {
            FILTER_FIRST -> binding.utdAll.setSelected(true)
            FILTER_SECOND -> binding.utdNoReply.setSelected(true)
            FILTER_THIRD -> binding.utdReplied.setSelected(true)
        }

        // Only option clicks report back; an outside touch closes this popup without any callback.
        binding.utdAll.setOnClickListener {
            popupWindow.dismiss()
            onSelect(FILTER_FIRST)
        }
        binding.utdNoReply.setOnClickListener {
            popupWindow.dismiss()
            onSelect(FILTER_SECOND)
        }
        binding.utdReplied.setOnClickListener {
            popupWindow.dismiss()
            onSelect(FILTER_THIRD)
        }
    }
}
