/*
 * Fills a two-column table of gift payment details, one row per GiftPayDetail, showing its title
 * and description. The dark-theme constructor recolors the dividers and text on each bind.
 * setItems swaps the whole list and rebinds every row. The last row hides its footer divider.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import app.binding.SignGiftDetailTableBinding
import com.brilaria.xtrendlite.moudle.mission.entity.GiftPayDetail
import com.brilaria.xtrendlite.tools.ListUtils

class SignInPayDetailTableItemAdapter : RecyclerView.Adapter<SignInPayDetailTableItemAdapter.PayDetailViewHolder> {

    private val TAG = "SignInPayDetailTableItemAdapter"
    private var context: Context? = null
    /**
     * Starts empty, so the table shows no rows until setItems is called.
     */
    private var items: List<GiftPayDetail> = ArrayList()
    private var isDarkTheme = false

    inner class PayDetailViewHolder(val binding: SignGiftDetailTableBinding) :
            RecyclerView.ViewHolder(binding.root)

    constructor(context: Context) {
        this.context = context
    }
    /**
     * Used for dark screens; the flag is fixed for the adapter's life.
     */
    constructor(context: Context,isDarkTheme: Boolean) {
        this.context = context
        this.isDarkTheme = isDarkTheme
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayDetailViewHolder {
        val binding = SignGiftDetailTableBinding.inflate(LayoutInflater.from(context), parent, false)
        return PayDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PayDetailViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = items[position]
        if(isDarkTheme){
            holder.binding.middleLineView.setBackgroundColor(ContextCompat.getColor(context!!,R.color.color_25304F))
            holder.binding.tableFooterDividerView.setBackgroundColor(ContextCompat.getColor(context!!,R.color.color_25304F))
            holder.binding.dayNumText.setTextColor(ContextCompat.getColor(context!!,R.color.color_D7DADF))
            holder.binding.dayRewardDescText.setTextColor(ContextCompat.getColor(context!!, R.color.color_D7DADF))
        }
        holder.binding.dayNumText.text = item.title
        holder.binding.dayRewardDescText.text = item.desc
        // For three items, position 2 hides the divider while positions 0 and 1 show it. Both
        // branches set visibility because views are recycled.
        if(ListUtils.isNotEmpty(items) && position == items.size-1){
            holder.binding.tableFooterDividerView.visibility = View.GONE
        }else{
            holder.binding.tableFooterDividerView.visibility = View.VISIBLE
        }
    }

    /**
     * The list is kept as given, and every row is rebound.
     */
    fun setItems(list: List<GiftPayDetail>) {
        this.items = list
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return items.size
    }
}
