/*
 * Lists market change records, colors each one by its direction, and passes clicks and long
 * presses to an AbnormalItemListener. Records with itemType 99 get a footer layout and are left
 * unbound. updateItems diffs the old contents against the new ones, copies the new records into
 * the adapter's own list and dispatches the changes. appendItems and setItems change the data
 * without notifying RecyclerView. Both updateItems and appendItems show emptyView when the list
 * ends up empty and hide it otherwise.
 */
package com.brilaria.xtrendlite.moudle.market.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.prefs.LogUtil2
import com.common.lib.tint.TintView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.MarketChangesObj
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder

/**
 * Description ：行情列表的适配代码
 *
 */
class MarketAiAbnormalAdapter : RecyclerView.Adapter<CommonViewHolder>() {
    /**
     * Starts as an empty list. updateItems and appendItems change it in place, whereas setItems
     * swaps in the caller's list object.
     */
    private var items: MutableList<MarketChangesObj>? = mutableListOf()

    interface AbnormalItemListener {
        fun onItemClick(position: Int, item: MarketChangesObj?)
        fun onItemLongClick(view: View?, item: MarketChangesObj?)
    }

    private var listener: AbnormalItemListener? = null
    private val tag = MarketAiAbnormalAdapter::class.java.simpleName
    private val footerViewType = 0x3000//自定义View的Type 12288
    private var emptyView: View? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        return if (viewType == footerViewType) {
            FooterViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_footer_pinxuan_view, parent, false
                )
            )
        } else {
            CommonViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.market_trade_list_ai_abnormal_item, parent, false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        val baseType = super.getItemViewType(position)
        // A null items list or a null entry falls through to the base type, which is 0 by default
        // and so never equals footerViewType.
        return if (items?.get(position)?.itemType == 99) {
            footerViewType
        } else {
            baseType // 默认样式
        }
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // Footer rows get no data and no click listeners.
        if (holder is FooterViewHolder) {//证明是品玄底部状态·
        } else {
            val item = items?.get(position)
            LogUtil2.debug(
                tag,
                "长按数据 11 code:${item?.productCode} ：optional:${item?.isOptional}"
            )
            bindItem(holder, item, "11")
            // The item is the object captured at bind time; it is not re-read from items at
            // currentPosition.
            holder.itemView.setOnClickListener {
                // Uses the holder's current adapter position at click time.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(currentPosition, item)
                }
            }
        }

    }

    fun bindItem(holder: CommonViewHolder, item: MarketChangesObj?, msg: String) {
        // A null item leaves the holder showing whatever it last displayed.
        item?.let {
            val color: Int
            val colorId: Int
            // Direction 2 picks color_opt_gt and direction 1 picks color_opt_lt. Any other value,
            // for example 0, falls back to color_opt_eq. The resolved color int goes to the two
            // text views, and the resource id goes to the TintView tint.
            when (it.direction) {
                2 -> {
                    color = ContextCompat.getColor(holder.itemView.context, R.color.color_opt_gt)
                    colorId = R.color.color_opt_gt
                }

                1 -> {
                    color = ContextCompat.getColor(holder.itemView.context, R.color.color_opt_lt)
                    colorId = R.color.color_opt_lt
                }

                else -> {
                    color = ContextCompat.getColor(holder.itemView.context, R.color.color_opt_eq)
                    colorId = R.color.color_opt_eq
                }
            }
            val tvAbState = holder[R.id.tv_abnormal_state] as TextView
            val tvAbMp: TextView = holder[R.id.tv_abnormal_mp] as TextView
            val viewAbState: TintView = holder[R.id.view_abnormal_state] as TintView
            tvAbState.setTextColor(color)
            tvAbMp.setTextColor(color)
            viewAbState.setBackgroundTintList(colorId)
            holder.setText(R.id.tv_abnormal_time, DateUtils.formatTime(null, it.changeTime))
            holder.setText(R.id.tv_abnormal_name, it.productName)
            val tvFullName: TextView = holder[R.id.tv_opt_full_name] as TextView
            // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides
            // the full-name line.
            if (TextUtils.isEmpty(it.fullName)) {
                tvFullName.visibility = View.GONE
            } else {
                tvFullName.visibility = View.VISIBLE
                tvFullName.text = it.fullName
            }
            tvAbState.text = it.changeName
            tvAbMp.text = it.changeValue
            LogUtil2.debug(tag, "长按数据 $msg  code:${it.productCode} ：optional:${it.isOptional}")
            // Inside this lambda, it is the pressed View, not the item. Returning true consumes
            // the long press, so the click listener does not also fire.
            holder.itemView.setOnLongClickListener {
                listener?.onItemLongClick(it, item)
                true
            }
        }

    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int, payloads: MutableList<Any>) {
        // The default super implementation already runs the two-argument bind, so an empty payload
        // list binds the row a second time. A non-empty list re-runs bindItem without resetting
        // the click listener and ignores what the payloads contain.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) {
            // payLoads为空，走全局更新
            onBindViewHolder(holder, position)
        } else {
            LogUtil2.warn(tag, "拷贝有没有影响到原来的 4  这个地方比较有没有走过")
            val item = items?.get(position)
            bindItem(holder, item, "22")
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun updateItems(newItems: MutableList<MarketChangesObj>?) {
        // The diff is calculated synchronously here, before this.items is cleared, so it compares
        // against the old contents. The callback receives the live list reference.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
            MarketChangesDiffCallback(this.items, newItems)
        )
        LogUtil2.debug(tag, "拷贝有没有影响到原来的 2 源：${newItems?.size} 列表：${this.items?.size}")
        // Because the records are copied into the existing list rather than keeping newItems,
        // later changes to the caller's list do not reach the adapter. A null newItems just leaves
        // the list cleared.
        this.items?.clear()
        if (newItems != null) {
            // Recreates the list only when setItems had left it null, so the new records have
            // somewhere to go.
            if (this.items == null) {
                this.items = mutableListOf()
            }
            this.items?.addAll(newItems)
        }
        LogUtil2.debug(tag, "拷贝有没有影响到原来的 3 ${this.items?.size}")
        diffResult.dispatchUpdatesTo(this)
        if (this.items.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * Adds records without any notify call, so the caller must tell RecyclerView about the
     * inserted range. If the internal list is null, nothing is added.
     */
    fun appendItems(items: MutableList<MarketChangesObj>?) {
        items?.let {
            this.items?.addAll(it)
        }
        if (this.items.isNullOrEmpty()) {
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    fun setListener(listener: AbnormalItemListener?) {
        this.listener = listener
    }

    fun getItemList(): MutableList<MarketChangesObj>? {
        return items
    }

    inner class FooterViewHolder(itemView: View) : CommonViewHolder(itemView)

    /**
     * Replaces the list reference without diffing or notifying. A null value leaves getItemCount
     * at 0 and makes appendItems a no-op.
     */
    fun setItems(items: MutableList<MarketChangesObj>?) {
        this.items = items
    }

    fun getFooterViewType(): Int {
        return footerViewType
    }

    fun getTag(): String {
        return tag
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

    fun getEmptyView(): View? {
        return emptyView
    }

    fun getListener(): AbnormalItemListener? {
        return listener
    }

    fun getItems(): MutableList<MarketChangesObj>? {
        return items
    }
}
