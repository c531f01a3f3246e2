/*
 * Lists sign purchase records. Each row shows the title, the pay time, the cycle as start and end
 * times, and a coloured status label. updateItems replaces or appends items, sets an optional
 * empty view's visibility from the resulting list, and then redraws. A click on a row passes that
 * row's record to the callBack given to the constructor.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.mission.entity.SignBuyRecordObj
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils

class SignBuyRecordAdapter(
    var context: Context,
    var callBack: (SignBuyRecordObj) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<SignBuyRecordObj> = mutableListOf()
    /**
     * Optional, and must be assigned before updateItems for its visibility to change; while it is
     * null, no view is toggled.
     */
    var emptyView: View? = null

    /**
     * remove true clears the list first, and a null or empty newList adds nothing. For example,
     * remove true with null leaves no items and shows the empty view, while remove false with an
     * empty list keeps the existing items and the empty view stays hidden.
     */
    fun updateItems(newList: List<SignBuyRecordObj>?, remove: Boolean) {
        if (remove) {
            items.clear()
        }
        if (newList != null && ListUtils.isNotEmpty(newList)) {
            items.addAll(newList)
        }
        // the empty view is only shown while there are no items
        if (ListUtils.isNotEmpty(items)) {
            emptyView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.VISIBLE
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (holder is BuyRecordViewHolder) {
            holder.amountView.text =
                item.title ?: ""

            // A null or empty payTime leaves the buy time blank instead of formatting it.
            val payTime = item.payTime
            holder.buyTimeView.text =
                if (payTime.isNullOrEmpty()) "" else DateUtils.formatTimeString(context, payTime)
            // Builds the label, a colon, the start time, "~" and the end time; a null start or end
            // time becomes 0L before DateUtils formats it.
            holder.cycleView.text =
                context.getString(R.string.s25_259) + ":" + DateUtils.formatTimeMillis(context, item.startTime.let { it?.toLong() ?: 0L }) +
                        "~" + DateUtils.formatTimeMillis(context, item.endTime.let { it?.toLong() ?: 0L })

            // Statuses 1 and 3 share one colour resource and status 2 uses another; any other
            // value clears the label text.
            when (item.status) {
                1 -> {
                    holder.statusView.text = context.getString(R.string.s25_285)
                    holder.statusView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_252C58_or_D7DADF
                        )
                    )
                }
                2 -> {
                    holder.statusView.text = context.getString(R.string.s25_286)
                    holder.statusView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_00CB6F
                        )
                    )
                }
                3 -> {
                    holder.statusView.text = context.getString(R.string.s25_287)
                    holder.statusView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_252C58_or_D7DADF
                        )
                    )
                }
                else -> {
                    holder.statusView.text = ""
                }
            }

            // Replaced on every bind, so a recycled row reports the record it was last bound to.
            holder.itemView.setOnClickListener { callBack.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the parent's context, not the adapter's context field.
        val rootView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_sign_buy_record, parent, false)
        return BuyRecordViewHolder(rootView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BuyRecordViewHolder(holdItemView: View) : RecyclerView.ViewHolder(holdItemView) {
        /**
         * Despite its name, this view shows the record's title, not an amount.
         */
        var amountView = holdItemView.findViewById<TextView>(R.id.tv_gift_amount)
        var buyTimeView = holdItemView.findViewById<TextView>(R.id.tv_buy_time)
        var cycleView = holdItemView.findViewById<TextView>(R.id.tv_cycle)
        var statusView = holdItemView.findViewById<TextView>(R.id.tv_gift_status)
    }
}
