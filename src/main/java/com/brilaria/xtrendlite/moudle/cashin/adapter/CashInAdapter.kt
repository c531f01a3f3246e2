/*
 * Binds recharge-amount tiles, showing each amount with the currency symbol, highlighting the
 * chosen tile, marking the default tile and showing a bonus prompt when the amount earns extra
 * credit. The bonus is built from three parts: the bean's extraCredit, a fixed or rate-based
 * credit from resolveAmount, and a reward that is either cashAmount when packageId is "0" or
 * amount times rate otherwise. useNewLayout picks the inflated item layout in onCreateHolder and
 * the matching binding branch in bindTheData. Callers set currencySymbol, rate, amountRecommend,
 * selectMode and selectPos before a bind for them to take effect.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeAmount
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

class CashInAdapter(view: RecyclerView?, list: MutableList<RechargeAmount>?, var useNewLayout: Boolean = false): BaseListAdapter<RechargeAmount>(view, list) {

    // 是否选中了某个充值金额项
    var selectMode = false
    var currencySymbol: String? = null
    /**
     * Multiplier applied to the amount for the reward of any package other than "0"; an empty
     * value gives no reward.
     */
    var rate:String?=""
    /**
     * Fallback multiplier used by resolveAmount when the bean's creditRate is not positive.
     */
    var amountRecommend:String?=""
    // 当前选中的充值金额项
    var selectPos = -1

    override fun bindTheData(holder: RecyclerView.ViewHolder?, position: Int, bean: RechargeAmount?) {
        if (holder is BaseListAdapter<*>.ItemViewHolder) {

            val flItem = holder.get(R.id.fl_item) as LinearLayout
            val ivFire = holder.get(R.id.iv_amount_fire) as ImageView
            val tvAmount = holder.get(R.id.btn_text) as TextView
            val tv_prompt = holder.get(com.netease.nim.uikit.R.id.tv_prompt) as TextView
            val ivAmountDefault: ImageView = holder.get(R.id.iv_amount_default) as AppCompatImageView
            val layoutGive: View = holder.get(R.id.layout_give)

            if (useNewLayout) {
                // The new layout puts currencySymbol in front of the formatted amount; the old
                // layout shows the formatted amount alone.
                tvAmount.text = "$currencySymbol${DecimalUtils.formatSymbolAmount(currencySymbol, bean?.amount, false)}"
            } else {
                tvAmount.text = DecimalUtils.formatSymbolAmount(currencySymbol, bean?.amount, false)
            }
            // Selection flags are written only when select mode is on and a position is chosen;
            // otherwise the views keep their current selected state.
            if (selectMode && selectPos != -1) {
                val isSelected = selectPos == position
                flItem.isSelected = isSelected
                tvAmount.isSelected = isSelected
                flItem.isSelected = isSelected
            }

            val originalAmount = NumberUtils.NVL(bean?.extraCredit, "0")
            // Example: packageId "0" with cashAmount "5" gives "5"; another package with amount
            // 100 and rate 0.05 gives 100 × 0.05 = 5.
            val reward: String = if (bean?.packageId == "0") {
                if (StringUtils2.isNotEmpty(bean?.cashAmount)) NumberUtils.NVL(bean?.cashAmount, "0") else ""
            } else {
                if (StringUtils2.isNotEmpty(rate)) {
                    DecimalUtils.multiplyString(NumberUtils.NVL(bean?.amount, "0"), NumberUtils.NVL(rate, "0"))
                } else {
                    ""
                }
            }
            // Total credit bonus is extraCredit plus the fixed or rate-based credit from
            // resolveAmount, which is empty when the amount earns none.
            val calculated = resolveAmount(bean, amountRecommend)
            // Example: extraCredit 10 and a resolved credit of 20 give 30; an empty resolved
            // credit counts as "0".
            val fullAmountReward = DecimalUtils.addStrings(originalAmount, NumberUtils.NVL(calculated, "0"))
            if (useNewLayout) {
                // The default item shows the fire icon in both layouts, and also the default badge
                // in the new layout.
                if (bean?.default == true)  {
                    ivFire.visibility = View.VISIBLE
                    ivAmountDefault.visibility = View.VISIBLE
                }else {
                    ivFire.visibility = View.GONE
                    ivAmountDefault.visibility = View.GONE
                }
            } else {
                if (bean?.default == true)  {
                    ivFire.visibility = View.VISIBLE
                } else  {
                    ivFire.visibility = View.GONE
                }
            }

            val params = tvAmount.layoutParams as LinearLayout.LayoutParams
            
            // The prompt appears when either total is positive; parseDouble falls back to 0.0, so
            // empty strings count as zero.
            if (NumberUtils.parseDouble(fullAmountReward, 0.0) > 0 || NumberUtils.parseDouble(reward, 0.0) > 0) {
                tv_prompt.visibility = View.VISIBLE
                if (useNewLayout) {
                    // The new layout swaps the default badge for the give layout and pushes the
                    // amount text down by margin_11dp.
                    ivAmountDefault.visibility = View.GONE
                    layoutGive.visibility = View.VISIBLE
                    params.topMargin = tvAmount.context.resources.getDimensionPixelSize(R.dimen.margin_11dp)
                    tvAmount.layoutParams = params
                }
                // Example: reward 5 plus fullAmountReward 30 gives sumTemp 35.
                val sumTemp = DecimalUtils.addToEngineeringString(
                    NumberUtils.NVL(reward, "0"),
                    NumberUtils.NVL(fullAmountReward, "0")
                )
                
                tv_prompt.text = if (useNewLayout) {
                    // Bonus as a percentage of the amount: 35 / 100 = 0.35 at five decimal places,
                    // times 100 gives 35, rounded to two places, so the prompt reads
                    // "+<symbol>35(35%)".
                    val zkbl = DecimalUtils.multiplyString("100", NumberUtils.NVL(DecimalUtils.divideStringsScale5(sumTemp, bean?.amount),"0"))
                        .let { DecimalUtils.roundStringScaled(it, 2) }
                    "+$currencySymbol${DecimalUtils.formatSymbolAmount(currencySymbol, DecimalUtils.trimTrailingZeros(sumTemp), false)}(${DecimalUtils.trimTrailingZeros(zkbl)}%)"
                } else {
                    "+${DecimalUtils.formatSymbolAmount(currencySymbol, DecimalUtils.trimTrailingZeros(sumTemp), false)}"
                }
            } else {
                // The margin and give layout are reset here so a recycled holder does not keep the
                // offset from an earlier bonus item.
                if (useNewLayout) {
                    layoutGive.visibility = View.GONE
                    params.topMargin = 0
                    tvAmount.layoutParams = params
                }
                tv_prompt.visibility = View.GONE
            }

        }
    }

    // 赠送金额：优先固定赠送额，否则按比例计算并受上限限制
    private fun resolveAmount(bean: RechargeAmount?, amountRecommend: String?): String {
        // A positive fixed credit wins outright; otherwise creditRate is used if positive, else
        // amountRecommend, and the product is capped at a non-empty creditMaxAmount. Example:
        // amount 200 with creditRate 0.1 gives 20, and a creditMaxAmount of 15 turns that into
        // "15". Returns "" for a null bean or when no credit or rate is positive.
        if (bean == null) return ""
        if (NumberUtils.parseDouble(bean.credit, 0.0) > 0) return bean.credit.orEmpty()

        if (NumberUtils.parseDouble(bean.creditRate, 0.0) > 0 || NumberUtils.parseDouble(amountRecommend, 0.0) > 0) {
            val calculated = if (NumberUtils.parseDouble(bean.creditRate, 0.0) > 0) {
                DecimalUtils.multiplyString(
                    NumberUtils.NVL(bean.amount, "0"),
                    NumberUtils.NVL(bean.creditRate, "0")
                )
            } else {
                DecimalUtils.multiplyString(
                    NumberUtils.NVL(bean.amount, "0"),
                    NumberUtils.NVL(amountRecommend, "0")
                )
            }

            return if (StringUtils2.isNotEmpty(bean.creditMaxAmount) &&
                NumberUtils.parseDouble(calculated, 0.0) > NumberUtils.parseDouble(bean.creditMaxAmount, 0.0)
            ) {
                bean.creditMaxAmount.orEmpty()
            } else {
                calculated
            }
        }
        return ""
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // bindTheData reads views such as iv_amount_default and layout_give from this layout in
        // both modes, so each layout needs those ids.
        val view = if (useNewLayout) {
            LayoutInflater.from(parent?.context).inflate(R.layout.item_cashin_new, parent, false)
        } else {
            LayoutInflater.from(parent?.context).inflate(R.layout.item_cashin, parent, false)
        }
        return ItemViewHolder(view)
    }
}
