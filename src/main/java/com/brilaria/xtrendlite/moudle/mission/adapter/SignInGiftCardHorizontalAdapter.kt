/*
 * Shows sign-in gift packs in a horizontal RecyclerView. Each item's selectType picks either a
 * selected or an unselected card, and the opLayout flag, fixed at construction, picks which of two
 * layout pairs is inflated. Callers push data through setItems, setItemsWithWidth or the secondary
 * constructor; each one re-reads the currency symbol from AppSettings and redraws the whole list.
 * Binding fills in prices, the image, the last-buy tag and, for packs with a nonzero countdown end
 * time, a live timer that MyCountdownView updates every 1000 ms. Taps on unselected cards are
 * tracked with ClickTracker and then passed to listener.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.lib.tint.TintLinearLayout
import com.rynatsa.xtrendlite.R
import com.belrario.mobile.datastatistics.ClickTracker
import com.brilaria.xtrendlite.app.AppSettings
import listener.ItemClickListener
import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackObj
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview

/**
 * Horizontal list of sign-in gift cards; selected and unselected cards use different layouts.
 */
class SignInGiftCardHorizontalAdapter(context: Context, private var opLayout:Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag: String = "SignInGiftCardHorizontalAdapter"
    private var context:Context? = context
    /**
     * Empty until a setter runs, so a fresh adapter reports zero items and binds nothing.
     */
    private var items: List<SignGiftPackObj> = ArrayList()
    /**
     * Prefixed to every price and total shown on a card; it is refreshed from AppSettings on each
     * data update rather than cached once.
     */
    private var currencySymbol: String? = null
    /**
     * WRAP_CONTENT also works as the "no width given" marker: cards are resized only when this
     * differs from it, which happens after setItemsWithWidth.
     */
    private var itemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Receives taps on unselected cards only; selected cards get no click handler in
     * onBindViewHolder.
     */
    var listener: ItemClickListener? = null

    /**
     * This builds the default, non-op layout and sets items, reading the currency symbol from AppSettings.
     */
    constructor(context: Context, items: List<SignGiftPackObj>) : this(context, false) {
        this.currencySymbol = AppSettings.getInstance().currencySymbol
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Swaps in the new list and redraws everything; itemWidth keeps whatever value
     * setItemsWithWidth last set.
     */
    fun setItems(items: List<SignGiftPackObj>) {
        this.currencySymbol = AppSettings.getInstance().currencySymbol
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The width is the base for the op-layout card sizes. For example, width 1000 gives selected
     * cards 400 px and unselected cards 300 px. Sizing applies only when opLayout is true.
     */
    fun setItemsWithWidth(items: List<SignGiftPackObj>, width: Int){
        this.currencySymbol = AppSettings.getInstance().currencySymbol
        itemWidth = width
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Returns selectType unchanged; onCreateViewHolder treats 1 as selected and any other value as
     * unselected.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].selectType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1 is the selected card
        return if (viewType == 1) {
            // opLayout cannot change after construction, so one adapter always inflates from the
            // same pair of layouts.
            val itemView: View = if (opLayout){
                LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_gift_horizontal_selected_op, parent, false)
            }else{
                LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_gift_horizontal_selected, parent, false)
            }
            CheckedViewHolder(itemView)
        } else {
            val itemView: View = if (opLayout){
                LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_gift_horizontal_op, parent, false)
            }else{
                LayoutInflater.from(parent.context).inflate(R.layout.item_sign_in_gift_horizontal, parent, false)
            }
            UncheckedViewHolder(itemView)
        }
    }

    /**
     * Every visibility and text is set on each bind because RecyclerView reuses holders that still
     * carry an earlier item's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is CheckedViewHolder) {
            val giftPackObj = item
            giftPackObj?.let { giftPack ->
                if (opLayout && itemWidth != ViewGroup.LayoutParams.WRAP_CONTENT){
                    // Selected cards take 40% of itemWidth and the left column is stretched to
                    // fill the card. For example, itemWidth 1000 gives (1000 * 0.4).toInt() = 400.
                    val layoutParams = holder.signInGiftLayout.layoutParams
                    layoutParams.width = (itemWidth * 0.4).toInt()
                    holder.signInGiftLayout.layoutParams = layoutParams

                    val leftLayoutParams = holder.leftLayout.layoutParams
                    leftLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    holder.leftLayout.layoutParams = leftLayoutParams
                }
                holder.leftLayout.visibility = View.VISIBLE
                // Marks the card layout as selected, so its state-based drawables show the
                // selected look.
                holder.signInGiftLayout.isSelected = true
                holder.giftCheckedIcon.visibility = View.VISIBLE
                // The title resource is formatted with the currency symbol joined to
                // giftAmountTotal, giving for example "$" + 50.
                val title = holder.itemView.context.resources.getString(R.string.s39_7, currencySymbol + giftPack.giftAmountTotal)
                holder.titleText.text = title
                holder.contentText.text = currencySymbol + giftPack.buyPrice
                // The original price appears in the strike-through view only when it is non-empty.
                // INVISIBLE keeps its space, so the card's size does not change between items.
                if (StringUtils2.isNotEmpty(giftPack.originPrice)) {
                    holder.extraLayout.visibility = View.VISIBLE
                    holder.extraText.text = currencySymbol + giftPack.originPrice
                } else {
                    holder.extraLayout.visibility = View.INVISIBLE
                }
                GlideLoader.getInstance().loadDefault(holder.rootView.context, giftPack.imageLink, holder.rightIcon)
                // The last-buy tag follows the pack's lastBuy flag on each bind.
                if (giftPack.lastBuy) {
                    holder.lastBuyText.visibility = View.VISIBLE
                } else {
                    holder.lastBuyText.visibility = View.GONE
                }
                // A countdown of 0 means the pack has no timer, so the whole timer row is hidden.
                if (giftPack.countdown == 0L) {
                    holder.discountCountdownLayout.visibility = View.GONE
                } else {
                    holder.discountCountdownLayout.visibility = View.VISIBLE
                    // countdown is treated as an absolute end time in epoch milliseconds. For
                    // example, an end time 90000 ms after now gives diff 90000, and diff / 1000
                    // passes 90 seconds to DateUtils.
                    val diff = NumberUtils.orDefault(giftPack.countdown, 0L) - System.currentTimeMillis()
                    val splitDuration: Array<String> = DateUtils.splitDuration(diff / 1000)
                    val moreThanOneDay: Boolean = DateUtils.isMoreThanOneDay(diff / 1000)
                    // The first three parts of splitDuration are joined with colons. When
                    // isMoreThanOneDay is true, the s25_272 format is used instead.
                    if (splitDuration.size > 0) {
                        var countText: String = splitDuration[0] + ":" + splitDuration[1] + ":" + splitDuration[2]
                        if (moreThanOneDay) {
                            countText = holder.itemView.context.resources.getString(R.string.s25_272, splitDuration[0], splitDuration[1], splitDuration[2])
                        }
                        // The selected card puts the s25_271 string and a space before the time.
                        // The unselected card shows the bare time.
                        holder.countDownText.text = holder.itemView.context.resources.getString(R.string.s25_271) + " " + countText
                    }
                    // The view counts down from diff and calls the tick listener every 1000 ms
                    // with the remaining milliseconds.
                    holder.countDownView.startCountdown(diff)
                    // Each tick rebuilds the text from remainTime using the same formatting as the
                    // first render, so the label keeps pace with the timer.
                    holder.countDownView.setOnCountdownIntervalListener(1000,
                        MyCountdownView.OnCountdownIntervalListener { cv, remainTime ->
                            val splitDuration: Array<String> = DateUtils.splitDuration(remainTime / 1000)
                            val moreThanOneDay: Boolean = DateUtils.isMoreThanOneDay(remainTime / 1000)
                            var countText: String = splitDuration[0] + ":" + splitDuration[1] + ":" + splitDuration[2]
                            if (moreThanOneDay) {
                                countText = holder.itemView.context.resources.getString(R.string.s25_272, splitDuration[0], splitDuration[1], splitDuration[2])
                            }
                            (holder as CheckedViewHolder).countDownText.text = holder.itemView.context.resources.getString(R.string.s25_271) + " " + countText
                        })
                    // When the timer reaches its end, the view's countdown is cancelled.
                    holder.countDownView.setOnCountdownEndListener(MyCountdownView.OnCountdownEndListener { cv ->
                        (holder as CheckedViewHolder).countDownView.cancel()
                    })
                }
            }
        } else if (holder is UncheckedViewHolder) {
            val giftPackObj: SignGiftPackObj? = item
            giftPackObj?.let { giftPack ->
                if (opLayout && itemWidth != ViewGroup.LayoutParams.WRAP_CONTENT){
                    val layoutParams = holder.signInGiftLayout.layoutParams
                    // Unselected cards take 30% of itemWidth. For example, itemWidth 1000 gives
                    // 300 px, narrower than the 400 px of a selected card.
                    layoutParams.width = (itemWidth * 0.3).toInt()
                    holder.signInGiftLayout.layoutParams = layoutParams

                    val leftLayoutParams = holder.leftLayout.layoutParams
                    leftLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    holder.leftLayout.layoutParams = leftLayoutParams
                }
                holder.leftLayout.visibility = View.VISIBLE
                // Hides the check icon that a recycled selected-style view state might otherwise
                // leave showing.
                holder.giftCheckedIcon.visibility = View.GONE
                val title = holder.itemView.context.resources.getString(R.string.s39_7, currencySymbol + giftPack.giftAmountTotal)
                holder.titleText.text = title
                holder.contentText.text = currencySymbol + giftPack.buyPrice
                GlideLoader.getInstance().loadDefault(holder.rootView.context, giftPack.imageLink, holder.rightIcon)
                if (giftPack.lastBuy) {
                    holder.lastBuyText.visibility = View.VISIBLE
                } else {
                    holder.lastBuyText.visibility = View.GONE
                }
                if (giftPack.countdown == 0L) {
                    holder.discountCountdownLayout.visibility = View.GONE
                } else {
                    holder.discountCountdownLayout.visibility = View.VISIBLE
                    // Same end-time arithmetic as for selected cards: end time minus now, then
                    // divided by 1000 to get seconds.
                    val diff = NumberUtils.orDefault(giftPack.countdown, 0L) - System.currentTimeMillis()
                    val splitDuration: Array<String> = DateUtils.splitDuration(diff / 1000)
                    val moreThanOneDay: Boolean = DateUtils.isMoreThanOneDay(diff / 1000)
                    if (splitDuration.size > 0) {
                        var countText: String = splitDuration[0] + ":" + splitDuration[1] + ":" + splitDuration[2]
                        if (moreThanOneDay) {
                            countText = holder.itemView.context.resources.getString(R.string.s25_272, splitDuration[0], splitDuration[1], splitDuration[2])
                        }
                        // Unlike the selected card, no prefix string is placed before the time.
                        holder.countDownText.text = countText
                    }
                    holder.countDownView.startCountdown(diff)
                    holder.countDownView.setOnCountdownIntervalListener(1000,
                        MyCountdownView.OnCountdownIntervalListener { cv, remainTime ->
                            val splitDuration: Array<String> = DateUtils.splitDuration(remainTime / 1000)
                            val moreThanOneDay: Boolean = DateUtils.isMoreThanOneDay(remainTime / 1000)
                            var countText: String = splitDuration[0] + ":" + splitDuration[1] + ":" + splitDuration[2]
                            if (moreThanOneDay) {
                                countText = holder.itemView.context.resources.getString(R.string.s25_272, splitDuration[0], splitDuration[1], splitDuration[2])
                            }
                            (holder as UncheckedViewHolder).countDownText.text = countText
                        })
                    holder.countDownView.setOnCountdownEndListener(MyCountdownView.OnCountdownEndListener { cv ->
                        (holder as UncheckedViewHolder).countDownView.cancel()
                    })
                }
            }
            // Each tap is first logged through ClickTracker. It then reports the pack, the tapped
            // layout and the position captured when this bind ran.
            holder.signInGiftLayout.setOnClickListener { v ->
                ClickTracker.trackClick(v)
                listener?.onItemClick(giftPackObj, (holder as UncheckedViewHolder).signInGiftLayout, position)
            }
        }
    }

    /**
     * Follows the list reference set by the last data update.
     */
    override fun getItemCount(): Int = items.size


    /**
     * Looks up its views once per inflated item view. The same ids must exist in both the op and
     * non-op unselected layouts.
     */
    inner class UncheckedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView
        var leftLayout = itemView.findViewById<LinearLayout>(R.id.ll_left_sign_uncheck)
        var signInGiftLayout = itemView.findViewById<LinearLayout>(R.id.ll_sign_in_gift)
        var giftCheckedIcon = itemView.findViewById<ImageView>(R.id.iv_gift_checked)
        /**
         * The title, content and icon ids here carry an _un suffix, so they differ from the ids in
         * the selected layouts.
         */
        var titleText = itemView.findViewById<TextView>(R.id.tv_sign_card_title_un)
        var contentText = itemView.findViewById<TextView>(R.id.tv_sign_card_content_un)
        var rightIcon = itemView.findViewById<ImageView>(R.id.iv_right_icon_un)
        var lastBuyText = itemView.findViewById<TextView>(R.id.tv_last_buy)
        var discountCountdownLayout = itemView.findViewById<LinearLayout>(R.id.ll_discount_countdown)
        var countDownText = itemView.findViewById<TextView>(R.id.tv_count_down)
        var countDownView = itemView.findViewById<MyCountdownView>(R.id.count_down)
    }

    /**
     * Adds extraLayout and extraText for the struck-through original price. It also holds the card
     * layout as a TintLinearLayout, which is selected during binding.
     */
    inner class CheckedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView
        var leftLayout = itemView.findViewById<LinearLayout>(R.id.ll_left_sign_checked)
        var signInGiftLayout = itemView.findViewById<TintLinearLayout>(R.id.ll_sign_in_gift)
        var giftCheckedIcon = itemView.findViewById<ImageView>(R.id.iv_gift_checked)
        var titleText = itemView.findViewById<TextView>(R.id.tv_sign_card_title)
        var contentText = itemView.findViewById<TextView>(R.id.tv_sign_card_content)
        /**
         * Shown only when originPrice is non-empty; otherwise it is made INVISIBLE.
         */
        var extraLayout = itemView.findViewById<LinearLayout>(R.id.ll_sign_card_extra)
        var extraText = itemView.findViewById<StrikeThruTextview>(R.id.tv_sign_card_extra)
        var rightIcon = itemView.findViewById<ImageView>(R.id.iv_right_icon)
        var lastBuyText = itemView.findViewById<TextView>(R.id.tv_last_buy)
        var discountCountdownLayout = itemView.findViewById<LinearLayout>(R.id.ll_discount_countdown)
        var countDownText = itemView.findViewById<TextView>(R.id.tv_count_down)
        var countDownView = itemView.findViewById<MyCountdownView>(R.id.count_down)

    }

}
