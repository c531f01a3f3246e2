/*
 * Shows each task bounty of a regular bounty as a card with the title, the required trade and
 * reward amounts, a read-only progress bar, and highlighted amounts already traded and earned.
 * Data comes from setData, which swaps in the whole list plus a hideActions flag for every row,
 * then redraws everything. Most currency amounts go through DecimalUtils.formatAmountFixed2 and
 * CurrencyUtil.formatSignedAmount with the app-wide currency symbol. Taps on a row's deposit
 * button go, with the item and its position, to the listener given to setListener.
 */
package com.brilaria.xtrendlite.moudle.claimedbounty.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.moudle.claimedbounty.BountyItemClickListener
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.holder.BindingHolder
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import app.binding.CommonBountyTaskItemBinding
import app.prefs.LogUtil2
import app.bounty.RegularBountyIndexItemObj
import app.theme.NightModeHelper

/**
 * 普通奖金中的任务奖金显示
 */
class CommonTaskBountyAdapter(private val context: Context) :
    RecyclerView.Adapter<CommonTaskBountyAdapter.CommonTaskBountyViewHolder>() {
    /**
     * Log tag for the progress percentage logged during binding.
     */
    private val TAG = "CommonTaskBountyAdapter"

    /**
     * Holds the list passed to setData itself, not a copy, so later changes the caller makes to it
     * show up on the next bind.
     */
    private var items: List<RegularBountyIndexItemObj> = ArrayList()
    /**
     * Null until setListener is called; deposit taps before then do nothing.
     */
    private var listener: BountyItemClickListener? = null
    private var hideActions = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonTaskBountyViewHolder {
        val binding =
            CommonBountyTaskItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return CommonTaskBountyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommonTaskBountyViewHolder, position: Int) {
        val item = items[position]
        val currencySymbol = AppSettings.getInstance().getCurrencySymbol()

        // 设置任务描述
        holder.binding.tvTaskDesc.setText(item.title)

        // 设置任务名称（包含交易金额和返还金额）
        holder.binding.tvTaskName.setText(
            context.getResources().getString(
                R.string.s13_374,
                CurrencyUtil.formatSignedAmount(
                    currencySymbol!!,
                    DecimalUtils.formatAmountFixed2(item.askTradeAmount)
                ),
                CurrencyUtil.formatSignedAmount(
                    currencySymbol!!,
                    DecimalUtils.formatAmountFixed2(item.askSendAmount)
                )
            )
        )

        // 设置进度条
        holder.binding.acSeekBar.setEnabled(false)

        // This text is rendered as HTML below. In night mode the hex color #3D56FF inside it is
        // swapped for #327FFF before rendering.
        var hadTradeText = context.getResources().getString(
            R.string.s13_375,
            CurrencyUtil.formatSignedAmount(
                currencySymbol!!,
                DecimalUtils.formatAmountFixed2(item.tradeAmount)
            ),
            CurrencyUtil.formatSignedAmount(
                currencySymbol!!,
                DecimalUtils.formatAmountFixed2(item.sendAmount)
            )
        )

        if (NightModeHelper.isNightModeActive(context)) {
            hadTradeText = hadTradeText.replace(
                "#3D56FF",
                "#327FFF"
            )
        }

        holder.binding.tvHadTrade.setText(Html.fromHtml(hadTradeText))

        // 赋值处理
        val taskTradeAmount = DecimalUtils.parseNumericOrZero(item.taskTradeAmount)
        val nowTradeAmout =
            DecimalUtils.parseNumericOrZero(item.tradeAmount)

        // Percent of the task target reached, truncated by toInt. For example, 30 traded against a
        // 120 target gives 25, matching the 0 to 100 range set on the bar below.
        val progress = (nowTradeAmout * 100 / taskTradeAmount).toInt()
        LogUtil2.error(TAG, "计算 任务 百分比：" + progress)

        // setMin exists only from API 26; older versions keep the bar's default minimum of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.binding.acSeekBar.setMin(0)
        }
        holder.binding.acSeekBar.setMax(100)
        holder.binding.acSeekBar.setProgress(progress)

        // Unlike the other amounts, this joins the symbol and the fixed two-decimal amount
        // directly, without formatSignedAmount.
        holder.binding.tvAmountRequired.setText(currencySymbol + DecimalUtils.formatAmountFixed2(item.taskTradeAmount))


        // 已交易金额
        val nowTradeAmount = CurrencyUtil.formatSignedAmount(
            currencySymbol!!,
            DecimalUtils.formatAmountFixed2(item.nowTradeAmount)
        )
        val nowTradeStr = context.getResources().getString(
            R.string.s13_376,
            nowTradeAmount
        )
        val nowTradeSpannableString = SpannableString(nowTradeStr)

        // Finds where the formatted amount sits inside the localized sentence so that only that
        // part gets the accent color. indexOf takes the first match.
        val nowTradeAmountStartIndex: Int = nowTradeStr.indexOf(nowTradeAmount)
        val nowTradeAmountEndIndex = nowTradeAmountStartIndex + nowTradeAmount.length
        nowTradeSpannableString.setSpan(
            ForegroundColorSpan(context.getResources().getColor(R.color.color_3D56FF_or_327FFF)),
            nowTradeAmountStartIndex,
            nowTradeAmountEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.binding.tvNowTradeAmount.setText(nowTradeSpannableString)


        // 已获得金额
        val nowGetAmount = "+" + CurrencyUtil.formatSignedAmount(
            currencySymbol!!,
            DecimalUtils.formatAmountFixed2(item.nowGetAmount)
        )
        val nowGetStr = context.getResources().getString(
            R.string.s13_377,
            CurrencyUtil.formatSignedAmount(
                currencySymbol!!,
                DecimalUtils.formatAmountFixed2(item.nowGetAmount)
            )
        )
        val nowGetSpannableString = SpannableString(nowGetStr)

        val nowGetAmountStartIndex: Int = nowGetStr.indexOf(nowGetAmount)
        val nowGetAmountEndIndex = nowGetAmountStartIndex + nowGetAmount.length
        nowGetSpannableString.setSpan(
            ForegroundColorSpan(context.getResources().getColor(R.color.color_3D56FF_or_327FFF)),
            nowGetAmountStartIndex,
            nowGetAmountEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.binding.tvNowGetAmount.setText(nowGetSpannableString)


        // 点击事件
        holder.binding.btnBountyDeposit.setOnClickListener(View.OnClickListener { v: View? ->

            if (listener != null) {
                // Passes the position captured when this row was bound.
                listener!!.onItemClick(item, position)
            }
        })

        // The flag applies to every row alike, hiding or showing the earned-amount description
        // block and the deposit button together.
        if (hideActions) {
            holder.binding.llLeftNowgetDesc.setVisibility(View.GONE)
            holder.binding.btnBountyDeposit.setVisibility(View.GONE)
        } else {
            holder.binding.llLeftNowgetDesc.setVisibility(View.VISIBLE)
            holder.binding.btnBountyDeposit.setVisibility(View.VISIBLE)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list, with no appending, and the flag, then redraws every row.
     */
    fun setData(list: List<RegularBountyIndexItemObj>, hideActions: Boolean) {
        this.items = list
        this.hideActions = hideActions
        notifyDataSetChanged()
    }

    /**
     * The listener is read at click time, so setting it after setData still takes effect for rows
     * already bound.
     */
    fun setListener(ls: BountyItemClickListener) {
        this.listener = ls
    }

    inner class CommonTaskBountyViewHolder(itemView: CommonBountyTaskItemBinding) :
        BindingHolder<CommonBountyTaskItemBinding>(itemView)
}
