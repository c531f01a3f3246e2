/*
 * Shows sub-type tags in a RecyclerView and tracks which ones are chosen, using either a single or
 * a multiple layout for the whole list. The choice lives in each item's isDefault flag and is
 * mirrored in selectedItems. A click runs handleItemClick, which rewrites the flags, rebuilds
 * selectedItems, reports to the SelectionListener and rebinds every row. Binding reads the flags
 * back to set the selected look, and hides the update dot on the row at selectedPosition while
 * reporting it as read. Use setDataWithViewType rather than setData when selectedItems should
 * match a new list.
 */
package com.brilaria.xtrendlite.moudle.market.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.ThreeTabSubTypes
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder

class MarketFourAdapter<T : ThreeTabSubTypes>(
    var items: List<T>?,
    var fourViewType: Int = TYPE_SINGLE
) : RecyclerView.Adapter<CommonViewHolder>() {
    val tag: String = MarketFourAdapter::class.java.simpleName

    /**
     * Receives every selection change and every update-dot read; all callbacks are skipped while
     * it is null.
     */
    var listener: SelectionListener? = null

    //当前选择的列表位置
    var selectedPosition = 0

    // 多选时使用的列表
    var selectedItems: MutableList<ThreeTabSubTypes> = mutableListOf()

    companion object {
        const val TYPE_SINGLE = 0
        const val TYPE_MULTIPLE = 1
    }

    /**
     * Swaps only the list, so selectedItems and fourViewType keep their old contents and can still
     * hold items from the previous list.
     */
    fun setData(dataList: List<T>?) {
        this.items = dataList
        notifyDataSetChanged()
    }

    /**
     * Unlike setData, this rebuilds selectedItems from the new list, keeping only items whose
     * isDefault is 1.
     */
    fun setDataWithViewType(dataList: List<T>?, viewType: Int) {
        this.items = dataList
        this.fourViewType = viewType
        // Clearing first drops items from the previous list; a null list leaves selectedItems
        // empty.
        selectedItems.clear()
        //已选定的主页的商品
        dataList?.forEach { item ->
            if (item.isDefault == 1) {
                selectedItems.add(item)
            }
        }
        notifyDataSetChanged() // 确保适配器更新UI
    }

    /**
     * Every position reports the same type, so the two layouts are never mixed, and a new
     * fourViewType only takes effect on the next full rebind.
     */
    override fun getItemViewType(position: Int): Int = fourViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder =
        if (viewType == TYPE_SINGLE) {
            CommonViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.market_tab_four_item_single, parent, false
                )
            )
        } else {
            CommonViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.market_tab_four_item_multiple, parent, false
                )
            )
        }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // A null list binds nothing; otherwise position must lie within items.
        val item = items?.get(position) ?: return
        (holder.get(R.id.tv_market_name) as TextView).run {
            text = item.name
            // The selected look comes straight from isDefault, so it follows whatever
            // handleItemClick or the caller's data set.
            isSelected = item.isDefault == 1
        }
        //点击的item 是选中的，则隐藏红点
        if (selectedPosition == position) {
            if (item.isUpdate == "1") {
                listener?.onUpdateRead(position, item)
            }
            holder.setVisible(R.id.iv_market_red, false)
        } else {
            holder.setVisible(R.id.iv_market_red, item.isUpdate == "1")
        }
        // The click captures this bind's position and item; the full rebind after each click keeps
        // them current.
        holder.itemView.setOnClickListener {
            handleItemClick(position, item, holder, it)
        }
    }

    private fun handleItemClick(
        position: Int, positionData: ThreeTabSubTypes, holder: CommonViewHolder, it: View?
    ) {
        // Set before any branch so the closing rebind hides the dot on the clicked row.
        selectedPosition = position
        LogUtil2.error(tag, "列表标签  点击：${positionData.isDefault}  holder.itemViewType:${holder.itemViewType}")
        // The holder's type equals fourViewType at bind time, so this picks the layout mode.
        if (holder.itemViewType == TYPE_SINGLE) {  // 单选模式
            // Single layout: every flag is reset first, and selectedItems ends holding just the
            // clicked item.
            clearDefaults()
            if (positionData.isDefault == 1) {
                // 如果已经选中，则取消选中
                positionData.isDefault = 0
            } else {
                // 如果未选中，则选中
                positionData.isDefault = 1
            }
            // 确保在单选模式下selectedItems只包含当前选中的项
            selectedItems.clear()
            selectedItems.add(positionData)
            listener?.onSelectionChanged(position, selectedItems, positionData)
        } else {
            // Only non-multi items are unset and dropped, so other multi items stay chosen.
            // Example: A multi and chosen, B single and chosen, click unchosen multi C: B is
            // cleared and removed, C becomes 1 and is added, giving [A, C].
            if (positionData.isMultipleStatus) {
                clearMultipleDefaults()
                if (positionData.isDefault == 1) {
                    // 如果已经选中，则取消选中
                    positionData.isDefault = 0
                } else {
                    positionData.isDefault = 1
                }
                if (positionData.isDefault == 1) {
                    selectedItems.add(positionData)
                } else {
                    selectedItems.remove(positionData)
                }
                listener?.onSelectionChanged(position, selectedItems, positionData)
            } else {  //单选也需要加到多选里边
                // Read before clearDefaults, which zeroes it. Example: clicking a chosen single
                // item leaves flag 0 and selectedItems empty; clicking an unchosen one gives flag
                // 1 and selectedItems of just that item, with every other flag, multi ones
                // included, cleared.
                val wasDefault = positionData.isDefault
                clearDefaults()
                if (wasDefault == 1) {
                    // 如果已经选中，则取消选中
                    positionData.isDefault = 0
                } else {
                    positionData.isDefault = 1
                }
                // 确保在单选模式下selectedItems只包含当前选中的项
                selectedItems.clear()
                if (positionData.isDefault == 1) {
                    selectedItems.add(positionData)
                }
                listener?.onSelectionChanged(position, selectedItems, positionData)
            }
            LogUtil2.warn(tag, "列表标签  点击：${positionData.isDefault}  name:${positionData.name}")
            // Analytics fire only in the multiple layout; a null productType becomes the string
            // "null" and, like any unlisted value, logs nothing.
            when ("${positionData?.productType}") {
                "2" -> {
                    AnalyticsUtils.logEvent2(holder.itemView.context, "forex_favourite_trade")
                }
                "3" -> {
                    AnalyticsUtils.logEvent2(holder.itemView.context, "cryptocurrency_favourite_trade")
                }
                "4" -> {
                    AnalyticsUtils.logEvent2(holder.itemView.context, "commodities_favourite_trade")
                }
                "5" -> {
                    AnalyticsUtils.logEvent2(holder.itemView.context, "indices_favourite_trade")
                }
                "6" -> {
                    AnalyticsUtils.logEvent2(holder.itemView.context, "shares_favourite_trade")
                }
                "104" -> {
                    AnalyticsUtils.logEvent2(holder.itemView.context, "all_favourite_trade")
                }
            }

        }
        // Rebinds all rows so the selected looks and the update dot follow the new flags and
        // selectedPosition.
        notifyDataSetChanged()
    }

    //列表标签 全部置空
    fun clearDefaults() {
        // Leaves selectedItems untouched; callers rebuild it themselves.
        items?.forEach { item ->
            item.isDefault = 0
        }
    }

    //列表标签 非 multipleStatus 的才置空默认值
    fun clearMultipleDefaults() {
        // Items marked isMultipleStatus keep both their flag and their place in selectedItems.
        items?.forEach { item ->
            if (!item.isMultipleStatus) {
                item.isDefault = 0
                selectedItems.remove(item)
            }
        }
    }

    // 接口，用于回调选择事件
    interface SelectionListener {
        /**
         * isMultiple is the adapter's own selectedItems object, so later clicks change the list
         * the listener holds.
         */
        fun onSelectionChanged(position: Int, isMultiple: MutableList<ThreeTabSubTypes>, item: ThreeTabSubTypes)
        fun onUpdateRead(position: Int, item: ThreeTabSubTypes)
    }
}
