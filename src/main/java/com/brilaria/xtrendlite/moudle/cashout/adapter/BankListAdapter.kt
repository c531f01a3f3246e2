/*
 * Single-choice list of banks: setData replaces the items and preselects the first one whose
 * defaultFlag is 1, binding ticks the row at selectedIndex, and a tap moves the selection, redraws
 * all rows and logs an analytics event named after the bank.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CashoutCurrencyItemBinding
import com.brilaria.xtrendlite.moudle.cashout.entiy.CashOutBank
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class BankListAdapter : BaseRecyclerAdapter() {
    /**
     * Position in items of the ticked bank; setData leaves it unchanged when no bank has
     * defaultFlag 1.
     */
    var selectedIndex: Int = 0
    var items = mutableListOf<CashOutBank>()

    override fun getContentItemCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    private fun selectBank(position: Int, holder: ItemViewHolder) {
        selectedIndex = position
        notifyDataSetChanged()

        // Event name is the bank name plus a suffix, e.g. "ABC" gives "ABC_withdraw".
        AnalyticsTracker.logEvent2(holder.itemView.context,  this.items[position].name + "_withdraw")
    }

    fun setData(data: List<CashOutBank>) {
        this.items.clear()
        this.items.addAll(data)
        // Preselect the first bank flagged as default
        for (bank in this.items) {
            if (bank.defaultFlag == 1) {
                selectedIndex = this.items.indexOf(bank)
                break
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            CashoutCurrencyItemBinding.inflate(
                LayoutInflater.from(
                    parent!!.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val assetViewHolder = holder as ItemViewHolder
        assetViewHolder.binding.checkView.isSelected = selectedIndex == position
        assetViewHolder.binding.textCurrencyName.text =
            this.items[position].name
        // The listener captures the bound position; every notifyDataSetChanged rebinds, so it
        // stays current.
        assetViewHolder.itemView.setOnClickListener {
            selectBank(position, assetViewHolder)
        }
    }


    inner class ItemViewHolder(itemView: CashoutCurrencyItemBinding) :
        BaseItemViewHolder<CashoutCurrencyItemBinding>(itemView)
}
