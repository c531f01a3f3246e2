/*
 * Lists protection coupons, drawing each row in one of two layouts chosen once at construction by
 * simpleLayout. updateCoupons replaces the whole list and shows or hides the empty-state view.
 * onCreateViewHolder picks the holder class from simpleLayout, and onBindViewHolder fills in the
 * amount, the type icon and label, and the validity range. Tapping the row or the use button
 * passes the coupon to onItemClick. Tapping the type label logs an analytics event and opens an
 * explanatory dialog, but only when the context is a BaseActivity.
 */
package com.brilaria.xtrendlite.moudle.wallet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model3.AppVoucherGuaranteeModel
import com.common.lib.language.AppButton
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.trade.utils.TitleContentDialog

/**
 * onItemClick receives the coupon bound to the tapped row; the row and its use button both call
 * it.
 */
class SafeguardCouponAdapter(
    var context: Context,
    private val simpleLayout: Boolean,
    var onItemClick: (AppVoucherGuaranteeModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    

    var coupons: MutableList<AppVoucherGuaranteeModel> = mutableListOf()
    

    /**
     * There is no append mode: every call clears the list first, and a null or empty list leaves
     * the adapter empty with emptyView visible.
     */
    fun updateCoupons(list: List<AppVoucherGuaranteeModel>?) {
        coupons.clear()
        if (list != null && ListUtils.isNotEmptyList(list)) {
            emptyView?.visibility = View.GONE
            coupons.addAll(list)
        } else {
            emptyView?.visibility = View.VISIBLE
        }

        notifyDataSetChanged()
    }

    /**
     * Optional empty-state view, accessed only through ?. so it can stay null; it must be assigned
     * before updateCoupons to be toggled.
     */
    var emptyView: View? = null
    

    /**
     * Exposes the layout choice fixed at construction, for example so callers can tell which row
     * style this adapter draws.
     */
    fun isSimpleLayout() = simpleLayout

    /**
     * The listeners are reassigned on every bind, so a recycled holder always reports the coupon
     * it currently shows rather than one it displayed earlier.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coupon = coupons[position]
        
        if (holder is SimpleSafeguardCouponViewHolder) {
            // 设置金额
            holder.amountText.text = coupon.amount

            // 设置类型和图标
            if (coupon.type == "2") {
                // Type "2" uses the s9_219 label; every other value, null included, uses s9_220.
                // The dialog below picks its title with the same rule.
                holder.icon.setImageResource(R.drawable.icon_coupon_double_profit)
                holder.typeText.text = context.getString(R.string.s9_219)
            } else {
                holder.icon.setImageResource(R.drawable.icon_coupon_guarantee_loss)
                holder.typeText.text = context.getString(R.string.s9_220)
            }

            // 设置有效时间
            val createTime = NumberUtils.toLongOrZero(coupon.createTime, 0L)
            val expireTime = NumberUtils.toLongOrZero(coupon.expireTime, 0L)
            // The range is shown only when both timestamps parse to values above zero. If either
            // is missing, unparsable or "0", only the s9_221 label appears.
            if (createTime > 0 && expireTime > 0) {
                val createTimeStr = DateUtils.formatTimestamp(context, createTime)
                val expireTimeStr = DateUtils.formatTimestamp(context, expireTime)
                holder.effectiveTimeText.text =
                    "${context.getString(R.string.s9_221)} $createTimeStr ~  $expireTimeStr"
            } else {
                holder.effectiveTimeText.text = context.getString(R.string.s9_221)
            }

            // 点击事件
            holder.itemView.setOnClickListener {
                // Both the whole row and the use button send the same coupon to onItemClick.
                onItemClick(coupon)
            }
            holder.useButton.setOnClickListener {
                onItemClick(coupon)
            }
            holder.typeText.setOnClickListener {
                // The dialog needs a BaseActivity; in any other context the tap does nothing, and
                // no analytics event is logged either.
                if (context is BaseActivity) {
                    // The title and content default to the non-"2" type; type "2" overrides both
                    // and logs the profit event instead of the loss event.
                    var title = (context as BaseActivity).getString(R.string.s9_220)
                    var content = (context as BaseActivity).getString(R.string.s9_225)

                    if (coupon.type == "2") {
                        AnalyticsUtils.logEvent2(context, "protect_tab_icon_profit_click")
                        title = (context as BaseActivity).getString(R.string.s9_219)
                        content = (context as BaseActivity).getString(R.string.s9_224)
                    } else {
                        AnalyticsUtils.logEvent2(context, "protect_tab_icon_loss_click")
                    }
                    val dialog = TitleContentDialog(
                        (context as BaseActivity),
                        title,
                        content
                    )
                    // A new dialog is built on each tap, with text read at tap time from the
                    // coupon captured at bind time.
                    dialog.showDialog()
                }
            }
        } else if (holder is SafeguardCouponViewHolder) {
            // 设置金额
            holder.amountText.text = coupon.amount

            // 设置类型和图标
            if (coupon.type == "2") {
                // Binds the same way as the simple holder above, with the same type rule and label
                // choices.
                holder.icon.setImageResource(R.drawable.icon_coupon_double_profit)
                holder.typeText.text = context.getString(R.string.s9_219)
            } else {
                holder.icon.setImageResource(R.drawable.icon_coupon_guarantee_loss)
                holder.typeText.text = context.getString(R.string.s9_220)
            }

            // 设置有效时间
            val createTime = NumberUtils.toLongOrZero(coupon.createTime, 0L)
            val expireTime = NumberUtils.toLongOrZero(coupon.expireTime, 0L)
            // Same rule as above: both timestamps must be above zero before the range is shown.
            if (createTime > 0 && expireTime > 0) {
                val createTimeStr = DateUtils.formatTimestamp(context, createTime)
                val expireTimeStr = DateUtils.formatTimestamp(context, expireTime)
                holder.effectiveTimeText.text =
                    "${context.getString(R.string.s9_221)} $createTimeStr ~  $expireTimeStr"
            } else {
                holder.effectiveTimeText.text = context.getString(R.string.s9_221)
            }

            // 点击事件
            holder.itemView.setOnClickListener {
                onItemClick(coupon)
            }
            holder.useButton.setOnClickListener {
                onItemClick(coupon)
            }
            holder.typeText.setOnClickListener {
                // Same BaseActivity requirement and type-dependent title, content and event as the
                // simple holder's type label.
                if (context is BaseActivity) {
                    var title = (context as BaseActivity).getString(R.string.s9_220)
                    var content = (context as BaseActivity).getString(R.string.s9_225)


                    if (coupon.type == "2") {
                        AnalyticsUtils.logEvent2(context, "protect_tab_icon_profit_click")
                        title = (context as BaseActivity).getString(R.string.s9_219)
                        content = (context as BaseActivity).getString(R.string.s9_224)
                    } else {
                        AnalyticsUtils.logEvent2(context, "protect_tab_icon_loss_click")
                    }
                    val dialog = TitleContentDialog(
                        (context as BaseActivity),
                        title,
                        content
                    )
                    dialog.showDialog()
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // simpleLayout never changes after construction, so every row in one adapter uses the same
        // layout and viewType is ignored.
        if (simpleLayout) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_coupon_simple_safeguard_item, parent, false)
            return SimpleSafeguardCouponViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_coupon_safeguard_item, parent, false)
            return SafeguardCouponViewHolder(view)
        }

    }

    override fun getItemCount(): Int = coupons.size

    /**
     * Both holder classes look up the same ids, so both row layouts must contain all of them. A
     * missing id yields null, and binding that view would throw.
     */
    inner class SafeguardCouponViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        var icon = rootView.findViewById<ImageView>(R.id.iv_coupon_icon)
        var amountText = rootView.findViewById<TextView>(R.id.tv_safeguard_amount)
        var typeText = rootView.findViewById<TextView>(R.id.tv_coupon_type_txt)
        var effectiveTimeText = rootView.findViewById<TextView>(R.id.tv_effective_time)
        var useButton = rootView.findViewById<AppButton>(R.id.btn_coupon_use)
    }
    /**
     * Holder for the simple row layout; its fields match SafeguardCouponViewHolder, so
     * onBindViewHolder fills both identically.
     */
    inner class SimpleSafeguardCouponViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        var icon = rootView.findViewById<ImageView>(R.id.iv_coupon_icon)
        var amountText = rootView.findViewById<TextView>(R.id.tv_safeguard_amount)
        var typeText = rootView.findViewById<TextView>(R.id.tv_coupon_type_txt)
        var effectiveTimeText = rootView.findViewById<TextView>(R.id.tv_effective_time)
        var useButton = rootView.findViewById<AppButton>(R.id.btn_coupon_use)
    }
}
