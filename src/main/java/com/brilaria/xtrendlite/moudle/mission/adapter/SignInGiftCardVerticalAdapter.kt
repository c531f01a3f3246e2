/*
 * Binds sign-in gift pack offers into vertical cards. Each card shows an image, the total amount,
 * the validity period, a single or discounted price, a live countdown and a buy button. The list
 * and currency symbol come from the list constructor or updateCards. The highlighted constructor
 * only picks the warm color scheme applied on each bind. The countdown label is written once at
 * bind time from the pack's deadline. After that MyCountdownView refreshes it each second through
 * CountdownIntervalListener and cancels through CountdownEndListener. Taps on the card and on its
 * button both go to itemClickListener with the pack and its position.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.R as UikitR
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import app.binding.ItemSignInGiftVerticalBinding
import listener.ItemClickListener
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DrawableUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView

class SignInGiftCardVerticalAdapter : RecyclerView.Adapter<SignInGiftCardVerticalAdapter.GiftCardViewHolder> {

    private val TAG = "SignInGiftCardVerticalAdapter"
    private var context: Context? = null
    /**
     * When true, each bind recolors the background, the three text views and the button. It is
     * fixed by the second constructor.
     */
    private var highlighted = false
    private var cards: List<SignGiftPackObj>? = null
    var itemClickListener: ItemClickListener? = null
    /**
     * Currency symbol placed before every amount. It is read from AppSettings in the card-list
     * constructor and in updateCards.
     */
    private var prefix: String? = null

    inner class GiftCardViewHolder(val binding: ItemSignInGiftVerticalBinding) :
            RecyclerView.ViewHolder(binding.root)

    constructor(context: Context, cards: List<SignGiftPackObj>?) {
        this.context = context
        this.cards = cards
        prefix = AppSettings.getInstance().getCurrencySymbol()
        notifyDataSetChanged()
    }

    /**
     * This constructor leaves cards and prefix unset, so the list stays empty until updateCards
     * supplies both.
     */
    constructor(context: Context, highlighted: Boolean) {
        this.context = context
        this.highlighted = highlighted
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftCardViewHolder {
        val binding = ItemSignInGiftVerticalBinding.inflate(LayoutInflater.from(context), parent, false)
        return GiftCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GiftCardViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // A null list binds nothing, which matches getItemCount returning 0 in that case.
        val item = cards?.get(position) ?: return
        if (highlighted) {
            holder.binding.tllGiftBg.setBackgroundResource(R.drawable.bg_op_sign_gift_datail_gradient_6)
            holder.binding.tvSignTitle.setTextColor(ContextCompat.getColor(context!!, R.color.color_874F2B))
            holder.binding.tvSignTime.setTextColor(ContextCompat.getColor(context!!, R.color.color_874F2B))
            holder.binding.tvSignGiftDetail.setTextColor(ContextCompat.getColor(context!!, R.color.color_874F2B))
            holder.binding.tllSignGiftBtn.background  = DrawableUtils.tintDrawableResWithColorRes(context!!, UikitR.drawable.white_round_3dp, R.color.color_FF9400)
        }

        GlideLoader.getInstance()
                .loadDefault(holder.itemView.context, item.imageLink, holder.binding.ivSignInLeft)
        // The s39_7 format receives the symbol joined to the total, so prefix "$" and total "30"
        // pass "$30".
        holder.binding.tvSignTitle.text = holder.itemView.context.resources.getString(R.string.s39_7,prefix+item.giftAmountTotal)
        // Both times are epoch milliseconds held as strings. An unparsable value falls back to 0
        // before formatting.
        val startTime = DateUtils.formatTime(context, NumberUtils.parseLong(item.startTime, 0L))
        val endTime = DateUtils.formatTime(context, NumberUtils.parseLong(item.endTime, 0L))
        holder.binding.tvSignTime.text = holder.itemView.context.resources.getString(R.string.s25_259) + ": " + startTime + "~" + endTime
        val textLink = holder.itemView.context.resources.getString(R.string.s27_168) + ">"
        holder.binding.tvSignGiftDetail.text = textLink
        // With no origin price only the single price shows. Otherwise the discount row shows the
        // buy price, a label opened with "(" and the old price.
        if (StringUtils2.isEmpty(item.originPrice)) {
            holder.binding.llPriceDiscount.visibility = View.GONE
            holder.binding.tvGiftPrice.visibility = View.VISIBLE
            holder.binding.tvGiftPrice.text = prefix+item.buyPrice
        } else {
            holder.binding.llPriceDiscount.visibility = View.VISIBLE
            holder.binding.tvGiftPrice.visibility = View.GONE
            holder.binding.tvBuyPrice.text = prefix+item.buyPrice
            holder.binding.tvBuyLeft.text = "(" + holder.itemView.context.resources.getString(R.string.s25_273)
            holder.binding.tvBuyOldPrice.text = prefix+item.originPrice
        }
        // A zero countdown hides the whole countdown row. Any other value is read as an absolute
        // deadline in milliseconds.
        if (item.countdown == 0L) {
            holder.binding.llSignInGift.visibility = View.GONE
        } else {
            holder.binding.llSignInGift.visibility = View.VISIBLE
            val countdownTime = NumberUtils.parseLong(item.countdown, 0L)
            // The deadline minus now gives the time left, so a deadline 90,000 ms ahead gives diff
            // 90000 and remainingTime 90 seconds.
            val diff = countdownTime - System.currentTimeMillis()
            val remainingTime = diff / 1000
            val timeArr = DateUtils.toCountdownParts(remainingTime)
            val isCrossDay = DateUtils.isCrossDay(remainingTime)
            // The first three parts are joined with colons. When DateUtils.isCrossDay reports
            // true, they fill the s25_272 format instead.
            if (timeArr.isNotEmpty()) {
                var countdown =
                        "${timeArr[0]}:${timeArr[1]}:${timeArr[2]}"
                if (isCrossDay) countdown =
                        holder.itemView.context.resources.getString(R.string.s25_272, timeArr[0], timeArr[1], timeArr[2])
                val tip =
                        holder.itemView.context.resources.getString(R.string.s25_271) + " $countdown"
                holder.binding.tvCountDownText.text = tip
            }
            // The view counts down the same diff used above, so the per-second listener continues
            // from the text just written.
            holder.binding.countDown.startCountdown(diff)
            holder.binding.countDown.setOnCountdownIntervalListener(
                    1000,
                    CountdownIntervalListener(holder)
            )
            holder.binding.countDown.setOnCountdownEndListener(CountdownEndListener(holder))
        }
        // 绑定点击事件到整个卡片
        holder.binding.llGiftVertical.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                if (itemClickListener != null) itemClickListener!!.onItemClick(item, v, position)
            }
        })
        if (StringUtils2.isEmpty(item.buyPrice)) {
            // The "next coming" layout needs three things together: no buy price, exactly one
            // card, and status "1". It then hides the button and resizes the image to the
            // margin_98dp by margin_120dp dimensions. It also pushes the right column down by
            // margin_32dp.
            if (cards?.size == 1 && "1" == item.status) {
                holder.binding.tllSignGiftBtn.visibility = View.GONE
                val lp = holder.binding.ivSignInLeft.layoutParams
                lp.height = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.margin_120dp)
                lp.width = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.margin_98dp)
                holder.binding.ivSignInLeft.layoutParams = lp
                val binfo = holder.binding.llSignInRight.layoutParams as ViewGroup.MarginLayoutParams
                binfo.topMargin = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.margin_32dp)
                holder.binding.llSignInRight.layoutParams = binfo
                holder.binding.llNextComing.visibility = View.VISIBLE
            } else {
                holder.binding.llNextComing.visibility = View.GONE
            }
        } else {
            holder.binding.llNextComing.visibility = View.GONE
        }
        if(item.lastBuy){
            holder.binding.tvLastBuy.visibility = View.VISIBLE
        }else{
            holder.binding.tvLastBuy.visibility = View.GONE
        }
        // The buy button reports the same item and position as the whole card, so the listener
        // tells the two apart only by the view it receives.
        holder.binding.tllSignGiftBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                if (itemClickListener != null) itemClickListener!!.onItemClick(item, v, position)
            }
        })
    }

    /**
     * The currency symbol is read again here, so a change in AppSettings shows on the next
     * refresh.
     */
    fun updateCards(newCards: List<SignGiftPackObj>?)  {
        prefix = AppSettings.getInstance().getCurrencySymbol()
        cards = newCards
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (cards == null) 0 else cards!!.size
    }
    /**
     * Holds the bound holder and rewrites its countdown label on each tick. It converts the
     * remaining milliseconds to seconds and formats them the same way as onBindViewHolder.
     */
    class CountdownIntervalListener(private val holder: GiftCardViewHolder) :
        MyCountdownView.OnCountdownIntervalListener {
        override fun onInterval(cv: MyCountdownView?, remainTime: Long) {
            val remainingTime = remainTime / 1000
            val timeArr = DateUtils.toCountdownParts(remainingTime)
            val isCrossDay = DateUtils.isCrossDay(remainingTime)
            var countdown = "${timeArr[0]}:${timeArr[1]}:${timeArr[2]}"
            if (isCrossDay) countdown = holder.itemView.context.resources.getString(
                R.string.s25_272, timeArr[0], timeArr[1], timeArr[2])
            val tip =  holder.itemView.context.resources.getString(R.string.s25_271) + " $countdown"
            holder.binding.tvCountDownText.text = tip
        }
    }
    /**
     * Stops the holder's countdown view once the countdown reaches its end.
     */
    class CountdownEndListener(private val holder: GiftCardViewHolder) :
        MyCountdownView.OnCountdownEndListener {
        override fun onCountdownEnd(cv: MyCountdownView?) {
            holder.binding.countDown.cancel()
        }
    }
}
