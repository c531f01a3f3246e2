/*
 * Shows a list of WalletCredit entries in a RecyclerView, choosing each row's layout and binding
 * logic from the entry's integer type. Type 1 is a deposit row, type 5 a voucher row, types 2 and
 * 6 share one credit row layout, and any other type gets an empty placeholder. submitList replaces
 * the backing list and redraws everything, and getItemViewType hands the entry's type to
 * onCreateViewHolder so that onBindViewHolder finds the matching holder class. Button taps go to
 * an ItemActionListener set by the host. setTaskHint arms a one-shot guide popup that the next
 * bind of a type 2 or 6 row at position 0 shows and then disarms.
 */
package com.brilaria.xtrendlite.moudle.wallet.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.moudle.mission.util.TaskGuidePopup
import com.brilaria.xtrendlite.moudle.redpoint.util.GlobalRedPointUtils
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import app.credit.MyWalletLimitCreditsObj
import app.credit.WalletCredit
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.SpanStyleTagHandler
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import app.redpoint.ConfigHolder
import app.binding.MyWalletContentItemBinding2

/**
 * The activity is kept as the adapter's context. The deposit click handler casts this context to
 * BaseActivity, so the activity passed in must also be a BaseActivity, or that tap throws
 * ClassCastException.
 */
class MyWalletAdapter(activity: FragmentActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setItemActionListener is called. Every click handler checks it, so taps
     * before then do nothing.
     */
    private var listener: ItemActionListener? = null
    val tag = MyWalletAdapter::class.java.simpleName

    private var context: Context
    /**
     * The adapter owns this list. submitList copies element references into it, so later changes
     * to the caller's list don't alter what is shown.
     */
    private var walletList = ArrayList<WalletCredit>()

    /**
     * showTaskHint and taskCode form a one-shot request: the first bind of a type 2 or 6 row at
     * position 0 uses them and resets them to false and "".
     */
    private var showTaskHint = false
    private var taskCode = ""

    init {
        context = activity
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(walletList: ArrayList<WalletCredit>) {
        this.walletList.clear()
        if (!ListUtils.isNullOrEmpty(walletList)) {
            this.walletList.addAll(walletList)
        }
        notifyDataSetChanged()
    }

    /**
     * Only the type 5 branch reads this flag, and it uses it to hide or show tvCreditZxTime.
     */
    private var hideDescription = false

    /**
     * Nothing is notified here, so the new value only shows on rows bound later, for example after
     * the next submitList or setTaskHint.
     */
    fun setHideDescriptionFlag(hideDescription: Boolean) {
        this.hideDescription = hideDescription
    }

    fun setItemActionListener(clickListener: ItemActionListener) {
        listener = clickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: WalletCredit = walletList[position]
        val type: Int = item.type
        when (type) {
            1 -> {
                if (holder is CreditDepositHolder) {
                    // The title is parsed as HTML, with SpanStyleTagHandler receiving any tags
                    // that Html itself does not recognise.
                    holder.title.text = Html.fromHtml(item.title, null, SpanStyleTagHandler())
                    // Every occurrence of "span" is renamed, e.g. "<span style=...>" becomes
                    // "<myspan style=...>". Html doesn't know that tag, so it is passed to
                    // SpanStyleTagHandler. This is a plain substring replace, so the same text
                    // inside ordinary words changes too.
                    holder.content.text =
                        Html.fromHtml(item.content.replace("span", "myspan"), null, SpanStyleTagHandler())
                    holder.time.text = context.resources.getString(
                        R.string.s9_106,
                        DateUtils.formatMDHMFromItaly(context, item.endTime)
                    )
                    // Holders are recycled, so the icon is hidden first. Without this, a row that
                    // once showed the icon would keep it after being rebound to other data.
                    holder.couponIcon.visibility = View.GONE
                    // The icon appears only on the first row, and only while the deposit red point
                    // is visible. The voucher id is then stored on the icon under the
                    // item_credit_type_deposit tag key.
                    if (GlobalRedPointUtils.getInstance()
                            .isResRedPointVisible(ConfigHolder.getCreditDepositRedPointId())
                        && position == 0) {
                        holder.couponIcon.visibility = View.VISIBLE
                        holder.couponIcon.setTag(R.id.item_credit_type_deposit, item.rechargeVoucherId)
                    }
                    // The listener is told first, then the red point is recorded through
                    // saveRedPoint, with this row's icon passed in. That call needs context to be
                    // a BaseActivity.
                    holder.claimButton.setOnClickListener {
                        listener?.onDepositClick(item)
                        GlobalRedPointUtils.getInstance().saveRedPoint(
                            context as BaseActivity, ConfigHolder.getCreditClaimRedPointId(),
                            ConfigHolder.getCreditDepositRedPointId(),
                            holder.couponIcon, true, true, null
                        )
                    }
                }
            }
            5 -> {
                if (holder is VoucherHolder) {
                    val binding = holder.binding
                    // The amount is formatted with at least two decimals before the currency
                    // symbol is added.
                    val currencyNo = DecimalUtils.formatLocalAmountMinTwoDecimal(item.amount)
                    binding.tvCreditZxMoney.text =
                        CurrencyUtil.formatAmountWithSymbol(context, currencyNo)
                    binding.tvCreditNovicesCon.text = item.content
                    // By default the row shows the end time. The next check may replace it with a
                    // remaining-time text.
                    binding.tvCreditZxTime.text = context.resources.getString(
                        R.string.s9_106,
                        DateUtils.formatMDHMFromItaly(context, item.endTime)
                    )
                    // A remaining-time text is used only when voucherType is non-zero and status
                    // is neither 4 nor 6. For example, voucherType 1 with status 1 shows remaining
                    // time, while voucherType 1 with status 6, or any voucherType 0, keeps the
                    // end-time text.
                    if (item.voucherType != 0 && item.status != 4 && item.status != 6) {
                        binding.tvCreditZxTime.text = context.resources.getString(
                            R.string.s9_125,
                            DateUtils.formatRemainingTime(context,item.endTime)
                        )
                    }
                    // These lines reset every attribute that the status branches below change,
                    // because a recycled holder may still carry another status's background,
                    // colours or visibility.
                    binding.rlWalletB.setBackgroundResource(R.drawable.newbi_300_voucher_item_bg)
                    binding.tvCreditZxMoney   .setTextColor(ContextCompat.getColor(context, R.color.color_6289FF))
                    binding.tvCreditNovicesCon.visibility = View.VISIBLE
                    binding.btnCreditZxClaim        .visibility = View.VISIBLE
                    binding.btnCreditZxClaim        .setTextColor(ContextCompat.getColor(context, R.color.white_no_theme))
                    binding
                        .btnCreditZxClaim.background =
                        ContextCompat.getDrawable(context, R.drawable.newbi_btn_normal_bg)
                    binding.flCreditNovices.visibility = View.GONE
                    // Each status adjusts the reset defaults. A status not listed here keeps those
                    // defaults, except the button text, which is not reset.
                    when (item.status) {
                        1 -> {
                            // For status 1, voucherType 0 also swaps in its own card background
                            // and button drawable.
                            if (item.voucherType == 0) { //无门槛
                                binding.rlWalletB.setBackgroundResource(R.drawable.newbi_300_voucher_nolimit_item_bg)
                                binding.btnCreditZxClaim .background = ContextCompat.getDrawable(context, R.drawable.newbi_300_voucher_nolimit_usenow_bg)
                            }
                            binding.tvCreditNovicesCon.visibility = View.GONE
                            binding.btnCreditZxClaim.text = context.resources.getString(R.string.s9_105)
                        }

                        // Status 4 keeps the default look and only changes the button text.
                        4 -> {
                            binding.btnCreditZxClaim.text = context.resources.getString(R.string.s9_109)
                        }

                        // Status 5 hides the content and switches the button to the activated
                        // background with white text.
                        5 -> {
                            binding.tvCreditNovicesCon.visibility = View.GONE
                            binding.btnCreditZxClaim.background =
                                ContextCompat.getDrawable(context, R.drawable.newbi_btn_activated_bg)
                            binding.btnCreditZxClaim.setTextColor(ContextCompat.getColor(context, R.color.white_no_theme))
                            binding.btnCreditZxClaim.text = context.resources.getString(R.string.s9_110)
                        }

                        // Status 2 replaces the button with the status frame, showing a used-state
                        // icon and text.
                        2 -> {
                            binding.tvCreditNovicesCon.visibility = View.GONE
                            binding.btnCreditZxClaim.visibility = View.GONE
                            binding.flCreditNovices  .visibility = View.VISIBLE
                            binding.ivCreditNovicesStatus  .setImageResource(R.drawable.newbi_btn_already_use_bg)
                            binding.tvCreditNovicesDesc  .text = context.resources.getString(R.string.s9_111)
                            binding.tvCreditNovicesDesc  .setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_455481
                                )
                            )

                            // With voucherType 0, status 2 uses a different card background and
                            // icon, with white text taken from the echatsdk colour resources.
                            if (item.voucherType == 0) { //无门槛
                                binding.rlWalletB.setBackgroundResource(R.drawable.newbi_300_voucher_nolimit_item_bg)
                                binding.ivCreditNovicesStatus.setImageResource(R.drawable.newbi_btn_nolimit_already_use_bg)
                                binding.tvCreditNovicesDesc.setTextColor(ContextCompat.getColor(context, com.landaria.echatsdk.R.color.white))
                            }
                        }

                        // Status 3 shows the expired card and frame and hides the content text.
                        3 -> {
                            binding.rlWalletB.setBackgroundResource(R.drawable.newbi_300_voucher_expired_item_bg)
                            binding.tvCreditNovicesCon.visibility = View.GONE
                            binding.btnCreditZxClaim       .visibility = View.GONE
                            binding.flCreditNovices  .visibility = View.VISIBLE
                            binding.ivCreditNovicesStatus.setImageResource(R.drawable.newbi_btn_expired_bg)
                            binding.tvCreditNovicesDesc  .text = context.resources.getString(R.string.s9_112)
                            binding.tvCreditNovicesDesc  .setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_959DB8
                                )
                            )
                        }

                        // Status 6 looks like status 3, but it leaves the content visibility at
                        // its reset value.
                        6 -> {
                            binding.rlWalletB.setBackgroundResource(R.drawable.newbi_300_voucher_expired_item_bg)
                            binding.btnCreditZxClaim       .visibility = View.GONE
                            binding.flCreditNovices  .visibility = View.VISIBLE
                            binding.ivCreditNovicesStatus.setImageResource(R.drawable.newbi_btn_expired_bg)
                            binding.tvCreditNovicesDesc  .text = context.resources.getString(R.string.s9_112)
                            binding.tvCreditNovicesDesc  .setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_959DB8
                                )
                            )
                        }
                    }

                    // This runs after the status branches, so voucherType 0 always shows the
                    // content. It overrides the GONE set for statuses 1, 2, 3 and 5; for example,
                    // voucherType 0 with status 3 still shows it.
                    if (item.voucherType == 0)  {
                        binding.tvCreditNovicesCon.visibility = View.VISIBLE
                    }

                    // Both branches set visibility, so a recycled holder can't keep a hidden state
                    // from an earlier bind.
                    if (hideDescription)   {
                        binding.tvCreditZxTime.visibility = View.GONE
                    }else{
                        binding.tvCreditZxTime.visibility = View.VISIBLE
                    }

                    // A new listener is set on every bind, capturing this bind's item, so a
                    // recycled button never reports a stale entry.
                    binding.btnCreditZxClaim.setOnClickListener {
                        if (listener != null) {
                            listener!!.onVoucherUse(item)
                        }
                    }
                }
            }
            2 -> {
                if (holder is CreditItemHolder) {
                    holder.title.text = item.title
                    val currencyNo = DecimalUtils.formatLocalAmountMinTwoDecimal(item.amount)
                    holder.money.text = CurrencyUtil.formatAmountWithSymbol(context, currencyNo)
                    holder.content.text = item.content
                    // An enabled type 2 row shows the claim button and fills the time text from
                    // the currency symbol, the amount and the end time.
                    if (item.isEnabled) {
                        try {
                            val limitCreditObj =
                                item.data as MyWalletLimitCreditsObj
                            val expireDayNum = limitCreditObj.recentExpireAmount
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        holder.claimButton.visibility = View.VISIBLE
                        holder.time.text = CurrencyUtil.formatThreeArgs(
                            context,
                            AppSettings.getInstance().currencySymbol,
                            DecimalUtils.formatLocalAmountMinTwoDecimal(item.amount),
                            DateUtils.formatMDHMFromItaly(context, item.endTime),
                            R.string.s9_17
                        )
                        holder.claimButton.setOnClickListener { if (listener != null) listener?.onCreditClick(item) }
                    } else {
                        // A disabled type 2 row shows a prefix string followed by "begin-end",
                        // both dates formatted the same way, and hides the claim button.
                        holder.time.text = context.resources.getString(R.string.s9_47) + DateUtils.formatMDHMFromItaly(
                            context,
                            item.beginTime
                        ) + "-" + DateUtils.formatMDHMFromItaly(context,item.endTime)
                        holder.claimButton.visibility = View.GONE
                    }
                    // The guide popup is anchored to the first row's claim button, and only when a
                    // hint was requested through setTaskHint.
                    if (position === 0) {
                        if (showTaskHint) {
                            TaskGuidePopup.instance
                                .showAbove(
                                    holder.claimButton,
                                    0,
                                    16,
                                    0,
                                    16,
                                    30,
                                    context.getString(R.string.s25_200),
                                    5,
                                    taskCode,
                                    ""
                                )
                            // The request is cleared right after showing, so later rebinds of
                            // position 0 (scrolling, another submitList) don't show the popup
                            // again.
                            showTaskHint = false
                            taskCode = ""
                        }
                    }
                }
            }
            6 -> {
                // Type 6 reuses CreditItemHolder and its layout, but it fills the fields
                // differently and reports taps through onLimitClick.
                if (holder is CreditItemHolder) {
                    holder.title.text = item.title
                    val currencyNo = DecimalUtils.formatLocalAmountMinTwoDecimal(item.amount)
                    holder.money.text = CurrencyUtil.formatAmountWithSymbol(context, currencyNo)
                    holder.content.text = item.remark
                    // For type 6 the content field goes into the time template and remark into
                    // the content view, the reverse of type 2.
                    holder.time.text = CurrencyUtil.formatThreeArgs(
                        context,
                        AppSettings.getInstance().currencySymbol,
                        "" + item.content,
                        DateUtils.formatMDHMFromItaly(context, item.endTime),
                        R.string.s9_113
                    )
                    // Both branches set the visibility of title, usableView and the button,
                    // because holders are shared between type 2 and 6 rows and are recycled.
                    if (item.isEnabled) {
                        holder.usableView.visibility = View.GONE
                        holder.claimButton.visibility = View.VISIBLE
                        holder.title.visibility = View.GONE
                        holder.claimButton.setOnClickListener { if (listener != null) listener?.onLimitClick(item) }
                    } else {
                        holder.title.visibility = View.VISIBLE
                        holder.usableView.visibility = View.VISIBLE
                        holder.claimButton.visibility = View.GONE
                    }
                    // Same one-shot hint as type 2: whichever type 2 or 6 row binds at position 0
                    // first uses the request.
                    if (position == 0 && showTaskHint) {
                        TaskGuidePopup.instance
                            .showAbove(
                                holder.claimButton,
                                0,
                                16,
                                0,
                                16,
                                30,
                                context.getString(R.string.s25_200),
                                5,
                                taskCode,
                                ""
                            )
                        showTaskHint = false
                        taskCode = ""
                    }
                }
            }
        }
    }

    /**
     * Must stay keyed on the same values as the when in onBindViewHolder. Types 2 and 6 inflate
     * the same layout into CreditItemHolder. Any other value, including 0, gets an EmptyHolder
     * from a third layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_wallet_credit_deposit_item, parent, false)
                CreditDepositHolder(v)
            }

            5 -> {
                val binding =
                    MyWalletContentItemBinding2
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                VoucherHolder(binding)
            }

            2 ->
            {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_mywallet_content_item_2, parent, false)
                CreditItemHolder(v)
            }

            6 -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_mywallet_content_item_2, parent, false)
                CreditItemHolder(v)
            }

            else -> EmptyHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_mywallet_content_item_3, parent, false)
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTaskHint(showTaskHint: Boolean, taskCode: String) {
        this.showTaskHint = showTaskHint
        this.taskCode = taskCode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return walletList.size
    }

    /**
     * The entry's type is used directly as the view type, and RecyclerView passes it to
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return walletList[position].type
    }

    /**
     * Placeholder for unknown types; onBindViewHolder never touches it.
     */
    inner class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Views for type 1 rows. They are looked up once per holder and reused across rebinds.
     */
    inner class CreditDepositHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title = itemView.findViewById<TextView>(R.id.tv_credit_zx_tit)
        var content = itemView.findViewById<TextView>(R.id.tv_credit_zx_con)
        var time = itemView.findViewById<TextView>(R.id.tv_credit_zx_time)
        var claimButton = itemView.findViewById<TextView>(R.id.btn_credit_zx_claim)
        var couponIcon: ImageView = itemView.findViewById(R.id.re_mywallet_couponuse)

    }

    /**
     * Wraps the generated binding for type 5 rows; the bind code reaches every view through it.
     */
    inner class VoucherHolder(val binding: MyWalletContentItemBinding2) : RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Shared by type 2 and type 6 rows. usableView is only changed in the type 6 branch.
     */
    inner class CreditItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title = itemView.findViewById<TextView>(R.id.tv_credit_zx_tit)
        var money = itemView.findViewById<TextView>(R.id.tv_credit_zx_money)
        var content = itemView.findViewById<TextView>(R.id.tv_credit_zx_con)
        var time = itemView.findViewById<TextView>(R.id.tv_credit_zx_time)
        var claimButton = itemView.findViewById<TextView>(R.id.btn_credit_zx_claim)
        var usableView = itemView.findViewById<View>(R.id.view_usable)
    }

    /**
     * Each method receives the bound WalletCredit typed as Any?. Type 1 taps call onDepositClick,
     * type 2 onCreditClick, type 5 onVoucherUse and type 6 onLimitClick.
     */
    interface ItemActionListener {
        fun onCreditClick(item: Any?)
        fun onLimitClick(item: Any?)
        fun onVoucherUse(item: Any?)
        fun onDepositClick(item: Any?)

    }
}
