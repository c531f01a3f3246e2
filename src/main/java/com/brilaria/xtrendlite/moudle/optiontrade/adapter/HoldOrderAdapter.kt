/*
 * Shows open quick-trade orders in a RecyclerView, filling each inflated row with the direction
 * icon, contract name, open price, amount, creation time and a profit figure. Orders whose
 * isManualClose is 1 get a close button that stays disabled for 30 seconds after createTime. The
 * countdown is driven by an optional CountDownTimerManager that has to be supplied through
 * setTimerHelper before rows are bound; without it the button only changes when the row is
 * rebound. Tapping the button logs an event and passes the order to closeListener. setData either
 * replaces or appends rows, then redraws the whole list.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.moudle.optiontrade.entity.OptionTradeOrder
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter
import cyvaro.OptionUpdateCallback

/**
 * 闪电持仓
 */
class HoldOrderAdapter(
    rv: RecyclerView,
    list: MutableList<OptionTradeOrder>,
    callback: OptionUpdateCallback?
) : BaseListAdapter<OptionTradeOrder>(rv, list) {

    /**
     * Starts as the constructor callback and is public, so it can be swapped later; while it is
     * null, a tap only logs the analytics event.
     */
    var closeListener: OptionUpdateCallback? = callback
    /**
     * While this is null, no countdown runs: the start and cancel calls below are skipped through
     * the safe call.
     */
    private var timerHelper: CountDownTimerManager? = null

    /**
     * 倒计时辅助
     */
    fun setTimerHelper(timerHelper: CountDownTimerManager?) {
        if (this.timerHelper != timerHelper) {
            this.timerHelper = timerHelper
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quick_trade_hold, parent, false)
        )
    }

    /**
     * Only the base ItemViewHolder type is bound; any other holder is left untouched. Child views
     * are looked up by id on every bind.
     */
    override fun bindTheData(holder: RecyclerView.ViewHolder, position: Int, bean: OptionTradeOrder) {
        if (holder is BaseListAdapter<*>.ItemViewHolder) {

            val iv_typeBuy = holder.itemView.findViewById<ImageView>(R.id.iv_typeBuy)
            val tv_product = holder.itemView.findViewById<TextView>(R.id.tv_product)
            val tv_price = holder.itemView.findViewById<TextView>(R.id.tv_price)
            val tv_investment_amount = holder.itemView.findViewById<TextView>(R.id.tv_investment_amount)
            val text_order_spprice = holder.itemView.findViewById<TextView>(R.id.text_order_spprice)
            val iv_credit = holder.itemView.findViewById<ImageView>(R.id.iv_credit)
            val tv_opt_close = holder.itemView.findViewById<TextView>(R.id.tv_opt_close)
            val tv_create_time = holder.itemView.findViewById<TextView>(R.id.tv_create_time)

            // A buyType of "2" gets the up icon; any other value, null included, gets the down
            // icon.
            if ("2" == bean.getBuyType()) {
                iv_typeBuy.setImageResource(R.drawable.order_hold_up_icon)
            } else {
                iv_typeBuy.setImageResource(R.drawable.order_hold_down_icon)
            }

            tv_product.setText(bean.getContractName())
            tv_price.setText(bean.getCreatePrice())
            tv_investment_amount.setText(CurrencyUtil.formatSignedAmount(AppSettings.getInstance().currencySymbol, bean.getAmount()))
            tv_create_time.setText(DateUtils.formatTime(holder.itemView.context, bean.getCreateTime()))

            // For manual-close orders the close button and live profitLoss are shown; for all
            // other orders the button is hidden and stopProfitAmount is shown in green instead.
            if (1 == bean.isManualClose) {
                tv_opt_close.setVisibility(View.VISIBLE)
                updateCloseButton(tv_opt_close, bean.createTime)

                // A profitLoss containing "-" is drawn red and anything else green; an empty value
                // is shown as a formatted "0" in green.
                if (StringUtils2.isNotEmpty(bean.profitLoss)) {
                    if (bean.profitLoss.contains("-")) {
                        text_order_spprice.setTextColor(holder.itemView.context.resources.getColor(R.color.color_F42855))
                    } else {
                        text_order_spprice.setTextColor(holder.itemView.context.resources.getColor(R.color.color_00CB6F))
                    }
                    text_order_spprice.setText(
                        CurrencyUtil.formatSignedAmount(
                            AppSettings.getInstance().currencySymbol,
                            bean.profitLoss
                        )
                    )
                } else {
                    text_order_spprice.setTextColor(holder.itemView.context.resources.getColor(R.color.color_00CB6F))
                    text_order_spprice.setText(
                        CurrencyUtil.formatSignedAmount(
                            AppSettings.getInstance().currencySymbol,
                            "0"
                        )
                    )
                }
            } else {
                tv_opt_close.setVisibility(View.GONE)
                // Rows are recycled, so this stops any countdown still attached to this TextView
                // from an order previously bound to the same row.
                timerHelper?.cancelForView(tv_opt_close)
                text_order_spprice.setTextColor(holder.itemView.context.resources.getColor(R.color.color_00CB6F))
                text_order_spprice.setText(
                    CurrencyUtil.formatSignedAmount(
                        AppSettings.getInstance().currencySymbol,
                        bean.stopProfitAmount
                    )
                )
            }

            // The listener is replaced on every bind so that it captures the current bean; it is
            // attached even when the button is GONE.
            tv_opt_close.setOnClickListener { view: View? ->
                AnalyticsUtils.logEvent2(
                    view!!.context,
                    "click_close_more_order"
                )
                if (closeListener != null) {
                    closeListener!!.onOptionUpdate(bean)
                }
            }
        }
    }

    /**
     * 平仓按钮显示逻辑
     */
    fun updateCloseButton(closeText: TextView, createTime: Long) {
        // createTime is compared with wall-clock milliseconds; for example, an order created
        // 12,000 ms ago leaves 30,000 − 12,000 = 18,000 ms.
        var remainMillis: Long = createTime + 30 * 1000 - System.currentTimeMillis() // 计算剩余到30秒的毫秒数

        // Caps the wait at 30 s, so a createTime 5 s in the future (35,000 ms) still shows at most
        // 30,000.
        remainMillis = Math.min(remainMillis.toDouble(), 30 * 1000.0).toLong()

        if (remainMillis > 0) {
            // Integer division floors the value, so 18,500 ms shows as 18.
            val remainSeconds = remainMillis / 1000
            closeText.setText(closeText.getContext().getResources().getString(R.string.s6_519, remainSeconds.toString() + ""))
            // The button is disabled so it ignores taps until the countdown finishes or the row is
            // rebound with no time left.
            closeText.setEnabled(false)
            // The deadline is moved onto CountDownTimerManager's elapsedRealtime clock; the
            // TextView itself keys the timer, with a tick every 1000 ms.
            val endTime = CountDownTimerManager.elapsedRealtime() + remainMillis
            timerHelper?.startCountDown(
                closeText,
                endTime,
                1000,
                CloseCountdownCallback(closeText)
            )
        } else {
            // Once the window has passed, the button is enabled with its close label, and any
            // countdown still tied to the view is cancelled.
            closeText.setText(closeText.getResources().getString(R.string.s5_18))
            closeText.setEnabled(true)
            timerHelper?.cancelForView(closeText)
        }
    }

    /**
     * 持仓中倒计时
     */
    class CloseCountdownCallback(private val closeText: TextView) : CountDownTimerGroup.CountDownListener {
        override fun onTick2(vTag: View, millisUntilFinished: Long) {
            // Each tick floors the remaining milliseconds to whole seconds, the same way
            // updateCloseButton does.
            val remainSec = millisUntilFinished / 1000
            closeText.setText(closeText.getResources().getString(R.string.s6_519, remainSec.toString() + ""))
        }

        override fun onFinish2(vTag: View) {
            // On finish the button goes back to the same enabled state as the expired branch of
            // updateCloseButton, and the reveal is logged with the tag view's context.
            closeText.setEnabled(true)
            closeText.setText(closeText.getResources().getString(R.string.s5_18))
            AnalyticsUtils.logEvent2(vTag.context, "quick_trade_close_show")
        }
    }


    /**
     * 只更新数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<OptionTradeOrder>?, clear: Boolean) {
        // With clear false the data is appended; with clear true and data null, the list ends up
        // empty.
        if (clear) {
            dataList.clear()
        }

        if (data != null) {
            dataList.addAll(data)
        }
        // A full refresh rebinds every row, so every countdown is recomputed from its createTime.
        notifyDataSetChanged()
    }

    fun getOrders(): MutableList<OptionTradeOrder> {
        // Returns the adapter's own backing list, not a copy; changes made through it appear only
        // after a notify call.
        return dataList
    }
}
