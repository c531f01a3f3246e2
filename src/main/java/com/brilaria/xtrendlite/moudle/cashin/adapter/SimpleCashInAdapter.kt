/*
 * Binds recommended recharge amounts as plain tiles from item_cashin_simple, showing the formatted
 * amount, a selected highlight and a fire icon for recommended items. No bonus is worked out here,
 * and tv_prompt is always hidden. Callers set currencySymbol, selectMode and selectPos before a
 * bind for them to take effect.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeRecommendItemsModel
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

class SimpleCashInAdapter(view: RecyclerView?, list: List<RechargeTypeRecommendItemsModel>?): BaseListAdapter<RechargeTypeRecommendItemsModel>(view, list) {

    // 是否选中了某个充值金额项
    var selectMode = false
    var currencySymbol: String? = null
    // 当前选中的充值金额项
    var selectPos = -1

    override fun bindTheData(holder: RecyclerView.ViewHolder?, position: Int, bean: RechargeTypeRecommendItemsModel?) {
        if (holder is BaseListAdapter<*>.ItemViewHolder) {
            val flItem = holder.get(R.id.fl_item) as LinearLayout
            val ivFire = holder.get(R.id.iv_amount_fire) as ImageView
            val tvAmount = holder.get(R.id.btn_text) as TextView
            val tv_prompt = holder.get(com.netease.nim.uikit.R.id.tv_prompt) as TextView
            tvAmount.text = DecimalUtils.formatSymbolAmount(currencySymbol, bean?.amount, false)
            // A tile is shown selected only in select mode with a valid selectPos.
            val isSelected = selectMode && selectPos != -1 && selectPos == position
            // The flags are written on every bind, so a recycled tile loses a stale highlight once
            // select mode is off or the position no longer matches.
            flItem.isSelected = isSelected
            tvAmount.isSelected = isSelected
            flItem.isSelected = isSelected

            // A recommend value that is null or false hides the icon.
            ivFire.visibility = if (bean?.recommend == true) View.VISIBLE else View.GONE


            // The prompt is hidden on every bind, so these tiles never show bonus text.
            tv_prompt.visibility = View.GONE
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_cashin_simple, parent, false)
        return ItemViewHolder(view)
    }
}
