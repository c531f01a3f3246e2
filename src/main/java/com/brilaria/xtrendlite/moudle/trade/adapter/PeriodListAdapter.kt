/*
 * Renders one group's periods as rows, each with a max leverage ratio, a time range and a bell
 * icon; only the first row shows a date header. Two checks set the colours. The header is muted
 * when serverTime falls on the same day as the device clock. Each row is greyed out once the
 * device clock passes its end time. Row and bell taps go through private handlers to the optional
 * PeriodClickListener, along with the row position and the model. A null period list gives zero
 * rows.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHrmLevelBinding
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.trade.entity.ProductHmrLeverPeriodModel
import com.brilaria.xtrendlite.moudle.utils.ProductTradeTimeUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils

class PeriodListAdapter(
    var context: Context,
    var serverTime: String?,
    var periods: List<ProductHmrLeverPeriodModel>?,
    var listener: PeriodClickListener?
) : RecyclerView.Adapter<PeriodListAdapter.PeriodViewHolder>() {
    private val tag = PeriodListAdapter::class.java.simpleName

    inner class PeriodViewHolder(var binding: ItemHrmLevelBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    /**
     * Receives taps with the position inside this list; DateGroupAdapter pairs it with the group
     * index.
     */
    interface PeriodClickListener {
        fun onItemClick(position: Int, period: ProductHmrLeverPeriodModel)
        fun onBellClick(position: Int, period: ProductHmrLeverPeriodModel)

    }

    override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
        // If the list holds a null entry, the row is left exactly as it was last bound.
        val period = periods?.get(position)
        if (period != null) {
            // 只有第一项显示日期
            if (position == 0) {
                holder.binding.tvDate.visibility = View.VISIBLE
                val startDateStr =
                    DateUtils.formatDate(context, NumberUtils.parseLong(period.startTime, 0L))
                holder.binding.tvDate.text =
                    startDateStr
                // An unparseable serverTime becomes 0, which is not today, so the header then
                // takes the darker colour.
                if (DateUtils.isSameDay(NumberUtils.parseLong(serverTime, 0L), System.currentTimeMillis())) {
                    holder.binding.tvDate.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_9096BB_or_707479
                        )
                    )
                } else {
                    holder.binding.tvDate.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_252C58_or_D7DADF
                        )
                    )
                }
            } else {
                holder.binding.tvDate.visibility = View.GONE
            }
            // Status 1 shows the selected bell and 0 the normal one; any other status keeps
            // whatever image the recycled view had, and status 2 hides the bell further down.
            if (period.subscribeStatus == 1) {
                holder.binding.ivNoticeStatus.setImageResource(R.drawable.icon_bell_selected)
            } else if (period.subscribeStatus == 0) {
                holder.binding.ivNoticeStatus.setImageResource(R.drawable.icon_bell_normal)
            }
            holder.binding.tvMaxLever.text =
                context.getString(R.string.s6_522) + "1:" + period.lever
            holder.binding.tvAdjustTime.text =
                ProductTradeTimeUtils.formatRange(context, period.startTime, period.endTime)

            // INVISIBLE rather than GONE keeps the divider's space on the last row, so row heights
            // stay equal.
            if (position == periods!!.size - 1) {
                holder.binding.vBottomLine.visibility = View.INVISIBLE
            } else {
                holder.binding.vBottomLine.visibility = View.VISIBLE
            }
            // Once the device clock passes endTime, the period is greyed out and its bell
            // hidden. An unparseable end time parses to 0 and so always counts as ended.
            if (System.currentTimeMillis() > NumberUtils.parseLong(period.endTime, 0L)) {
                holder.binding.tvMaxLever.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_9096BB_or_707479
                    )
                )
                holder.binding.tvAdjustTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_9096BB_or_707479
                    )
                )
                holder.binding.ivNoticeStatus.visibility = View.GONE
            } else {
                // For an active period only the leverage text gets the darker colour; the time
                // range stays muted in both branches.
                holder.binding.tvMaxLever.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_252C58_or_D7DADF
                    )
                )
                holder.binding.tvAdjustTime.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_9096BB_or_707479
                    )
                )
                // An active period hides its bell when status is 2 and shows it for any other
                // status.
                if (period.subscribeStatus == 2) {
                    holder.binding.ivNoticeStatus.visibility = View.GONE
                } else {
                    holder.binding.ivNoticeStatus.visibility = View.VISIBLE
                }
            }
            // Both listeners are reset on each bind and capture this row's position and period.
            holder.binding.ivNoticeStatus.setOnClickListener {
                handleBellClick(
                    position,
                    period, it
                )
            }
            holder.itemView.setOnClickListener {
                handleItemClick(
                    position,
                    period, it
                )
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PeriodViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemHrmLevelBinding.inflate(inflater, parent, false)
        return PeriodViewHolder(binding)
    }

    private fun handleBellClick(position: Int, period: ProductHmrLeverPeriodModel, view: View) {
        if (listener != null) {
            listener?.onBellClick(position, period)
        }
    }

    private fun handleItemClick(position: Int, period: ProductHmrLeverPeriodModel, view: View) {
        if (listener != null) {
            listener?.onItemClick(position, period)
        }
    }

    /**
     * A null list counts as empty, so onBindViewHolder is never called with a null list.
     */
    override fun getItemCount(): Int {
        return if (periods == null) {
            0
        } else {
            periods!!.size
        }
    }
}
