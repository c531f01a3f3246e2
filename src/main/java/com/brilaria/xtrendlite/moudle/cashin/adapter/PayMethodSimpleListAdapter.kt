/*
 * Drives a RecyclerView of recharge payment methods, each row showing a title, icon, optional
 * recommend label, bonus text and an amount range taken from one chosen currency. Rows look and
 * act one of two ways, set by selectMode: select mode shows a check or uncheck icon matching
 * selectedPos, and list mode shows an arrow plus an optional yellow tip. updateItems replaces or
 * extends the backing list and redraws everything. Row taps go to the registered
 * OnItemClickListener with the item and its bind-time position.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.RechargeSimpleContentBinding
import com.bumptech.glide.Glide
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeItem
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

class PayMethodSimpleListAdapter(context: Context, selectMode: Boolean) : BaseRecyclerAdapter() {

    /**
     * Overwritten with the parent's context in onCreateHolder, and used to look up dimensions and
     * colours while binding.
     */
    var context: Context = context
    /**
     * Only read in select mode to choose which row shows the checked icon; defaults to the first
     * row.
     */
    private var selectedPos: Int = 0;
    private val items = mutableListOf<RechargeTypeItem>()
    var selectMode: Boolean = selectMode

    /**
     * With clear false the new items are appended after the current ones, so passing the same list
     * twice shows its entries twice.
     */
    fun updateItems(newItems: List<RechargeTypeItem>, clear: Boolean) {
        if (clear) {
            items.clear()
        }
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RechargeSimpleContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        context = parent.context;
        return PayMethodViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val itemData: RechargeTypeItem = items[position]

        if (viewHolder is PayMethodViewHolder) {
            // Picks the currency whose limits are shown: the first payable local currency, else
            // the first payable one matching the app's funds currency, else any payable one; null
            // when the list is null or nothing supports payment.
            var defaultCurrency = itemData.currencysList?.firstOrNull {
                it.local && it.supportPay
            } ?: itemData.currencysList?.firstOrNull {
                it.currency == AppSettings.instance.fundsCurrency && it.supportPay
            } ?: itemData.currencysList?.firstOrNull {
                it.supportPay
            }

            if (itemData.recommendFlag) {
                viewHolder.binding.viewRecommend.visibility = View.VISIBLE
                // When the label text is empty the recommend badge still shows, keeping whatever
                // text the view already had.
                if (StringUtils2.isNotEmpty(itemData.labelContent)) {
                    viewHolder.binding.tvRecommend.text = itemData.labelContent
                }
            } else {
                viewHolder.binding.viewRecommend.visibility = View.GONE
            }

            if (selectMode) {
                viewHolder.binding.lineRoot.setBackgroundResource(R.drawable.bg_cashin_select_simple)
                // Select mode uses a bordered background with an 8dp left and 16dp other padding,
                // while list mode uses 24dp vertical padding, no horizontal padding and a
                // transparent background.
                viewHolder.binding.lineRoot.setPadding(context.resources
                    .getDimensionPixelSize(R.dimen.margin_8dp),
                    context.resources.getDimensionPixelSize(R.dimen.margin_16dp),
                    context.resources.getDimensionPixelSize(R.dimen.margin_16dp),
                    context.resources.getDimensionPixelSize(R.dimen.margin_16dp))
                viewHolder.binding.vItemInterval.visibility = View.VISIBLE
            } else {
                viewHolder.binding.vItemInterval.visibility = View.GONE
                viewHolder.binding.lineRoot.setPadding(0,
                    context.resources.getDimensionPixelSize(R.dimen.margin_24dp),
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.margin_24dp))
                viewHolder.binding.lineRoot.setBackgroundColor(context.let { it1 ->
                    ContextCompat.getColor(it1,
                        com.netease.nim.uikit.R.color.transparent)
                })
            }

            // The range line needs a chosen currency and a non-empty maxAmount; otherwise it is
            // made INVISIBLE so the row keeps its height.
            if (defaultCurrency != null && StringUtils2.isNotEmpty(defaultCurrency.maxAmount)) {
                val minAmount = NumberUtils.parseDoubleOrDefault(defaultCurrency.minAmount, 0.0)
                val defaultAmount = NumberUtils.parseDoubleOrDefault(defaultCurrency.userDefaultMinAmount, -1.0)
                // The lower bound is the larger of minAmount (0.0 if unparsable) and
                // userDefaultMinAmount (-1.0 if unparsable), so a missing user default never wins;
                // for example minAmount "10" with no user default gives 10, and a user default of
                // "50" gives 50.
                val originValue = kotlin.math.max(minAmount, defaultAmount)
                val minValue = defaultCurrency.symbol + DecimalUtils.formatDoubleValue(originValue!!)
                // The upper bound is maxAmount as given, with trailing zeros trimmed, and each
                // bound is prefixed with the currency symbol before being joined with "~".
                val maxValue = defaultCurrency.symbol + DecimalUtils.trimTrailingZeros(defaultCurrency.maxAmount)
                viewHolder.binding.tvContext.visibility = View.VISIBLE
                viewHolder.binding.tvContext.text = minValue + "~" + maxValue
            } else {
                viewHolder.binding.tvContext.visibility = View.INVISIBLE
            }

            if (StringUtils2.isNotEmpty(itemData.giveRateDesc)) { //赠送比例需要显示
                viewHolder.binding.tvFreesecret.visibility = View.VISIBLE
                viewHolder.binding.tvFreesecret.text = itemData.giveRateDesc
            } else {
                viewHolder.binding.tvFreesecret.visibility = View.GONE
            }

            // The yellow tip is shown only in list mode; select mode always hides it.
            if (selectMode) {
                if (selectedPos == position) {
                    viewHolder.binding.checkView.setImageResource(R.drawable.icon_cash_in_circle_check)
                } else {
                    viewHolder.binding.checkView.setImageResource(R.drawable.icon_cash_in_circle_uncheck)
                }
                viewHolder.binding.tvDiscount.visibility = View.GONE
            } else {
                viewHolder.binding.checkView.setImageResource(R.drawable.icon_arrow_right_32_252c58_or_f2f4f7)
                if (StringUtils2.isNotEmpty(itemData.yellowTip)) {
                    viewHolder.binding.tvDiscount.text = itemData.yellowTip
                    viewHolder.binding.tvDiscount.visibility = View.VISIBLE
                } else {
                    viewHolder.binding.tvDiscount.visibility = View.GONE
                }

            }

            // An empty name leaves the title view's current text in place.
            if (!StringUtils2.isEmpty(itemData.payNameText)) {
                viewHolder.binding.tvTitle.text = itemData.payNameText
            }

            if (StringUtils2.isNotEmpty(itemData.picText)) {
                // The icon load is skipped when ActivityUtils2.isActivityValid rejects the icon
                // view's context.
                if (ActivityUtils2.isActivityValid(viewHolder.binding.rechargeIoc.context)) {
                    Glide.with(viewHolder.binding.rechargeIoc.context).load(itemData.picText)
                        .into(viewHolder.binding.rechargeIoc)
                }
            }

            // The captured position is the one at bind time, and the tap is dropped when no
            // listener is set.
            viewHolder.binding.rlPayOnlyLayout.setOnClickListener { view ->
                handleItemClick(itemData, position, view)
            }

        }
    }

    override fun getContentItemCount(): Int = items.size

    override fun getItem(position: Int): Any {
        return items[position]
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    var listener: OnItemClickListener? = null
    private fun handleItemClick(
        itemData: RechargeTypeItem?, position: Int,
        view: View?,
    ) {
        if (listener != null) {
            listener!!.onItemClick(itemData, position)
        }
    }

    /**
     * Only stores the index; the check icons change when rows are next bound, for example after
     * updateItems.
     */
    fun setSelectPos(selectPos: Int) {
        selectedPos = selectPos;
    }

    inner class PayMethodViewHolder(itemView: RechargeSimpleContentBinding) :
        BaseItemViewHolder<RechargeSimpleContentBinding>(itemView)

    interface OnItemClickListener {
        fun onItemClick(itemData: RechargeTypeItem?, position: Int)
    }

}
