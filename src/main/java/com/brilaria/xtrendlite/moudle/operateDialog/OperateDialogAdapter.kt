/*
 * Shows a list of offer cards in a RecyclerView, with a different layout for each item type code.
 * getItemViewType asks the data item for its type code, onCreateHolder inflates the layout for
 * that code, and onBindViewHolder fills the holder's views from the item's two content strings,
 * button text and send count. How each card is styled depends on whether
 * HomeStartObj.getCurrentMode() differs from the stored mode. updateData replaces the list and the
 * mode together and redraws every row. Taps go to clickListener with the item and its index in
 * dataList.
 */
package com.brilaria.xtrendlite.moudle.operateDialog

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.common.lib.language.AppButton
import com.common.lib.tint.TintRelativeLayout
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter

class OperateDialogAdapter : BaseRecyclerAdapter() {

    /**
     * The position passed to onItemClick is the index into dataList (contentPosition), not the
     * adapter position, so header rows do not shift it.
     */
    interface OperateItemClickListener {
        fun onItemClick(item: OperateTypeDataList?, position: Int)
    }

    /**
     * When this is null, getContentItemCount reports 0 rows and onBindViewHolder returns before
     * binding anything.
     */
    var dataList: List<OperateTypeDataList>? = null
    /**
     * Compared with HomeStartObj.getCurrentMode() on every bind of the 103, 100 and 104 types to
     * choose between two styles. It is set only through updateData or by direct assignment.
     */
    var mode = 0

    var clickListener: OperateItemClickListener? = null

    override fun getItemViewType(position: Int): Int {
        // Only a result of 1 is replaced. Any other value from the base adapter is passed through
        // unchanged. When dataList is null the result stays 1.
        val type = super.getItemViewType(position)
        // Content rows take their view type from the data item
        return if (type == 1) {
            // The type code returned here is the same code that onCreateHolder switches on and
            // that onBindViewHolder reads back from holder.itemViewType, so all three must agree
            // on the set of codes.
            dataList?.get(convert(position))?.getItemTypeCode() ?: 1
        } else {
            type
        }
    }

    override fun onCreateHolder(parent: ViewGroup, typeCode: Int): RecyclerView.ViewHolder? {
        return if (typeCode == OperateTypeDataList.getType103()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operate_dialog_item_credit, parent, false)
            CreditViewHolder(view)
        } else if (typeCode == OperateTypeDataList.getType100()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operate_dialog_item_product, parent, false)
            ProductViewHolder(view)
        } else if (typeCode == OperateTypeDataList.getType101()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operate_dialog_item_recharge, parent, false)
            RechargeViewHolder(view)
        } else if (typeCode == OperateTypeDataList.getType104()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operate_dialog_item_trade, parent, false)
            TradeViewHolder(view)
        } else if (typeCode == OperateTypeDataList.getType102()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operate_dialog_item_novice, parent, false)
            NoviceViewHolder(view)
        }else if (typeCode == OperateTypeDataList.getType120() || typeCode == OperateTypeDataList.getType130()) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operate_dialog_item_safeguard, parent, false)
            SafeguardViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.operate_dialog_item_vip, parent, false)
            VipViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isHeaderView(position) || isBottomView(position)) {
            return
        }

        // The branch is chosen from the holder's own view type, so each cast below matches the
        // holder class that onCreateHolder built for that code.
        val typeCode = holder.itemViewType
        val contentPosition = convert(position)
        // A negative converted position is skipped, so the dataList lookup below is never given a
        // negative index.
        if (contentPosition < 0) return

        val item = dataList?.get(contentPosition) ?: return

        // 1. 替换所有 span 标签
        item.content1 = item.content1.replace(Regex("(?<!my)span"), "myspan")
        item.content2 = item.content2.replace(Regex("(?<!my)span"), "myspan")

        // 2. 按 typeCode 处理每个 holder
        when (typeCode) {
            OperateTypeDataList.getType103() -> {
                val creditHolder = holder as CreditViewHolder
                // content1 is formatted as an amount. content2 goes through Html, so only content2
                // can carry markup here.
                creditHolder.amountView.text = CurrencyUtil.formatWithSymbolChoice(
                    creditHolder.amountView.context,
                    item.content1,
                    R.string.s6_42,
                    false
                )
                creditHolder.creditAmountView.text =
                    Html.fromHtml(item.content2, null, SpanStyleTagHandler())

                // Both branches set the background, the button tint and the text colour, so a
                // recycled holder never keeps the other branch's look.
                if (HomeStartObj.getCurrentMode() != mode) {
                    creditHolder.rootLayout.background = ContextCompat.getDrawable(
                        creditHolder.itemView.context, R.drawable.dialog_operate_bg_white
                    )
                    creditHolder.tradeButton.setBackgroundTintList(R.color.color_FFAC03)
                    creditHolder.tradeButton.setTextColor(
                        creditHolder.itemView.resources.getColor(R.color.white_no_theme)
                    )
                } else {
                    creditHolder.rootLayout.background = ContextCompat.getDrawable(
                        creditHolder.itemView.context, R.drawable.dialog_ic_credit
                    )
                    creditHolder.tradeButton.setBackgroundTintList(R.color.color_3D56FF)
                    creditHolder.tradeButton.setTextColor(
                        creditHolder.itemView.resources.getColor(R.color.white_no_theme)
                    )
                }

                // The lambda captures this bind's item and index. Rebinding replaces it, so a
                // recycled view never reports an older row.
                creditHolder.rootLayout.setOnClickListener { clickListener?.onItemClick(item, contentPosition) }
            }

            OperateTypeDataList.getType100() -> {
                val productHolder = holder as ProductViewHolder
                productHolder.amountView.text = CurrencyUtil.formatWithSymbolChoice(
                    productHolder.amountView.context,
                    item.content1,
                    R.string.s6_42,
                    false
                )
                // The roles are the same as in the 103 branch: content1 is a formatted amount and
                // content2 is HTML.
                productHolder.amountGiveView.text =
                    Html.fromHtml(item.content2, null, SpanStyleTagHandler())
                // The tag is hidden on every bind, so the tag view is never shown for this type.
                productHolder.tagView.visibility = View.GONE
                productHolder.tradeButton.text = item.buttonText

                // The text colour is the same in both branches. Only the button tint depends on
                // the mode.
                if (HomeStartObj.getCurrentMode() != mode) {
                    productHolder.tradeButton.setTextColor(
                        productHolder.tradeButton.resources.getColor(com.landaria.echatsdk.R.color.white)
                    )
                    productHolder.tradeButton.setBackgroundTintList(R.color.color_FFAC03)
                } else {
                    productHolder.tradeButton.setTextColor(
                        productHolder.tradeButton.resources.getColor(com.landaria.echatsdk.R.color.white)
                    )
                    productHolder.tradeButton.setBackgroundTintList(R.color.color_3D56FF)
                }

                productHolder.rootLayout.setOnClickListener { clickListener?.onItemClick(item, contentPosition) }
            }

            OperateTypeDataList.getType101() -> {
                val rechargeHolder = holder as RechargeViewHolder
                // Here the roles are swapped compared with the 100 branch: content1 is HTML and
                // content2 is the formatted amount. This is also the only call that passes true as
                // the last argument.
                rechargeHolder.amountView.text =
                    Html.fromHtml(item.content1, null, SpanStyleTagHandler())
                rechargeHolder.amountGiveView.text = CurrencyUtil.formatWithSymbolChoice(
                    rechargeHolder.amountGiveView.context,
                    item.content2,
                    R.string.s6_42,
                    true
                )
                rechargeHolder.tagView.visibility = View.GONE
                rechargeHolder.tradeButton.text = item.buttonText
                // The styling does not depend on mode, unlike the credit, product and trade
                // branches.
                rechargeHolder.tradeButton.setTextColor(
                    rechargeHolder.tradeButton.resources.getColor(R.color.white_no_theme)
                )
                rechargeHolder.tradeButton.setBackgroundTintList(R.color.color_3D56FF)

                rechargeHolder.rootLayout.setOnClickListener { clickListener?.onItemClick(item, contentPosition) }
            }

            OperateTypeDataList.getType104() -> {
                val tradeHolder = holder as TradeViewHolder
                // The mode check sets both the tips colour and the background, so every bind
                // overwrites both in either branch.
                if (HomeStartObj.getCurrentMode() != mode) {
                    tradeHolder.tipsView.setTextColor(
                        ContextCompat.getColor(
                            tradeHolder.itemView.context,
                            R.color.white_no_theme
                        )
                    )
                    tradeHolder.rootLayout.background = ContextCompat.getDrawable(
                        tradeHolder.itemView.context, R.drawable.dialog_operate_bg_white
                    )
                } else {
                    tradeHolder.tipsView.setTextColor(
                        ContextCompat.getColor(
                            tradeHolder.itemView.context,
                            R.color.color_666660
                        )
                    )
                    tradeHolder.rootLayout.background = ContextCompat.getDrawable(
                        tradeHolder.itemView.context, R.drawable.dialog_ic_credit
                    )
                }
                // Both content strings are shown as HTML, with no currency formatting.
                tradeHolder.amountView.text =
                    Html.fromHtml(item.content1, null, SpanStyleTagHandler())
                tradeHolder.amountGiveView.text =
                    Html.fromHtml(item.content2, null, SpanStyleTagHandler())
                tradeHolder.tagView.visibility = View.GONE
                tradeHolder.tradeButton.text = item.buttonText
                tradeHolder.tradeButton.setTextColor(
                    tradeHolder.tradeButton.resources.getColor(com.landaria.echatsdk.R.color.white)
                )
                tradeHolder.tradeButton.setBackgroundTintList(R.color.color_3D56FF)

                tradeHolder.rootLayout.setOnClickListener { clickListener?.onItemClick(item, contentPosition) }
            }

            OperateTypeDataList.getType102() -> {
                val noviceHolder = holder as NoviceViewHolder
                noviceHolder.amountView.text =
                    Html.fromHtml(item.content1, null, SpanStyleTagHandler())
                // content2 is assigned as plain text, so any markup in it (including the renamed
                // myspan tags) appears literally instead of being parsed.
                noviceHolder.msgView.text = item.content2

                // Unlike the vip branch, the row stays clickable whatever the item holds.
                noviceHolder.rootLayout.setOnClickListener { clickListener?.onItemClick(item, contentPosition) }
            }

            // Only these two codes bind the vip layout. Other codes that fall back to that layout
            // in onCreateHolder skip this branch.
            OperateTypeDataList.getType105(), OperateTypeDataList.getType106() -> {
                val vipHolder = holder as VipViewHolder
                vipHolder.titleView.text = Html.fromHtml(item.content1, null, SpanStyleTagHandler())
                vipHolder.descView.text = Html.fromHtml(item.content2, null, SpanStyleTagHandler())
                // A null or empty buttonText hides the button and clears the row click listener in
                // this bind.
                if (item.buttonText.isNullOrEmpty()) {
                    vipHolder.buyButton.visibility = View.GONE
                    // Clearing the listener matters because holders are reused. Otherwise a row
                    // that once had a button would keep reporting clicks after it was rebound to
                    // an item without one.
                    vipHolder.rootLayout.setOnClickListener(null)
                } else {
                    vipHolder.buyButton.visibility = View.VISIBLE
                    vipHolder.buyButton.text = item.buttonText
                    vipHolder.rootLayout.setOnClickListener { clickListener?.onItemClick(item, contentPosition) }
                }
            }
            OperateTypeDataList.getType120(),OperateTypeDataList.getType130() -> {
                val safeguardHolder = holder as SafeguardViewHolder
                // content1 is formatted as an amount and shown in limitAmountView. content2 is not
                // used by this branch.
                safeguardHolder.limitAmountView.text = CurrencyUtil.formatWithSymbolChoice(
                    safeguardHolder.couponTypeView.context,
                    item.content1,
                    R.string.s6_42,
                    false
                )

                // Code 120 uses s9_220 and the only other code that reaches this branch, 130, uses
                // s9_219.
                val leftStr: String =
                    if(typeCode == OperateTypeDataList.getType120()) safeguardHolder.couponTypeView.resources.getString(R.string.s9_220)
                    else safeguardHolder.couponTypeView.resources.getString(R.string.s9_219)

                // The label is bold and the count is underlined. For example, with sendCount 3 the
                // underlined part is "*3", appended after the bold label string.
                SpannableUtils.with(safeguardHolder.couponTypeView)
                    .append(leftStr)
                    .setBold()
                    .append("*${item.sendCount}")
                    .setUnderline()
                    .create()

                // Only the coupon button reports clicks. The root layout gets no listener in this
                // branch.
                safeguardHolder.couponLookButton.setOnClickListener { clickListener?.onItemClick(item, contentPosition) }
            }
        }
    }

    override fun getContentItemCount(): Int {
        // This is the number of data rows only. Header and bottom rows are counted outside this
        // method.
        return dataList?.size ?: 0
    }

    override fun getItem(position: Int): Any? {
        // This uses the same convert mapping as onBindViewHolder, so the position passed in is an
        // adapter position, not a data index.
        return dataList?.get(convert(position))
    }

    /**
     * The list is held by reference, not copied, and bound items have their content1 and content2
     * rewritten in place.
     */
    fun updateData(dataList: List<OperateTypeDataList>, mode: Int) {
        this.dataList = dataList
        // The mode is assigned before notifyDataSetChanged, so the redraw compares against the new
        // mode and not the previous one.
        this.mode = mode
        // Every row is rebound, which refreshes the captured click positions as well as the
        // styling.
        notifyDataSetChanged()
    }

    /**
     * Each holder looks up its views once, at creation, by IDs from its own layout. The lookups
     * are typed as non-null, so every ID must exist in the matching layout.
     */
    inner class CreditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: TintRelativeLayout = itemView.findViewById(R.id.rl_operate_bg)
        var amountView: TextView = itemView.findViewById(R.id.tv_operate_amount)
        var creditAmountView: TextView = itemView.findViewById(R.id.tv_operate_amount_credit)
        var tradeButton: AppButton = itemView.findViewById(R.id.btn_operate_trade)
    }
    /**
     * rootLayout is looked up but never changed during binding. Only couponLookButton gets a
     * listener.
     */
    inner class SafeguardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: TintRelativeLayout = itemView.findViewById(R.id.rl_operate_bg)
        var couponLookButton: AppButton = itemView.findViewById(R.id.btn_coupon_look)
        var limitAmountView: TextView = itemView.findViewById(R.id.tv_limit_amount)
        var couponTypeView: TextView = itemView.findViewById(R.id.tv_coupon_type)
    }

    /**
     * Unlike the other holders, the root here is a plain RelativeLayout and the button a plain
     * Button.
     */
    inner class VipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: RelativeLayout = itemView.findViewById(R.id.rl_operate_bg)
        var buyButton: Button = itemView.findViewById(R.id.btn_operate_buy)
        var titleView: TextView = itemView.findViewById(R.id.tv_operate_vip_title)
        var descView: TextView = itemView.findViewById(R.id.tv_operate_vip_desc)
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: TintRelativeLayout = itemView.findViewById(R.id.rl_operate_bg)
        var tradeButton: AppButton = itemView.findViewById(R.id.btn_operate_trade)
        var amountView: TextView = itemView.findViewById(R.id.tv_operate_amount)
        var amountGiveView: TextView = itemView.findViewById(R.id.tv_operate_amount_give)
        var tagView: TextView = itemView.findViewById(R.id.tv_tag)
    }

    inner class TradeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: TintRelativeLayout = itemView.findViewById(R.id.rl_operate_bg)
        var tradeButton: AppButton = itemView.findViewById(R.id.btn_operate_trade)
        var amountView: TextView = itemView.findViewById(R.id.tv_operate_amount)
        var amountGiveView: TextView = itemView.findViewById(R.id.tv_operate_amount_give)
        var tagView: TextView = itemView.findViewById(R.id.tv_tag)
        var tipsView: TextView = itemView.findViewById(R.id.tv_tips)
    }

    inner class NoviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: TintRelativeLayout = itemView.findViewById(R.id.rl_operate_bg)
        /**
         * titleView is looked up but not set during binding. It keeps whatever the layout defines.
         */
        var titleView: TextView = itemView.findViewById(R.id.tv_operate_title)
        var amountView: TextView = itemView.findViewById(R.id.tv_operate_amount)
        var msgView: TextView = itemView.findViewById(R.id.tv_operate_msg)
    }

    inner class RechargeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootLayout: TintRelativeLayout = itemView.findViewById(R.id.rl_operate_bg)
        var tradeButton: AppButton = itemView.findViewById(R.id.btn_operate_trade)
        var amountView: TextView = itemView.findViewById(R.id.tv_operate_amount)
        var amountGiveView: TextView = itemView.findViewById(R.id.tv_operate_amount_give)
        var tagView: TextView = itemView.findViewById(R.id.tv_tag)
    }
}
