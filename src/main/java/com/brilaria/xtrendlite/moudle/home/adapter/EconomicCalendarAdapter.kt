/*
 * Binds economic calendar rows showing date, time, published value, forecast and previous value.
 * The published value is coloured by comparing it with the previous value, using the up and down
 * colours from `ColorSettingManager`. When a row carries `beforePrevValue`, an indicator is shown,
 * and tapping the previous-value area opens a `TipPopup` with that value and logs an analytics
 * event. `updateItems` either replaces or appends the backing list and always rebinds everything.
 */
package com.brilaria.xtrendlite.moudle.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEconomicReadBinding
import com.rynatsa.xtrendlite.R
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.entity.EconomicCalendarObj
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager
import com.brilaria.xtrendlite.moudle.home.util.TipPopup
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BindingHolder
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import app.prefs.LogUtil2

class EconomicCalendarAdapter(private var context: Context?) : RecyclerView.Adapter<EconomicCalendarAdapter.CalendarViewHolder>() {
    private val tag = EconomicCalendarAdapter::class.java.simpleName

    private var items: MutableList<EconomicCalendarObj> = ArrayList()

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        val obj = items[position]
        holder.binding.date.text = obj.pubDate
        holder.binding.time.text = obj.pubTime
        holder.binding.today.text = obj.pubValue
        // An empty `pubValue` shows a placeholder in the neutral colour. Otherwise both values are
        // normalized and parsed, with a missing value falling back to "0". The text takes the up
        // colour when the published value is greater, the down colour when it is smaller, and
        // neutral when they are equal; for example, 3.2 against 2.9 is up. Each branch sets a
        // colour, so recycled rows never keep a stale one, but colours are only applied when
        // `context` is non-null.
        if (StringUtils2.isEmpty(obj.pubValue)) {
            holder.binding.today.text = context?.getString(R.string.s27_255)
            context?.let {
                holder.binding.today.setTextColor(it.resources.getColor(R.color.color_252C58_or_D7DADF))
            }
        } else if (DecimalUtils.parseDouble(StringUtils2.normalizeNumber(NumberUtils.orDefault(obj.pubValue, "0"))) >
            DecimalUtils.parseDouble(StringUtils2.normalizeNumber(NumberUtils.orDefault(obj.prevValue, "0")))
        ) {
            context?.let {
                holder.binding.today.setTextColor(ColorSettingManager.getInstance().getUpColor())
            }
        } else if (DecimalUtils.parseDouble(StringUtils2.normalizeNumber(NumberUtils.orDefault(obj.pubValue, "0"))) <
            DecimalUtils.parseDouble(StringUtils2.normalizeNumber(NumberUtils.orDefault(obj.prevValue, "0")))
        ) {
            context?.let {
                holder.binding.today.setTextColor( ColorSettingManager.getInstance().getDownColor())
            }
        } else {
            context?.let {
                holder.binding.today.setTextColor(it.resources.getColor(R.color.color_252C58_or_D7DADF))
            }
        }
        // Missing forecast or previous values display as "- -".
        holder.binding.forecast.text = NumberUtils.orDefault(obj.forecastValue, "- -")
        holder.binding.preText.text = NumberUtils.orDefault(obj.prevValue, "- -")
        // The same `beforePrevValue` check gates the popup in the click handler below.
        if (StringUtils2.isNotEmpty(obj.beforePrevValue)) {
            holder.binding.point.visibility = View.VISIBLE
        } else {
            holder.binding.point.visibility = View.GONE
        }

        // The listener is replaced on every bind and captures this row's `obj`, so a recycled view
        // never acts on an old item.
        holder.binding.preLayout.setOnClickListener { view ->
            ClickTracker.trackClick(view)
            LogUtil2.error(tag, "点击到了噢！")
            if (StringUtils2.isNotEmpty(obj.beforePrevValue)) {
                val popupWindow = TipPopup(context, obj.beforePrevValue, 0)
                popupWindow.setTouchable(false)
                // The popup is anchored to the previous-value text, and the analytics event is
                // logged only when a popup is actually shown.
                popupWindow.show(holder.binding.preText)
                AnalyticsTracker.logEvent2(holder.itemView.context, "click_amend_calendar_pg")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val binding =
            ItemEconomicReadBinding.inflate(LayoutInflater.from(context), parent, false)
        return CalendarViewHolder(binding)
    }

    /**
     * With `refresh`, the old rows are cleared before appending; a null list with `refresh` simply
     * empties the adapter. Without `refresh`, the list is appended to the existing rows.
     */
    fun updateItems(list: List<EconomicCalendarObj>?, refresh: Boolean) {
        if (refresh) {
            items.clear()
        }
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    inner class CalendarViewHolder(itemView: ItemEconomicReadBinding) :
        BindingHolder<ItemEconomicReadBinding>(itemView)

}
