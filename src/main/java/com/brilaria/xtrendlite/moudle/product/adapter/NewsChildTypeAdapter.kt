/*
 * Shows a list of news sub-type names with one row highlighted. setDataList replaces the contents
 * and redraws everything. Binding marks the row whose index equals selectedPosition as selected
 * and attaches a click handler that reports the item to the listener. selectedPosition is kept
 * when the data is replaced, so afterwards it points at whichever item lands on that index.
 */
package com.brilaria.xtrendlite.moudle.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTradestatementTypeBinding
import com.brilaria.xtrendlite.moudle.mission.entity.LatestNewsChildType
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class NewsChildTypeAdapter : BaseRecyclerAdapter() {
    val dataList = ArrayList<LatestNewsChildType>()
    /**
     * Index of the highlighted row; it starts at 0, so the first item shows as selected until a
     * click changes it.
     */
    var selectedPosition = 0
    var listener: OnNewsChildClickListener? = null
    var contentView: View? = null

    interface OnNewsChildClickListener {
        fun onItemClick(position: Int, item: LatestNewsChildType)
    }

    fun setDataList(dataList: List<LatestNewsChildType>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsChildTypeViewHolder) {
            val item = dataList[position]
            holder.binding.apply {
                typenameText.text = item.name
                // For example, with selectedPosition 2 only the third row's text view is selected.
                typenameText.isSelected = selectedPosition == position
                holder.itemView.setOnClickListener {
                    // 只有设置了监听时才记录选中位置
                    listener?.let {
                        it.onItemClick(position, item)
                        // The index is stored after the callback runs, and nothing here calls
                        // notify, so the highlight moves only when the rows are next bound.
                        selectedPosition = position
                    }
                }
            }
        }
    }

    /**
     * parent is asserted non-null, so a null parent throws before any view is inflated.
     */
    override fun onCreateHolder(parent: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        return NewsChildTypeViewHolder(
            ItemTradestatementTypeBinding.inflate(
                LayoutInflater.from(
                    parent!!.context
                ), parent, false
            )
        )
    }

    override fun getContentItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns the LatestNewsChildType at that index, typed as Any for the base adapter.
     */
    override fun getItem(position: Int): Any {
        return dataList[position]
    }

    fun setContentViewNonNull(view: View) {
        this.contentView = view
    }

    inner class NewsChildTypeViewHolder(view: ItemTradestatementTypeBinding) :
        BaseItemViewHolder<ItemTradestatementTypeBinding>(view)
}
