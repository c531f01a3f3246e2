/*
 * Shows a list of SelectOption rows, each with its label and a selected-state switch, and reacts
 * to row taps. A tap on a non-"other" option clears the select flag on every item and sets it on
 * the tapped one. The tap then logs an analytics event chosen by the option's type and hands the
 * option and its current position to the registered listener. The whole list is replaced through
 * setItems and redrawn in full. The click handler only changes the flags in place and does not
 * redraw the rows itself.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemTradeLotsSettingBinding
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntObjectListener
import com.brilaria.xtrendlite.moudle.trade.entity.SelectOption
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.holder.BindingHolder
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import app.prefs.LogUtil2

class RecommendAdapter(private var context: Context?, items: List<SelectOption?>) :
    RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder>() {

    /**
     * Used as the log tag by the click handler.
     */
    private val tag = RecommendAdapter::class.java.simpleName

    /**
     * Starts empty and is replaced by the constructor's list in init.
     */
    private var items: List<SelectOption?> = ArrayList<SelectOption>()

    /**
     * Optional; without it a tap still updates the select flags and sends the analytics event.
     */
    private var clickListener: ObjectIntObjectListener? = null

    init {
        this.items = items
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val holderPosition = holder.bindingAdapterPosition
        // Reads the item at the holder's binding adapter position, which is the same index
        // getItemCount counts against.
        val item: SelectOption? = items[holderPosition]
        item?.let {

            holder.binding.tvNum.text = item.label

            holder.binding.ivSwitch.isSelected = item.select

        }

        // A new handler is attached on every bind, even for a null item, so a recycled row never
        // keeps the option captured for its previous position.
        holder.binding.root.setOnClickListener(
            RecommendClickListener(
                item,
                this,
                holder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        return RecommendViewHolder(
            ItemTradeLotsSettingBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int = items.size


    fun setItems(items: List<SelectOption?>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItems(): List<SelectOption?> = items

    fun setOnItemClickListener(itemClickListener: ObjectIntObjectListener) {
        this.clickListener = itemClickListener
    }

    class RecommendClickListener(
        private val option: SelectOption?,
        private val adapter: RecommendAdapter,
        private val holder: RecommendViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            ClickTracker.trackClick(v)
            // "other" options leave the selection untouched; for example, with A selected, a tap
            // on B (not other) leaves only B selected.
            if (!option!!.other) {
                for (item: SelectOption? in adapter.items) {
                    item!!.select = false
                }
                option.select = true
            }
            LogUtil2.error(adapter.tag, "当前点击为=" + option.label)

            // Type "3" logs a scale event; type "1" logs a lot event; any other type logs nothing.
            when (option.type) {
                "3" -> {
                    if (option.other) {
                        // For an "other" scale option the event name carries the value multiplied
                        // by 100 with "%" appended, with "0" passed to valueOrDefault as the
                        // fallback.
                        AnalyticsTracker.logEvent2(
                            adapter.context,
                            "click_recommend_scale_%s".format(DecimalUtils.multiplyToEngineeringString(
                                    NumberUtils.valueOrDefault(option.value, "0"), "100") + "%")
                        )
                    } else {
                        AnalyticsTracker.logEvent2(
                            adapter.context,
                            "click_recommend_scale_%s".format(option.label)
                        )
                    }
                }

                "1" -> {
                    AnalyticsTracker.logEvent2(
                        adapter.context,
                        "click_recommend_lot_%s".format(NumberUtils.valueOrDefault(option.value, ""))
                    )
                }
            }

            // The position is read at click time, so it reflects where the row sits now rather
            // than where it was bound; the third argument is always null here.
            adapter.clickListener?.onItemChanged(
                option, holder.bindingAdapterPosition, null
            )
        }

    }

    /**
     * Inner, so each holder keeps a reference to its adapter.
     */
    inner class RecommendViewHolder(itemView: ItemTradeLotsSettingBinding) :
        BindingHolder<ItemTradeLotsSettingBinding>(itemView)

}
