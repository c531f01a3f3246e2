/*
 * Shows a list of guess history records in a RecyclerView, and opens the product screen when a row
 * is tapped. setItems either replaces or extends the backing list, and addItems always extends it.
 * Both redraw the whole list. onBindViewHolder works out each row's texts and colours in a fixed
 * order: first from direction, then from result, then status overrides for draw and pending. Later
 * steps overwrite what earlier steps set on the same view.
 */
package com.brilaria.xtrendlite.moudle.guess.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GroupGuessItemHistoryBinding
import app.guess.GuessHistoryObj
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.eight.moudle.guess.util.GuessResultCallback
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import com.brilaria.xtrendlite.tools.holder.BindingHolder

class GuessListAdapter(private val context: Context) : BaseRecyclerAdapter() {
    private val tag: String = GuessListAdapter::class.java.simpleName
    private var itemListener: GuessResultCallback? = null
    private var items: MutableList<GuessHistoryObj> = ArrayList()

    fun setItems(list: List<GuessHistoryObj>, isRefresh: Boolean) {
        // A refresh clears the old records first. Otherwise the page is appended, so calling
        // setItems twice with the same page shows it twice.
        if (isRefresh) {
            items.clear()
        }
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(mList: List<GuessHistoryObj>) {
        this.items.addAll(mList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only GuessItemViewHolder rows are filled in. Other holder types from the base adapter
        // are left as they are.
        if (holder is GuessItemViewHolder) {
            val obj = items[position]
            // When direction equals directionUp, the stake is formatted with a currency symbol in
            // color_opt_gt. Otherwise s38_130 shows the raw amount in color_opt_lt. The same
            // colour is applied to walletAvailableText.
            if (GuessHistoryObj.directionUp == obj.direction) {
                holder.binding.walletTypeText.text =
                    CurrencyUtil.formatWithSymbolChoice(
                        context,
                        obj.quizAmount,
                        R.string.s38_129,
                        false
                    )
                holder.binding.walletTypeText.setTextColor(context.resources.getColor(R.color.color_opt_gt)) //  字体颜色
                holder.binding.walletAvailableText.setTextColor(context.resources.getColor(R.color.color_opt_gt)) //  字体颜色
            } else {
                holder.binding.walletTypeText.text =
                    context.resources.getString(R.string.s38_130, obj.quizAmount)
                holder.binding.walletTypeText.setTextColor(context.resources.getColor(R.color.color_opt_lt)) //  字体颜色
                holder.binding.walletAvailableText.setTextColor(context.resources.getColor(R.color.color_opt_lt)) //  字体颜色
            }

            holder.binding.productNameText.text = (obj.productName)
            holder.binding.historyTimeText.text = (obj.period)
            holder.binding.openPriceText.text = context.getString(R.string.s5_20) + obj.startPrice
                holder.binding.closePriceText.text = context.getString(R.string.s5_21) + obj.endPrice
            // The result line is hidden on every bind, because holders are reused and a row that
            // was shown as pending could otherwise keep its message. Only the pending branch below
            // shows it again.
            holder.binding.walletResultText.visibility = View.GONE
            // This overrides the colour set by the direction block. If no branch matches, the
            // amount text keeps its previous content and the direction colour stays.
            if (obj.result == GuessHistoryObj.resultWin) {
                holder.binding.walletAvailableText.setTextColor(context.resources.getColor(R.color.color_opt_gt))
                holder.binding.walletAvailableText.text =
                    CurrencyUtil.formatWithSymbolChoice(context, obj.amount, R.string.s6_294, false)
            } else if (obj.result == GuessHistoryObj.directionNone) {
                holder.binding.walletAvailableText.setTextColor(context.resources.getColor(R.color.color_opt_lt))
                holder.binding.walletAvailableText.text =
                    StringBuilder().append("-").append(
                        MyApplication.getInstance().getDeviceToken()
                    ).append(obj.amount).toString()
            } else if (GuessHistoryObj.resultLoss == obj.result) {
                holder.binding.walletAvailableText.setTextColor(context.resources.getColor(R.color.color_9096BB))
                holder.binding.walletAvailableText.text =
                    CurrencyUtil.formatWithSymbolChoice(context, obj.amount, R.string.s6_294, false)
            }
            // This runs after the result branch, so a draw status replaces the amount with
            // s38_218, changes its colour, and shows the close price as a dash.
            if (obj.status == GuessHistoryObj.resultDraw) {
                holder.binding.walletAvailableText.text = context.getString(
                    R.string.s38_218
                )
                holder.binding.walletAvailableText.setTextColor(
                    context.resources.getColor(com.netease.nim.uikit.R.color.color_252C58)
                )
                holder.binding.closePriceText.text = StringBuilder().append(
                    context.getString(R.string.s5_21)
                ).append("-").toString()
            }
            // Pending message: win with directionUp, or directionNone with directionDown, shows
            // s38_445. The crossed pairs show s38_446. Any other combination leaves the line
            // hidden.
            if (obj.status == GuessHistoryObj.statusPending) {
                if (obj. result == GuessHistoryObj.resultWin) {
                    if (obj.direction == GuessHistoryObj.directionUp) {
                        holder.binding.walletResultText.visibility = View.VISIBLE
                        holder.binding.walletResultText.text = java.lang.String.format(
                            context.resources.getString(R.string.s38_445),
                            obj.productName
                        )
                    } else if (obj.direction == GuessHistoryObj.directionDown) {
                        holder. binding.walletResultText.visibility = View.VISIBLE
                        holder. binding.walletResultText.text = java.lang.String.format(
                            context.resources.getString(R.string.s38_446),
                                obj.productName
                            )
                    }
                } else if (obj.result == GuessHistoryObj.directionNone) {
                    if (obj. direction == GuessHistoryObj.directionUp) {
                        holder. binding.walletResultText.visibility = View.VISIBLE
                        holder. binding.walletResultText.text = java.lang.String.format(
                            context. resources.getString(R.string.s38_446),
                            obj.productName
                        )
                    } else if (obj.direction == GuessHistoryObj.directionDown) {
                        holder.binding.walletResultText.visibility = View.VISIBLE
                        holder.binding.walletResultText.text = java.lang.String.format(
                            context.resources.getString(R.string.s38_445),
                            obj.productName
                        )
                    }
                }
            }

            // A new listener is set on each bind and captures this row's record, so a reused
            // holder opens the product of its current row.
            holder.itemView.setOnClickListener { v: View? ->
                ClickTracker.trackClick(v)
                // The product screen is opened by product name with an empty Bundle.
                ProductActivity.startWithBundle(
                    context,
                    obj.productName,
                    Bundle()
                )
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, position: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val view = GroupGuessItemHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return GuessItemViewHolder(view)
    }

    fun getItemListener(): GuessResultCallback? {
        return itemListener
    }

    fun getTag(): String {
        return tag
    }

    override fun getContentItemCount(): Int {
        // Counts only the history records. items[position] in binding relies on the position being
        // below this count.
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    fun setItemListener(itemListener: GuessResultCallback?) {
        this.itemListener = itemListener
    }

    fun bindItemListener(mListener: GuessResultCallback) {
        // This sets the same field as setItemListener, so whichever is called last wins.
        this.itemListener = mListener
    }

    inner class GuessItemViewHolder(itemView: GroupGuessItemHistoryBinding) :
        BindingHolder<GroupGuessItemHistoryBinding>(itemView)
}
