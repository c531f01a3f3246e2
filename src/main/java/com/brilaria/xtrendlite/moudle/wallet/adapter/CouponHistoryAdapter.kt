/*
 * Shows a list of coupon history records in a RecyclerView, one row per
 * AppVoucherGuaranteeHistoryModel. Callers pass pages to updateCoupons, which either replaces the
 * list on refresh or appends to it, shows or hides an optional empty-state view, and then rebinds
 * every row. onCreateViewHolder inflates one row layout and onBindViewHolder fills it from the
 * record at that position. The coupons list is the only shared state, and getItemCount reads its
 * size, so any change to it must be followed by a notify call.
 */
package com.brilaria.xtrendlite.moudle.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model3.AppVoucherGuaranteeHistoryModel
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

class CouponHistoryAdapter(
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    var coupons: MutableList<AppVoucherGuaranteeHistoryModel> = mutableListOf()
    
    val LOSS_TYPE = 1
    val PROFIT_TYPE = 2
    
    /**
     * On refresh the old rows are cleared first, so a null or empty page leaves the list empty and
     * shows emptyView. When loading more, a null or empty page adds nothing and leaves emptyView
     * as it is. notifyDataSetChanged runs in every case and redraws all rows.
     */
    fun updateCoupons(list: List<AppVoucherGuaranteeHistoryModel>?, isRefresh: Boolean) {
        if (isRefresh) {
            coupons.clear()
            if (list != null && !ListUtils.isEmptyList(list)) {
                coupons.addAll(list)
                emptyView?.visibility = View.GONE
            } else {
                emptyView?.visibility = View.VISIBLE
            }
        } else if (list != null && !ListUtils.isEmptyList(list)) {
            coupons.addAll(list)
        }
        notifyDataSetChanged()
    }
    
    /**
     * Optional empty-state view, reached only through ?. so it can stay null; it must be set
     * before updateCoupons for the toggling to take effect.
     */
    var emptyView: View? = null
    
    /**
     * onCreateViewHolder only creates CouponHistoryViewHolder, so the type check below always
     * passes here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coupon = coupons[position]
        
        if (holder is CouponHistoryViewHolder) {
            // 设置图标
            if (coupon.type == "2") {
                // Type "2" selects this icon; every other type value, null included, falls to the
                // else branch.
                holder.icon.setImageResource(R.drawable.icon_coupon_double_profit)
            } else {
                holder.icon.setImageResource(R.drawable.icon_coupon_guarantee_loss)
            }
            
            // 设置产品代码
            holder.productCodeText.text = coupon.productCode
            
            // 设置买入卖出类型
            if (coupon.buyType == "2") {
                // buyType "2" gets the s6_68 label in the up color; any other value gets s6_69 in
                // the down color.
                holder.buyShellText.text = context.getString(R.string.s6_68)
                holder.buyShellText.setTextColor(context.resources.getColor(R.color.trade_up))
            } else {
                holder.buyShellText.text = context.getString(R.string.s6_69)
                holder.buyShellText.setTextColor(context.resources.getColor(R.color.trade_down))
            }
            
            // 设置手数
            holder.lotText.text = "${coupon.number}${context.getString(R.string.s5_72)}"
            
            // 设置盈亏
            val mpValue = NumberUtils.toDoubleOrDefault(coupon.profitLoss?.replace(",", ""), 0.0)
            // Thousands separators are stripped before parsing, and a null or unparsable value
            // becomes 0.0. For example, "-1,234.5" parses to -1234.5 and takes this negative
            // branch.
            if (mpValue < 0) {
                holder.mpText.setTextColor(context.resources.getColor(R.color.trade_down))
                // The amount is negated so the formatter always receives a positive value, and the
                // minus goes in front of the whole symbol string. For -1234.5, the text becomes
                // "-" followed by the formatted 1234.5 with its symbol.
                val realMpValue = -mpValue
                val formattedPrice = DecimalUtils.formatLocalAmount(DecimalUtils.formatAmountFromDouble(realMpValue))
                var price = CurrencyUtil.formatAmountWithSymbol(context, formattedPrice)
                holder.mpText.text = "-$price"
            } else {
                holder.mpText.setTextColor(context.resources.getColor(R.color.trade_up))
                val formattedPrice = DecimalUtils.formatLocalAmount(DecimalUtils.formatAmountFromDouble(mpValue))
                var price = CurrencyUtil.formatAmountWithSymbol(context, formattedPrice)
                // Zero, including a missing or unparsable value, lands here and is shown with a
                // "+" in the up color.
                holder.mpText.text = String.format("+%s", price)
            }
            
            // 设置价格
            holder.buyPriceText.text = coupon.createPrice
            holder.closePriceText.text = coupon.closePrice
            // Trailing zeros are trimmed before local formatting, and the amount is prefixed with
            // the s9_226 label.
            holder.guardAmountText.text =
                "${context.getString(R.string.s9_226)}${
                    CurrencyUtil.formatAmountWithSymbol(context, DecimalUtils.formatLocalAmount(DecimalUtils.trimTrailingZeros(coupon.guaranteeAmount)))
                }"
            
            // 设置时间
            val useTime = NumberUtils.toLongOrZero(coupon.useTime, 0L)
            // A missing or unparsable useTime becomes 0 before it is formatted.
            holder.useTimeText.text = DateUtils.formatDateTime(context, useTime)
        }
    }
    
    /**
     * getItemViewType is not overridden, so every row uses this single layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_coupon_history_item, parent, false)
        return CouponHistoryViewHolder(view)
    }
    
    override fun getItemCount(): Int = coupons.size
    
    /**
     * Looks up the row's views once per inflated row, so each bind reuses these references instead
     * of searching the view tree.
     */
    inner class CouponHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon = itemView.findViewById<ImageView>(R.id.iv_coupon_icon)
        var productCodeText = itemView.findViewById<TextView>(R.id.tv_product_code)
        var buyShellText = itemView.findViewById<TextView>(R.id.tv_buy_shell)
        var lotText = itemView.findViewById<TextView>(R.id.tv_lot)
        var buyPriceText = itemView.findViewById<TextView>(R.id.tv_buyPrice)
        var closePriceText = itemView.findViewById<TextView>(R.id.tv_closePrice)
        var mpText = itemView.findViewById<TextView>(R.id.tv_mp)
        var guardAmountText = itemView.findViewById<TextView>(R.id.tv_guard_amount)
        var useTimeText = itemView.findViewById<TextView>(R.id.tv_use_time)
    }
}
