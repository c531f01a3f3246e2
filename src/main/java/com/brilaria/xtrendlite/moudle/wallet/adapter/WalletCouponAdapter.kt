/*
 * Binds a list of wallet coupon models into RecyclerView rows, with one of two layouts chosen once
 * by showSimple for every row. updateCoupons replaces the backing list, toggles an optional empty
 * view and rebinds everything. In the simple layout, type 1 coupons get a live countdown from an
 * outside CountDownTimerManager. Its ticks rewrite the expiry text, and its finish cancels that
 * view's timer and calls the listener's onDismiss. Other coupons show a formatted expiry date, and
 * taps on the row or claim button go to the CouponListener. setTimerIfChanged must supply a
 * manager before binding, or countdown rows hide their time view.
 */
package com.brilaria.xtrendlite.moudle.wallet.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model3.WalletActivityCreditModel
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2

/**
 * showSimple fixes the holder type for all rows, and callBack receives both click events and
 * countdown-finish events.
 */
internal class WalletCouponAdapter(
    var context: Context, val showSimple : Boolean,
    var callBack: CouponListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //优惠券列表
    var coupons: MutableList<WalletActivityCreditModel> = mutableListOf()
    /**
     * Optional view made visible when updateCoupons gets null or an empty list and hidden
     * otherwise; while it is null, only the list changes.
     */
    var emptyView: View? = null
    val viewTypeSimple = 1;
    val viewTypeFull = 2;

    /**
     * Manager that runs the per-view countdowns; while null, type 1 coupons in the simple layout
     * hide their time view instead of counting down.
     */
    internal var timer: CountDownTimerManager? = null

    /**
     * Clears first, so null or an empty list leaves zero rows; elements are copied into the
     * adapter's own list, so later structural changes to the caller's list don't alter the rows.
     */
    fun updateCoupons(coupons: List<WalletActivityCreditModel>?) {
        this.coupons.clear()
        if (coupons != null && ListUtils.isNotEmpty(coupons)) {
            emptyView?.visibility = View.GONE
            this.coupons.addAll(coupons)
        } else {
            emptyView?.visibility = View.VISIBLE
        }
        notifyDataSetChanged()
    }

    /**
     * Branches on the holder class, which onCreateViewHolder picks from showSimple alone.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val coupon: WalletActivityCreditModel = coupons[position]
        if(holder is SimpleRechargeCouponViewHolder){
            // Holders are recycled, so any countdown still attached to this time view from a
            // previous coupon is cancelled first; otherwise its ticks would keep overwriting the
            // new coupon's text.
            detachTimer(holder.timeView)
            holder.titleView.text = coupon.title
            holder.contentView.text = coupon.remark
            if (StringUtils2.isNotEmpty(coupon.remark)){
                holder.contentView.text = coupon.remark
            }

            //有效期：expireDate 大于 0 时才显示
            var  endTime = NumberUtils.toLong(coupon.expireDate, 0)
            // An expireDate that converts to 0 or less (0 is the default passed above) hides the
            // time row entirely.
            if (endTime > 0){
                val expireDesc = coupon.expireDateDesc
                if (coupon.type == 1) {//限时优惠券 类型是1
                    var  nowTime = System.currentTimeMillis()
                    var lessThanOneDay = false
                    // A future twoHoursExpire replaces expireDate as the target and switches to
                    // the short-window text; e.g. now = 1,000,000 and twoHoursExpire = 8,200,000
                    // gives diff = 7,200,000 ms, a 7200-second countdown.
                    if (NumberUtils.toLong(coupon.twoHoursExpire, 0) > nowTime){
                        lessThanOneDay = true
                        endTime = NumberUtils.toLong(coupon.twoHoursExpire, 0)
                    }else{
                        nowTime = System.currentTimeMillis()
                    }
                    // A diff of zero or less means already expired, so the time view is hidden
                    // instead of starting a timer.
                    val diff = endTime - nowTime
                    if (timer != null && diff > 0) {
                        holder.timeView.visibility = View.VISIBLE
                        // The deadline is placed on the manager's elapsedRealtime clock by adding
                        // diff to its current reading, with a tick every 1000 ms.
                        timer!!.startCountDown(holder.timeView, CountDownTimerManager.elapsedRealtime() + diff, 1000, object : CountDownTimerGroup.CountDownListener{
                            override fun onFinish2(view: View) {
                                dismissCoupon(view)
                            }

                            override fun onTick2(view: View, millisUntilFinished: Long) {
                                if (holder.timeView != null){
                                    // Whole seconds left; any sub-second remainder is dropped.
                                    val time = millisUntilFinished / 1000
                                    if (lessThanOneDay){
                                        val hMs = DateUtils.secondsToHms(time)
                                        val normalGiftDesc = coupon.normalGiftDesc
                                        // normalGiftDesc is used only with both placeholders: {0}
                                        // becomes the red hours:minutes:seconds span and {1} the
                                        // green lossCredit span; otherwise a string resource is
                                        // formatted with the same two values.
                                        if (!normalGiftDesc.isNullOrEmpty() && normalGiftDesc.contains("{0}") && normalGiftDesc.contains("{1}")) {
                                            val time = "<span style=\"color: #F42855\"> " + hMs[0] + ":" + hMs[1] + ":" + hMs[2] + " </span>"
                                            val content = "<span style=\"color: #00CB6F\"> " + coupon.lossCredit + " </span>"
                                            val replaceTime = normalGiftDesc.replace("{0}",time).replace("{1}",content)
                                            holder.timeView.text = Html.fromHtml(replaceTime)

                                        }else{
                                            holder.timeView.text = Html.fromHtml(context.getString(R.string.s10_330, hMs[0] + ":" + hMs[1] + ":" + hMs[2],""+ coupon.lossCredit))

                                        }
                                    } else {
                                        // 显示00:00:00
                                        var hMs = ""
                                        //大于一天的显示天+小时
                                        if (expireDesc.isNullOrEmpty() || !expireDesc.contains("{0}") || !expireDesc.contains("{1}") || time <= 24 * 3600){
                                            // Plain hours:minutes:seconds is used when expireDesc
                                            // lacks either placeholder or when at most 86,400
                                            // seconds remain.
                                            val ms1 = DateUtils.secondsToHms(time)
                                            hMs = "<span style=\"color: #F42855\"> " + ms1[0] + ":" + ms1[1] + ":" + ms1[2] + " </span>"
                                        } else {
                                            // Splits into days and hours, dropping minutes and
                                            // seconds; e.g. time = 200,000 gives dd = 2 and hh =
                                            // (200,000 - 172,800) / 3600 = 7, which fill {0} and
                                            // {1}.
                                            val dd = time / (24 * 3600)
                                            val hh = (time - dd * 24 * 3600) / 3600
                                            hMs = "<span style=\"color: #F42855\">" + expireDesc.replace("{0}",""+dd).replace("{1}",""+hh) + "</span>"
                                        }
                                        // expireHoursDesc wraps the time text at {0} when it has
                                        // that placeholder; otherwise a string resource is
                                        // formatted with it. Either way the result is parsed as
                                        // HTML.
                                        val useDaysDesc = coupon.expireHoursDesc
                                        if (useDaysDesc.isNullOrEmpty() || !useDaysDesc.contains("{0}")) {
                                            holder.timeView.text = Html.fromHtml(context.getString(R.string.s13_445, hMs))
                                        } else {
                                            val replace = useDaysDesc.replace("{0}",hMs)
                                            holder.timeView.text = Html.fromHtml(replace)
                                        }
                                    }
                                }
                            }
                        })
                    } else {
                        holder.timeView.visibility = View.GONE
                    }

                } else {
                    // Coupons that don't count down show the formatted expiry date, put at {0} of
                    // expireDesc, appended after expireDesc, or formatted into a string resource
                    // when expireDesc is empty.
                    holder.timeView.visibility = View.VISIBLE
                    val replace = DateUtils.formatDateTime(context, endTime)
                    if (!expireDesc.isNullOrEmpty()) {
                        if (expireDesc.contains("{0}")) {
                            holder.timeView.text = expireDesc.replace("{0}",replace!!)
                        } else {
                            holder.timeView.text = "$expireDesc  $replace"
                        }
                    } else {
                        holder.timeView.text = context.resources.getString(R.string.s9_106, replace)
                    }
                }
            } else {
                holder.timeView.visibility = View.GONE
            }
            // The gift line appears only when includeGift is non-empty.
            if(StringUtils2.isNotEmpty(coupon.includeGift)){
                holder.descView.visibility = View.VISIBLE
                holder.descView.text = coupon.includeGift
            }else{
                holder.descView.visibility = View.GONE
            }
            // dateLine becomes INVISIBLE, not GONE, when neither the time nor the gift line shows,
            // so it still takes up its space in the layout.
            if (holder.timeView.visibility == View.GONE && holder.descView.visibility == View.GONE){
                holder.dateLine.visibility = View.INVISIBLE
            }else{
                holder.dateLine.visibility = View.VISIBLE
            }
            // Listeners are set again on each bind, so a recycled holder reports its current
            // coupon; row and claim button forward the same object.
            holder.itemView.setOnClickListener {
                callBack.onCouponClick(coupon)
            }

            holder.claimButton.setOnClickListener {
                callBack.onCouponClick(coupon)
            }
        }else if(holder is RechargeCouponViewHolder){
            // The full layout never starts or cancels timers and shows only a date via formatDate,
            // not formatDateTime.
            holder.titleView.text = coupon.title
            //优惠活动优惠券的展示内容，不需要({0},{1})问题
            holder.contentView.text = coupon.remark


            //type 为 2 或没有到期时间时不显示时间
            var endTime = NumberUtils.toLong(coupon.expireDate, 0)
            // Expiry text is hidden for type 2 coupons and for an expireDate of 0 or less.
            if (coupon.type != 2 && endTime > 0) {
                holder.timeView.visibility = View.VISIBLE
                val endTimeStr = DateUtils.formatDate(context, endTime)
                holder.timeView.text = context.resources.getString(R.string.s9_106, endTimeStr)
            } else {
                holder.timeView.visibility = View.GONE
            }

            holder.claimButton.setOnClickListener {
                callBack.onCouponClick(coupon)
            }
        }

    }

    /**
     * viewType is ignored, so one adapter never mixes layouts; inflating with attachToRoot false
     * leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      if (showSimple){
          val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_coupon_simple_recharge_item, parent, false)
          return SimpleRechargeCouponViewHolder(view)
      }else{
          val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_coupon_recharge_item, parent, false)
          return RechargeCouponViewHolder(view)
      }
    }

    override fun getItemCount(): Int {
        return coupons.size
    }


    /**
     * 设置管理 item 计时器的 [CountDownTimerManager]，与当前不同时才替换
     * @param timer
     * @see com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup
     */
    fun setTimerIfChanged(timer: CountDownTimerManager?) {
        // Swapping managers neither cancels nor moves countdowns already started on the old one;
        // the new one is used from the next bind on.
        if (this.timer != timer) {
            this.timer = timer
        }
    }



    /**
     * 取消该 view 的计时
     * @param itemView
     */
    private fun detachTimer(itemView: View) {
        // Does nothing while no manager is set.
        if (timer != null) {
            timer!!.cancelForView(itemView)
        }
    }

    /**
     * 取消计时并通知回调
     * @param view
     */
    private fun dismissCoupon(view: View) {
        // The view is the one the countdown was started for, the holder's time view.
        detachTimer(view)
        callBack.onDismiss()
    }

    /**
     * onDismiss is called from dismissCoupon when a countdown finishes; onCouponClick is called
     * for row and claim-button taps.
     */
    interface CouponListener {
        fun onDismiss()
        fun onCouponClick(rechargeCoupon: WalletActivityCreditModel)
    }


    /**
     * Holder for the full layout; each view is looked up once when the holder is created, so
     * binding doesn't search the hierarchy.
     */
    inner class RechargeCouponViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        var titleView: TextView = rootView.findViewById(R.id.tv_recharge_tit)
        var contentView: TextView = rootView.findViewById(R.id.tv_coupon_con)
        var timeView: TextView = rootView.findViewById(R.id.tv_coupon_time)
        var descView: TextView = rootView.findViewById(R.id.tv_coupon_desc)
        var claimButton: TextView = rootView.findViewById(R.id.btn_coupon_claim)
        var useIcon: ImageView = rootView.findViewById(R.id.re_coupon_use)
    }

    /**
     * Holder for the simple layout; it adds dateLine, whose visibility follows the time and gift
     * lines.
     */
    inner class SimpleRechargeCouponViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        var titleView: TextView = rootView.findViewById(R.id.tv_recharge_tit)
        var contentView: TextView = rootView.findViewById(R.id.tv_coupon_con)
        var timeView: TextView = rootView.findViewById(R.id.tv_coupon_time)
        var descView: TextView = rootView.findViewById(R.id.tv_coupon_desc)
        var claimButton: TextView = rootView.findViewById(R.id.btn_coupon_claim)
        var dateLine: View = rootView.findViewById(R.id.v_date_line)
    }
}
