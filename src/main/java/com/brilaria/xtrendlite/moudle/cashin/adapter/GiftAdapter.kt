/*
 * Shows a RecyclerView list of deposit gift entries in three row styles chosen from each entry's
 * nativeType: a header, a limit notice and gift rows. setData replaces the list and the symbol
 * string and redraws every row. isLimitMode decides which right-hand panel a gift row shows, and
 * it is only read during binding. Binding turns decimal rates into percent text, puts the symbol
 * in front of amounts, and maps status codes 1, 2 and 3 to a text color and to which icons are
 * visible. Header rows are inflated but their views are never filled in.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model2.DepositGiftListModel
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/** 入金赠送列表：头部、限制和赠送项 **/
class GiftAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type ids. TYPE_LAST uses the same layout and holder as TYPE_ITEM and differs only in
     * the background set at the end of binding.
     */
    private var TYPE_HEAD = 0
    private val TYPE_LIMIT = 2
    private val TYPE_ITEM = 1
    private val TYPE_LAST = 3
    /**
     * Set once from the constructor argument and never cleared. Binding dereferences it with !! to
     * read strings and colors.
     */
    private var context: Context? = null
    /**
     * Starts empty, so getItemCount returns 0 before setData. setData stores the caller's list
     * itself, not a copy.
     */
    private var gifts: MutableList<DepositGiftListModel?> = ArrayList<DepositGiftListModel?>()
    /**
     * Put directly in front of every amount shown. It stays null until setData runs.
     */
    private var symbol: String? = null
    /**
     * Defaults to false, so gift rows show the normal right panel until a caller turns limit mode
     * on.
     */
    private var limitMode = false

    init {
        this.context = context
    }

    /**
     * Entries must be non-null because of the !!. nativeType 1 gives a header and 2 gives a limit
     * row. Any other value gives a gift row, or TYPE_LAST when it sits at the end. For example,
     * nativeTypes [1, 2, 0, 0] give types 0, 2, 1, 3.
     */
    override fun getItemViewType(position: Int): Int {
        if (gifts!![position]!!.nativeType == 1) {
            //头部显示样式
            return TYPE_HEAD
        } else {
            //限制样式
            if (gifts.get(position)!!.nativeType == 2) return TYPE_LIMIT
            else {
                // This check runs only after the header and limit checks, so a header or limit
                // entry in the final position keeps its own type.
                if (position == gifts.size - 1) return TYPE_LAST
                else return TYPE_ITEM
            }
        }
    }

    /**
     * These read-only getters expose the view-type ids, so outside code can compare them with
     * getItemViewType results.
     */
    val itemType: Int
        get() = TYPE_ITEM

    val lastItemType: Int
        get() = TYPE_LAST

    val headType: Int
        get() = TYPE_HEAD

    val limitType: Int
        get() = TYPE_LIMIT

    /**
     * Setting this does not notify the adapter. Rows that are already bound keep their panel until
     * they are bound again, so set it before setData or trigger a refresh afterwards.
     */
    var isLimitMode: Boolean
        get() = limitMode
        set(model) {
            this.limitMode = model
        }

    fun setData(gifts: MutableList<DepositGiftListModel?>, symbol: String) {
        this.gifts = gifts
        this.symbol = symbol
        // Without a diff, every visible row is rebound, which also picks up the current
        // isLimitMode.
        notifyDataSetChanged()
    }

    /**
     * Header holders fall through both branches untouched. Gift rows are rebuilt field by field
     * because holders are reused between positions.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = gifts!![position]

        if (holder is GiftLimitViewHolder) {
            holder.limitTitle.text = context!!.getString(R.string.s10_354)
            // cashRate is multiplied by 100, trailing zeros are trimmed and a percent sign is
            // added, so a rate of 0.15 is meant to read 15%. The result is then inserted into an
            // HTML-formatted string.
            val limitValue: String? = DecimalUtils.trimTrailingZeros(
                DecimalUtils.multiplyToEngineeringString("100", NumberUtils.formatOrDefault(item!!.cashRate, "0"))
            ) + "%"
            holder.limitContent.text = Html.fromHtml(context!!.getString(R.string.s10_328, limitValue))
        } else if (holder is GiftItemViewHolder) {
            // In limit mode only the limit panel is filled. The cash section, credit sections and
            // backgrounds of the normal panel are left as they were.
            if (isLimitMode) {
                holder.limitRightLayout.setVisibility(View.VISIBLE)
                holder.rightLayout.setVisibility(View.GONE)
                // The default marker follows item.default here. In normal mode a credit status of
                // 2 can hide it again later.
                holder.defaultImage.setVisibility(if (item!!.default) View.VISIBLE else View.GONE)
                val credit: String? = NumberUtils.formatOrDefault(item.cashAmount, "0")
                // In this panel, cashAmount (not credit) is shown as the credit value, prefixed by
                // the symbol.
                holder.creditValLimit.text = symbol + credit
                holder.cashContent.text = item.rechargeAmount
                // Status 1 sets color_252C58 with no icons. Status 2 sets color_ff9400 and shows
                // the buy icon. Status 3 sets color_9096BB and shows the status icon. Any other
                // value changes nothing here.
                when (item.cashAmountStatus) {
                    1 -> {
                        holder.creditValLimit.setTextColor(
                            ContextCompat.getColor(holder.creditValLimit.context, com.netease.nim.uikit.R.color.color_252C58)
                        )
                        holder.creditStatusLimitImage.setVisibility(View.GONE)
                        // INVISIBLE keeps the buy icon's space in the layout, while GONE removes
                        // the status icon's space entirely.
                        holder.creditBuyLimitImage.setVisibility(View.INVISIBLE)
                    }

                    2 -> {
                        holder.creditValLimit.setTextColor(
                            ContextCompat.getColor(holder.creditValLimit.context, R.color.color_ff9400)
                        )
                        holder.creditStatusLimitImage.setVisibility(View.GONE)
                        holder.creditBuyLimitImage.setVisibility(View.VISIBLE)
                    }

                    3 -> {
                        holder.creditValLimit.setTextColor(
                            ContextCompat.getColor(holder.creditValLimit.context, R.color.color_9096BB)
                        )
                        holder.creditStatusLimitImage.setVisibility(View.VISIBLE)
                        holder.creditBuyLimitImage.setVisibility(View.INVISIBLE)
                    }
                }
            } else {
                // Normal mode swaps the panels and then fills the cash, credit and extra-credit
                // sections one after another.
                holder.limitRightLayout.setVisibility(View.GONE)
                holder.rightLayout.setVisibility(View.VISIBLE)
                holder.defaultImage.setVisibility(if (item!!.default) View.VISIBLE else View.GONE)

                holder.cashContent.text = item.rechargeAmount
                //cash_title
                //cashRateValue
                if (NumberUtils.toDoubleOrDefault(item.cashRate, 0.0) > 0) {
                    holder.cashTitle.text = context?.resources?.getString(R.string.s10_318) + ":"
                    val cashRate = DecimalUtils.multiplyToEngineeringString(
                        "100",
                        NumberUtils.formatOrDefault(item.cashRate, "0")
                    )
                    val cashRateValue = DecimalUtils.trimTrailingZeros(cashRate) + "%"
                    holder.cashVal.text = cashRateValue
                    holder.cashTitle.setVisibility(View.VISIBLE)
                    holder.cashVal.setVisibility(View.VISIBLE)
                } else if (NumberUtils.toDoubleOrDefault(item.cashAmount, 0.0) > 0) {
                    holder.cashTitle.text = context?.resources?.getString(R.string.s10_318) + ":"
                    // The amount is shown as the raw cashAmount string after the symbol. Unlike
                    // the limit panel, it is not passed through formatOrDefault.
                    holder.cashVal.text = symbol + item.cashAmount
                    holder.cashTitle.setVisibility(View.VISIBLE)
                    holder.cashVal.setVisibility(View.VISIBLE)
                } else {
                    holder.cashTitle.setVisibility(View.GONE)
                    holder.cashVal.setVisibility(View.GONE)
                }

                // 赠送金额以及赠送比例这两个文案的显示其实和现金金额差不多
                if (NumberUtils.toDoubleOrDefault(item.credit, 0.0) > 0) {
                    holder.creditVal.text = symbol + item.credit
                } else if (!TextUtils.isEmpty(item.creditRate)) {
                    // 赠送比例按百分比显示，与现金比例一致
                    val creditRate = DecimalUtils.multiplyToEngineeringString(
                        "100",
                        NumberUtils.formatOrDefault(item.creditRate, "0")
                    )
                    // The credit rate gets the same ×100, trim-zeros and percent conversion as the
                    // cash rate.
                    holder.creditVal.text = DecimalUtils.trimTrailingZeros(creditRate) + "%"
                }

                // The extra-credit title and value are shown only for a positive amount. The same
                // test guards the status styling below.
                if (NumberUtils.toDoubleOrDefault(item.extraCredit, 0.0) > 0) {
                    holder.extraCreditVal.text = symbol + item.extraCredit
                    holder.extraCreditTitle.setVisibility(View.VISIBLE)
                    holder.extraCreditVal.setVisibility(View.VISIBLE)
                } else {
                    holder.extraCreditTitle.setVisibility(View.GONE)
                    holder.extraCreditVal.setVisibility(View.GONE)
                }

                // Uses the same status-to-color and icon mapping as the limit panel, applied to
                // creditVal and its icons.
                when (item.creditStatus) {
                    1 -> {
                        holder.creditVal.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                com.netease.nim.uikit.R.color.color_252C58
                            )
                        )
                        holder.creditStatusImage.setVisibility(View.GONE)
                        holder.creditBuyImage.setVisibility(View.INVISIBLE)
                    }

                    2 -> {
                        holder.creditVal.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.color_ff9400
                            )
                        )
                        holder.creditStatusImage.setVisibility(View.GONE)
                        holder.creditBuyImage.setVisibility(View.VISIBLE)
                        //状态为2时不显示默认赠送标识
                        holder.defaultImage.setVisibility(View.GONE)
                    }

                    3 -> {
                        holder.creditVal.setTextColor(
                            ContextCompat.getColor(
                                context!!,
                                R.color.color_9096BB
                            )
                        )
                        holder.creditStatusImage.setVisibility(View.VISIBLE)
                        holder.creditBuyImage.setVisibility(View.INVISIBLE)
                    }
                }

                // The extra-credit status is styled only when the section is visible. When it is
                // hidden, its color and icons are left untouched.
                if (NumberUtils.toDoubleOrDefault(item.extraCredit, 0.0) > 0) {
                    when (item.extraCreditStatus) {
                        1 -> {
                            holder.extraCreditVal.setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    com.netease.nim.uikit.R.color.color_252C58
                                )
                            )
                            holder.extraCreditStatusImage.setVisibility(View.GONE)
                            holder.extraCreditBuyImage.setVisibility(View.INVISIBLE)
                        }

                        2 -> {
                            holder.extraCreditVal.setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.color_ff9400
                                )
                            )
                            holder.extraCreditStatusImage.setVisibility(View.GONE)
                            holder.extraCreditBuyImage.setVisibility(View.VISIBLE)
                        }

                        3 -> {
                            holder.extraCreditVal.setTextColor(
                                ContextCompat.getColor(
                                    context!!,
                                    R.color.color_9096BB
                                )
                            )
                            holder.extraCreditStatusImage.setVisibility(View.VISIBLE)
                            holder.extraCreditBuyImage.setVisibility(View.INVISIBLE)
                        }
                    }
                }

                // This repeats the cash section's visibility condition, so the cash status is
                // applied only when cash text is shown.
                if (NumberUtils.toDoubleOrDefault(item.cashRate, 0.0) > 0
                    || NumberUtils.toDoubleOrDefault(item.cashAmount, 0.0) > 0
                ) {
                    when (item.cashAmountStatus) {
                        1 -> {
                            holder.cashVal.setTextColor(
                                ContextCompat.getColor(holder.cashVal.context, com.netease.nim.uikit.R.color.color_252C58)
                            )
                            holder.cashStatusImage.setVisibility(View.GONE)
                            holder.cashBuyImage.setVisibility(View.INVISIBLE)
                        }

                        2 -> {
                            holder.cashVal.setTextColor(
                                ContextCompat.getColor(holder.cashVal.context, R.color.color_ff9400)
                            )
                            holder.cashStatusImage.setVisibility(View.GONE)
                            holder.cashBuyImage.setVisibility(View.VISIBLE)
                        }

                        3 -> {
                            holder.cashVal.setTextColor(
                                ContextCompat.getColor(holder.cashVal.context, R.color.color_9096BB)
                            )
                            holder.cashStatusImage.setVisibility(View.VISIBLE)
                            holder.cashBuyImage.setVisibility(View.INVISIBLE)
                        }
                    }
                }

                // holder.itemViewType is TYPE_LAST only for a gift row in the final position. That
                // row gets rounded bottom corners on both halves.
                if (holder.itemViewType == TYPE_LAST) {
                    holder.leftLayout.setBackgroundResource(R.drawable.white_round_3dp_left_bottom)
                    holder.rightLayout.setBackgroundResource(R.drawable.white_round_3dp_right_bottom)
                } else {
                    // Other rows are reset to a plain white background. A reused holder that once
                    // showed the last row would otherwise keep its rounded corners.
                    holder.leftLayout.setBackgroundResource(com.landaria.echatsdk.R.color.white)
                    holder.rightLayout.setBackgroundResource(com.landaria.echatsdk.R.color.white)
                }
            }
        }
    }

    /**
     * Header and limit types get their own layouts. TYPE_ITEM and TYPE_LAST, and any unknown type,
     * share novice_gift_item and GiftItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == TYPE_HEAD) {
            val itemView: View =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.novice_gift_head, parent, false)
            holder = GiftHeadViewHolder(itemView)
        } else {
            if (viewType == TYPE_LIMIT) {
                val itemView: View =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.novice_gift_limit, parent, false)
                holder = GiftLimitViewHolder(itemView)
            } else {
                val itemView: View =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.novice_gift_item, parent, false)
                holder = GiftItemViewHolder(itemView)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // The count includes header and limit entries, since every list entry becomes one row.
        return gifts!!.size
    }

    /**
     * This holder has no bound views, so header content comes entirely from its layout.
     */
    inner class GiftHeadViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    /**
     * Holds the title and the HTML content text of the limit row.
     */
    inner class GiftLimitViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var limitTitle: TextView
        var limitContent: TextView

        init {
            limitTitle = rootView.findViewById<TextView>(R.id.tv_limit_title)
            limitContent = rootView.findViewById<TextView>(R.id.tv_limit_content)
        }
    }

    /**
     * One holder carries both right panels, so a row can switch between limit and normal mode on a
     * later bind without being created again.
     */
    inner class GiftItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        var limitRightLayout: View
        var rightLayout: View
        var defaultImage: ImageView
        var cashContent: TextView
        var cashTitle: TextView
        var cashVal: TextView
        var creditVal: TextView
        var cashStatusImage: ImageView
        var cashBuyImage: ImageView
        var creditStatusImage: ImageView
        var creditBuyImage: ImageView
        var extraCreditTitle: TextView
        var extraCreditVal: TextView
        var extraCreditStatusImage: ImageView
        var extraCreditBuyImage: ImageView
        /**
         * The left half of the row. The rounded or white background is set here and on
         * rightLayout.
         */
        var leftLayout: LinearLayout

        var creditValLimit: TextView
        var creditBuyLimitImage: ImageView
        var creditStatusLimitImage: ImageView

        /**
         * All views are looked up once when the holder is created, so binding only sets text,
         * colors and visibility.
         */
        init {
            limitRightLayout = rootView.findViewById<View>(R.id.layout_gift_right_limit)
            rightLayout = rootView.findViewById<View>(R.id.layout_gift_right)
            defaultImage = rootView.findViewById<ImageView>(R.id.iv_default)
            creditValLimit = rootView.findViewById<TextView>(R.id.tv_credit_val_limit);
            cashContent = rootView.findViewById<TextView>(R.id.tv_cash_content)
            creditBuyLimitImage = rootView.findViewById<ImageView>(R.id.tv_credit_buy_limit)
            creditStatusLimitImage = rootView.findViewById<ImageView>(R.id.tv_credit_status_limit)
            cashTitle = rootView.findViewById<TextView>(R.id.tv_cash_title)
            cashVal = rootView.findViewById<TextView>(R.id.tv_cash_val)
            creditVal = rootView.findViewById<TextView>(R.id.tv_credit_val)
            extraCreditVal = rootView.findViewById<TextView>(R.id.tv_extra_credit_val)
            extraCreditTitle = rootView.findViewById<TextView>(R.id.tv_extra_credit_title)
            cashBuyImage = rootView.findViewById<ImageView>(R.id.tv_cash_buy)
            creditStatusImage = rootView.findViewById<ImageView>(R.id.tv_credit_status)
            creditBuyImage = rootView.findViewById<ImageView>(R.id.tv_credit_buy)
            extraCreditStatusImage = rootView.findViewById<ImageView>(R.id.tv_extra_credit_status)
            extraCreditBuyImage = rootView.findViewById<ImageView>(R.id.tv_extra_credit_buy)
            cashStatusImage = rootView.findViewById<ImageView>(R.id.tv_cash_status)
            leftLayout = rootView.findViewById<LinearLayout>(R.id.layout_gift_left)
        }
    }
}
