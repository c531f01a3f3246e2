/*
 * Lists forum calendar entries, each showing a national flag loaded by Glide with rounded corners,
 * the country code and a title. It plugs into `BaseRecyclerAdapter` through the `onCreateHolder`,
 * `getContentItemCount` and `getItem` overrides. An optional empty view is shown or hidden
 * whenever `updateItems` changes the data.
 */
package com.brilaria.xtrendlite.moudle.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ForumItemCalendarBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class ForumEconomicAdapter(private var context: Context) : BaseRecyclerAdapter() {
    private val tag = ForumEconomicAdapter::class.java.simpleName;

    private var items = mutableListOf<ForumEconomic>()

    private var emptyView: View? = null

    /**
     * Holds the caller's list itself, not a copy, so later `updateItems` calls clear and append to
     * that same list.
     */
    constructor(context: Context, list: MutableList<ForumEconomic>) : this(context) {
        items = list
        notifyDataSetChanged()
    }

    fun updateItems(list: List<ForumEconomic>?, refresh: Boolean) {
        if (refresh) {
            items.clear()
        }
        list?.let { items.addAll(it) }
        // Visibility follows the list after the update: the view is shown only when no items
        // remain.
        emptyView?.let {
            it.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ForumEconomic = items[position]
        // Only `ForumViewHolder` holders are filled.
        if (holder is ForumViewHolder) {
            Glide.with(holder.binding.ivNationalIcon.context)
                .load(item.nationalFlagUrl)
                .transform(RoundedCorners(holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.margin_3dp)))
                .into(holder.binding.ivNationalIcon)

            holder.binding.tvNationalName.text = item.countryCode
            holder.binding.tvHolidayName.text = item.title
        }
    }

    override fun onCreateHolder(
        group: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ForumItemCalendarBinding.inflate(LayoutInflater.from(context), group, false)
        return ForumViewHolder(binding)
    }

    /**
     * Counts only data items.
     */
    override fun getContentItemCount(): Int = items.size

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * The new view's visibility is not set here; it is first updated on the next `updateItems`
     * call.
     */
    fun setEmptyView(view: View?) {
        emptyView = view
    }

    inner class ForumViewHolder(itemView: ForumItemCalendarBinding) :
        BaseRecyclerAdapter.BaseItemViewHolder<ForumItemCalendarBinding>(itemView)

}
