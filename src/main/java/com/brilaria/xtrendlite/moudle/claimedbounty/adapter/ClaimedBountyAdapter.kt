/*
 * Binds a list of claimed bounty history records into RecyclerView rows, each showing the
 * description, formatted claim time, a status line and an amount. Callers feed pages through
 * setData, which either replaces or appends to the held list and records one bounty type string
 * shared by every row. onBindViewHolder picks the amount color, formatting and status line from
 * that type. In the default branch it also uses each record's recall status.
 */
package com.brilaria.xtrendlite.moudle.claimedbounty.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AmountFormatter
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.holder.BindingHolder
import app.binding.ItemBountyHistoryBinding
import app.bounty.BountyHistory

class ClaimedBountyAdapter(private val context: Context) :
    RecyclerView.Adapter<ClaimedBountyAdapter.ClaimedBountyViewHolder>() {
    /**
     * Grows across calls to setData and is cleared only when a first request arrives, so it can
     * hold several loaded pages at once.
     */
    private var items: MutableList<BountyHistory> = ArrayList()
    /**
     * One type for the whole list, not per item; it is null until setData runs, and null sends
     * binding into the final else branch.
     */
    private var bountyType: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClaimedBountyViewHolder {
        val binding = ItemBountyHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ClaimedBountyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ClaimedBountyViewHolder, position: Int) {
        val item = items[position]
        val currencySymbol = AppSettings.getInstance().getCurrencySymbol()

        holder.binding.tvDesc.setText(item.desc)
        holder.binding.tvClaimTime.setText(DateUtils.formatTime(context, item.createTime))
        // Sets a default status text that the branches below may hide or overwrite. Holders are
        // reused, so every branch sets visibility explicitly and a row never keeps the previous
        // record's state.
        holder.binding.tvClaimStatus.setText(context.resources.getString(R.string.s31_47))

        // Type "3" formats the amount through AmountFormatter in the first color and hides the
        // status line.
        if ("3" == bountyType) {
            holder.binding.tvClaimStatus.setVisibility(View.GONE)
            holder.binding.tvClaimAmount.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_f42855
                )
            )
            holder.binding.tvClaimAmount.setText(
                AmountFormatter.format(
                    item.amount,
                    currencySymbol
                )
            )
        } else if ("2" == bountyType) {
            // Type "2" keeps the default status text set above visible and uses the second color.
            holder.binding.tvClaimStatus.setVisibility(View.VISIBLE)
            holder.binding.tvClaimAmount.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_9096BB_or_84888E
                )
            )
            holder.binding.tvClaimAmount.setText(
                AmountFormatter.format(
                    item.amount,
                    currencySymbol
                )
            )
        } else {
            // Any other type, null included, prefixes the amount with a plus sign and decides the
            // status line from the record's recallStatus.
            holder.binding.tvClaimStatus.setVisibility(View.GONE)
            holder.binding.tvClaimAmount.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_00CB6F
                )
            )
            holder.binding.tvClaimAmount.setText(
                "+" + CurrencyUtil.formatSignedAmount(currencySymbol!!, item.amount)
            )

            // 收回状态为2或1时显示收回金额
            if (item.recallStatus != null && 2 == item.recallStatus) {
                // Recall statuses 2 and 1 produce the same text: the s13_405 format string filled
                // with the signed recall amount. Any other or null status clears and hides the
                // line.
                val string = context.resources.getString(R.string.s13_405)
                val result = String.format(
                    string,
                    CurrencyUtil.formatSignedAmount(currencySymbol!!, item.recallAmount)
                )
                holder.binding.tvClaimStatus.setText(result)
                holder.binding.tvClaimStatus.setVisibility(View.VISIBLE)
            } else if (item.recallStatus != null && 1 == item.recallStatus) {
                val string = context.resources.getString(R.string.s13_405)
                val result = String.format(
                    string,
                    CurrencyUtil.formatSignedAmount(currencySymbol!!, item.recallAmount)
                )
                holder.binding.tvClaimStatus.setText(result)
                holder.binding.tvClaimStatus.setVisibility(View.VISIBLE)
            } else {
                holder.binding.tvClaimStatus.setText("")
                holder.binding.tvClaimStatus.setVisibility(View.GONE)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * With isFirstRequest true the old rows are dropped first, so 20 held plus 10 new gives 10;
     * otherwise the page is appended, giving 30. The type overwrites the previous one, so earlier
     * rows are redrawn under the new type after notifyDataSetChanged.
     */
    fun setData(list: List<BountyHistory>, isFirstRequest: Boolean, type: String) {
        if (isFirstRequest) {
            items.clear()
        }
        items.addAll(list)
        this.bountyType = type
        notifyDataSetChanged()
    }

    inner class ClaimedBountyViewHolder(itemView: ItemBountyHistoryBinding) :
        BindingHolder<ItemBountyHistoryBinding>(itemView)
}
