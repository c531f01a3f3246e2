/*
 * Shows a promotional recharge gift-pack dialog sized for landscape and sends taps on its offers
 * to a cash-in method dialog. Pack data comes either from withRechargeGiftPacks before the dialog
 * is shown or, when none was given, from the view model's request; the observed result goes
 * through updateData into renderView. renderView picks a layout from the info's dialogType and the
 * first pack's styleType, fills in amounts and credit or cash rewards, and starts a per-view
 * countdown that dismisses the dialog when the pack expires. EventBus events dismiss the dialog on
 * a matching id, or continue or cancel the pending popup's recharge.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.LandRechargeGiftPackBinding
import app.prefs.LogUtil2
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseDialogFragment
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPack
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeGiftPackInfo
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2
import com.brilaria.xtrendlite.moudle.cashin.vm.RechargeGiftPackVM
import com.brilaria.xtrendlite.moudle.profile.events.ContinueEvent
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerGroup
import com.brilaria.xtrendlite.moudle.timer.CountDownTimerManager
import com.brilaria.xtrendlite.moudle.trade.event.DialogIdEvent
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DrawableUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import de.greenrobot.event.EventBus

/**
 * All view access goes through binding with safe calls, and binding is non-null only between
 * onCreateView and onDestroyView. Calls outside that window, such as a late countdown finish or an
 * observer result, therefore touch no views. The dialog is registered on EventBus from
 * onViewCreated until onDestroy.
 */
class RechargeGiftPackLandDialog : BaseDialogFragment() {


    companion object {

        /**
         * The caller chooses the cancel flags and the window style. Full screen, a dim amount of
         * 1f and an alpha of 1f are fixed for every dialog built here. No pack data is set, so
         * callers normally chain withRechargeGiftPacks before showing the dialog; otherwise
         * onViewCreated requests the packs itself.
         */
        fun create(

            cancelable: Boolean, outCancelable: Boolean, windowStyle: Int
        ): RechargeGiftPackLandDialog {

            val dialog = RechargeGiftPackLandDialog()
            dialog.setDialogCancelable(cancelable)
            dialog.setCancelOutside(outCancelable)
            dialog.windowStyle = windowStyle
            dialog.isFullScreen = true
            dialog.dimAmount = 1f
            dialog.alphaValue = 1f
            return dialog
        }

    }


    /**
     * Assigned in initBind from a ViewModelProvider scoped to this fragment. It is null until
     * onViewCreated, so an updateData call before then skips the show report but still stores the
     * data.
     */
    var viewModel: RechargeGiftPackVM? = null
    /**
     * Captured in onViewCreated. updateData treats a non-null value as the sign that views exist
     * and rendering can run.
     */
    var hostActivity: Activity? = null
    var giftItems: List<RechargeTypeV2>? = null
    /**
     * The info currently shown, set by withRechargeGiftPacks or updateData. renderView and
     * bindPackView read it.
     */
    var rechargeGiftPacks: RechargeGiftPackInfo? = null
    /**
     * Id of the info being shown. onEventMainThread(DialogIdEvent) compares it against incoming
     * dialog ids.
     */
    var packId: String? = null
    /**
     * The most recent popup built by openGiftPopup; each deposit tap replaces it. ContinueEvent
     * either submits the recharge on it or releases it.
     */
    var popup: CashInMethodDialog? = null
    var binding: LandRechargeGiftPackBinding? = null
    /**
     * Replaced at the start of each non-empty renderView, and all its timers are cancelled in
     * onDestroy.
     */
    var countdownManager: CountDownTimerManager? = null


    /**
     * Logs a click event chosen by styleType, then builds the cash-in popup for that pack. The
     * event names do not follow the numbers: styleType 0 logs the "four" event, 4 the "five" event
     * and 5 the "six" event. A styleType outside 0 to 5 logs nothing but still gets a popup.
     */
    private fun openGiftPopup(rechargeGiftPack: RechargeGiftPack) {


        // The key embeds the raw style number; for example, styleType 3 gives
        // "limited_offer_popup_3".
        val key = "limited_offer_popup_${rechargeGiftPack.styleType}"
        when (rechargeGiftPack.styleType) {
            0 -> {
                AnalyticsUtils.logEvent2(requireContext(), "click_deposit_single_gift_four_quick")
            }

            1 -> {

                AnalyticsUtils.logEvent2(requireContext(), "click_deposit_single_gift_one_quick")
            }

            2 -> {
                AnalyticsUtils.logEvent2(requireContext(), "click_deposit_single_gift_two_quick")
            }

            3 -> {
                AnalyticsUtils.logEvent2(requireContext(), "click_deposit_single_gift_three_quick")
            }

            4 -> {
                AnalyticsUtils.logEvent2(requireContext(), "click_deposit_single_gift_five_quick")
            }

            5 -> {

                AnalyticsUtils.logEvent2(requireContext(), "click_deposit_single_gift_six_quick")
            }
        }

        // Passes the pack's id, amount and currency with the fixed source tag "rechargeGiftPack".
        // The new popup overwrites any earlier one, so a later ContinueEvent acts only on the
        // latest.
        popup = CashInMethodDialog(
            context,
            rechargeGiftPack.packageId,
            rechargeGiftPack.amount,
            rechargeGiftPack.currency,
            key,
            "rechargeGiftPack",
            true
        )
    }

    /**
     * Inflates through the fragment's own layoutInflater rather than the inflater parameter. The
     * binding is kept until onDestroyView clears it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = LandRechargeGiftPackBinding.inflate(layoutInflater, container, false)


        return binding?.root

    }

    /**
     * Called once per non-empty render, before any startCountdown. Each render's timers therefore
     * belong to a new manager object.
     */
    private fun initCountdownManager() {
        countdownManager = CountDownTimerManager.create()
    }

    /**
     * Cancels whatever countdown the manager holds for this view. It runs from a finished timer's
     * callback to drop that view's entry.
     */
    private fun bindCountdownView(owner: View) {
        countdownManager?.cancelForView(owner)
    }

    /**
     * EventBus calls methods with this name on the main thread. The dialog is dismissed only while
     * it exists and packId matches case-sensitively. Kotlin's nullable String.equals treats two
     * nulls as equal, so a null packId matches only a null dialogId.
     */
    fun onEventMainThread(eve: DialogIdEvent) {

        if (dialog != null && packId.equals(eve.dialogId)) {
            dismiss()
        }
    }

    /**
     * Stores the info so that onViewCreated renders it at once instead of requesting packs from
     * the view model. Returns this so it can be chained after create.
     */
    fun withRechargeGiftPacks(
        rechargeGiftPacks: RechargeGiftPackInfo, actvity: Activity, source: String
    ): RechargeGiftPackLandDialog {
        this.rechargeGiftPacks = rechargeGiftPacks
        return this
    }

    /**
     * Puts joinNum, as plain digits, into the s10_381 string as its single argument; for example,
     * 1200 becomes "1200". It uses resources, so the fragment must be attached.
     */
    fun setDurationText(desc: TextView?, joinNum: Long) {

        desc?.text = resources.getString(R.string.s10_381, joinNum.toString())
    }

    /**
     * Fills the layout shared by single style 5 (type 1) and dialogType 1 (type 2). type changes
     * only the close and deposit analytics names and whether the "more" entry is visible. The
     * amounts here are formatted without trimming trailing zeros, unlike most other styles.
     */
    private fun bindPackView(rechargeGiftPack: RechargeGiftPack, type: Int) {

        binding?.frameSingleGiftStyle6?.visibility = View.VISIBLE
        binding?.ivSingleStyle6Close?.setOnClickListener {
            onCloseMoreTwoClick(type, this)

        }
        rechargeGiftPacks?.let {
            setDurationText(binding?.tvSingleStyle6NumberDesc, it.joinNum)
        }

        // Uses spaced separators, so the countdown reads like "01 : 02 : 03".
        startCountdown(
            binding?.tvSingleStyle6GiftDowntime, rechargeGiftPack.expireTime, null, true
        )

        // This is made visible before the cash check below, which then shows or hides the same
        // layout. The later check has the final say.
        binding?.layoutSingleStyle6Cash?.visibility = View.VISIBLE
        val amount = StringUtils2.formatCurrency(
            rechargeGiftPack.currencySymbol, rechargeGiftPack.amount, rechargeGiftPack.currency
        )
        val depositAmount = getString(R.string.s10_201, amount)
        binding?.tvSingleStyle6Amount?.text = amount
        binding?.tvSingleStyle6GiftRecharge?.text = depositAmount
        binding?.tvSingleStyle6GiftRecharge?.setOnClickListener {
            onDepositMoreTwoClick(type, this, rechargeGiftPack)
        }

        // Anything that does not parse to a positive number, including null, "0" or "0.00", hides
        // the credit row. A value such as "5" shows it.
        if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack.credit, 0.0) > 0) {
            binding?.layoutSingleStyle6Credit?.visibility = View.VISIBLE
            val credits = StringUtils2.formatCurrency(
                rechargeGiftPack.currencySymbol, rechargeGiftPack.credit, rechargeGiftPack.currency
            )
            binding?.tvSingleStyle6Credit?.text = credits
        } else {
            binding?.layoutSingleStyle6Credit?.visibility = View.GONE
        }
        if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack.cashAmount, 0.0) > 0) {
            binding?.layoutSingleStyle6Cash?.visibility = View.VISIBLE
            val cashAmount = StringUtils2.formatCurrency(
                rechargeGiftPack.currencySymbol, rechargeGiftPack.cashAmount, rechargeGiftPack.currency
            )
            binding?.tvSingleStyle6Cash?.text = cashAmount
        } else {
            binding?.layoutSingleStyle6Cash?.visibility = View.GONE
        }

        // Only type 2, the dialogType 1 case, offers the "more" entry.
        binding?.layoutSingleStyle6More?.visibility = if (type == 2) View.VISIBLE else View.GONE
        binding?.layoutSingleStyle6More?.setOnClickListener {
            onMoreDepositBtn2Click(this)
        }
    }

    /**
     * The window is resized only when the host activity explicitly requested
     * SCREEN_ORIENTATION_LANDSCAPE; any other orientation keeps the base window settings. Because
     * this runs on every onStart, the sizing is applied again after the dialog returns from the
     * background.
     */
    override fun onStart() {
        super.onStart()

        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            initWindow()
        }
    }

    /**
     * A true isContinue submits the recharge on the most recent popup. A false one releases that
     * popup and dismisses this dialog. With no popup yet, only the dismissal in the false case has
     * any effect.
     */
    fun onEventMainThread(eve: ContinueEvent) {
        if (dialog != null) {
            if (eve.isContinue) {
                popup?.submitRecharge()
            } else {
                popup?.release()
                dialog?.dismiss()
            }
        }
    }


    /**
     * The order matters: initBind must run first so that viewModel exists for the show report or
     * the request. The isRegistered check avoids registering twice when the view is recreated,
     * since EventBus refuses a second registration of the same subscriber.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostActivity = activity
        this.initBind()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // With preloaded info the dialog renders at once. Otherwise the request's result arrives
        // through the initBind observer, which calls updateData and renders then.
        val packs = rechargeGiftPacks
        if (packs != null) {
            this.packId = packs.id
            viewModel?.giftPackShowCall(packs.id)
            renderView()
        } else {
            viewModel?.reqRechargeGiftPacks(null)
        }
    }

    /**
     * Close handler for styleType 4; it logs the "five" event and dismisses.
     */
    private fun onCloseSingleFiveClick(owner: RechargeGiftPackLandDialog) {

        AnalyticsUtils.logEvent2(owner.requireContext(), "click_close_single_gift_five_quick")
        owner.dismiss()
    }

    /**
     * Close handler for styleType 0; it logs the "four" event and dismisses.
     */
    private fun onCloseSingleFourClick(owner: RechargeGiftPackLandDialog) {
        AnalyticsUtils.logEvent2(owner.requireContext(), "click_close_single_gift_four_quick")
        owner.dismiss()
    }

    /**
     * expireTime is parsed as absolute epoch milliseconds. The remaining time is then scheduled
     * against elapsedRealtime, so wall-clock changes after the start do not move the end. For
     * example, an expiry 90000 ms from now ends at elapsedRealtime plus 90000 and ticks every 1000
     * ms. string is an optional template with one placeholder for the time, and second chooses " :
     * " or ":" separators.
     */
    private fun startCountdown(
        layout: TextView?, expireTime: String?, string: Int?, second: Boolean
    ) {

        // A missing view returns without scheduling anything and without dismissing.
        if (layout == null) return

        // toLong throws NumberFormatException on text that is not a whole number. A null
        // expireTime leaves timeLeft at 0, which leads to the expired branch.
        val expireDuration = expireTime?.toLong()
        var timeLeft = 0L
        if (expireDuration != null) {
            timeLeft = expireDuration - System.currentTimeMillis()
        }

        // Zero or negative time, that is, already expired, takes the else branch.
        if (timeLeft > 0) {
            countdownManager?.startCountDown(
                layout,
                CountDownTimerManager.elapsedRealtime() + timeLeft,
                1000L,
                object : CountDownTimerGroup.CountDownListener {
                    // On expiry the whole dialog is dismissed, then this view's timer is removed
                    // from the manager.
                    override fun onFinish2(owner: android.view.View) {
                        this@RechargeGiftPackLandDialog.dismiss()
                        bindCountdownView(layout)
                    }

                    override fun onTick2(owner: android.view.View, delayMillis: Long) {
                        // Milliseconds are truncated to whole seconds; for example, 3725900 ms
                        // gives 3725. Only the first three entries returned by splitDuration are
                        // shown, joined by the chosen separator.
                        val seconds = delayMillis / 1000
                        val partitions = DateUtils.splitDuration(seconds)
                        if (string == null) {
                            if (second) {
                                layout.text = partitions[0] + " : " + partitions[1] + " : " + partitions[2]
                            } else {
                                layout.text = partitions[0] + ":" + partitions[1] + ":" + partitions[2]
                            }
                        } else {
                            val timeFormat = if (second) {
                                partitions[0] + " : " + partitions[1] + " : " + partitions[2]
                            } else
                                partitions[0] + ":" + partitions[1] + ":" + partitions[2]
                            // The template must contain the formatted time exactly as built.
                            // Otherwise indexOf returns -1 and the substring calls throw.
                            val message = getString(string, timeFormat)
                            val index = message.indexOf(timeFormat, 0, false)
                            // Splits the message around the time so that the time gets its own
                            // size and styling, while the text before and after stays at size 14.
                            SpannableUtils.from(layout)
                                .text(message.substring(0, index)).textSize(14)
                                .text(message.substring(index, index + timeFormat.length))
                                .fontSize(18, true)
                                .nextSpan()
                                .textColor(ContextCompat.getColor(layout.context, R.color.color_f42855))
                                .textSize(14)
                                .text(message.substring(index + timeFormat.length))
                                .show()
                        }

                        // Set on every tick, so a countdown view that starts hidden appears with
                        // the first tick.
                        layout.visibility = android.view.View.VISIBLE
                    }
                },
            )
        } else {
            // An expired or missing expiry shows zeros and closes the dialog immediately, before
            // any other content is seen.
            layout.text = "00:00:00"
            layout.visibility = android.view.View.VISIBLE
            this@RechargeGiftPackLandDialog.dismiss()
        }
    }

    /**
     * Renders only the first pack, except for dialogType 2, which also uses the second. With no
     * info it returns silently; an empty or null pack list dismisses the dialog. dialogType 0
     * picks a single-pack layout by styleType, 1 uses bindPackView with type 2, 2 uses the
     * two-pack layout, and any other value dismisses.
     */
    fun renderView() {
        LogUtil2.error("rechargeGiftDlg", "renderView ")
        val packs = rechargeGiftPacks ?: return
        if (packs.giftDialogs.isNullOrEmpty()) {
            LogUtil2.error("rechargeGiftDlg", "renderView isNullOrEmpty ")
            dismiss()
            return
        }

        initCountdownManager()
        // The emptiness check above guarantees that index 0 exists.
        val rechargeGiftPack = packs.giftDialogs!![0]
        LogUtil2.error("rechargeGiftDlg", "renderView rechargeGiftPackObj= $rechargeGiftPack")
        if (packs.dialogType == 0) {

            // An unknown styleType reaches the empty else branch. Every frame then keeps its
            // layout default and the dialog stays open.
            when (rechargeGiftPack.styleType) {
                0 -> {


                    AnalyticsUtils.logEvent2(requireContext(), "show_single_gift_four_quick")
                    binding?.frameSingleGiftStyle4?.visibility = View.VISIBLE
                    binding?.ivSingleStyle4Close?.setOnClickListener {
                        onCloseSingleFourClick(this)

                    }
                    startCountdown(
                        binding?.tvSingleStyle4GiftDowntime, rechargeGiftPack.expireTime, null, false
                    )
                    // Gives the title a vertical gradient from white to a light gold.
                    applyGradientText(binding?.tvSingleStyle4Title, "#FFFFFF", "#FFDAA0")
                    binding?.tvCashVal?.text = StringUtils2.formatCurrency(
                        rechargeGiftPack.currencySymbol,
                        rechargeGiftPack.amount,
                        rechargeGiftPack.currency
                    )
                    // The total starts at "0" and adds only the positive parts, as decimal
                    // strings. For example, credit "10" and cash "5" give "15", and credit "0"
                    // with cash "5" gives "5". Reward rows whose value is not positive keep their
                    // layout visibility.
                    var joinAmount = "0"
                    if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack.credit, 0.0) > 0) {
                        binding?.tvCreditVal?.text = StringUtils2.formatCurrency(
                            rechargeGiftPack.currencySymbol,
                            rechargeGiftPack.credit,
                            rechargeGiftPack.currency
                        )
                        joinAmount = DecimalUtils.addStrings(joinAmount, rechargeGiftPack.credit).toPlainString()
                        binding?.layoutRewardCredit?.visibility = View.VISIBLE
                    }

                    if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack.cashAmount, 0.0) > 0) {

                        binding?.tvBeCashVal?.text = StringUtils2.formatCurrency(
                            rechargeGiftPack.currencySymbol,
                            rechargeGiftPack.cashAmount,
                            rechargeGiftPack.currency
                        )

                        joinAmount = DecimalUtils.addStrings(joinAmount, rechargeGiftPack.cashAmount).toPlainString()
                        binding?.layoutRewardBe?.visibility = View.VISIBLE

                    }

                    // The deposit button text wraps the untrimmed formatted amount in s10_201.
                    val depositAmount = getString(
                        R.string.s10_201, StringUtils2.formatCurrency(
                            rechargeGiftPack.currencySymbol,
                            rechargeGiftPack.amount,
                            rechargeGiftPack.currency
                        )
                    )

                    val totalTxt = StringUtils2.formatCurrency(
                        rechargeGiftPack.currencySymbol,
                        DecimalUtils.trimTrailingZeros(joinAmount),
                        rechargeGiftPack.currency
                    )

                    binding?.tvSingleStyle4ArrivalAmount?.text = totalTxt
                    binding?.tvSingleStyle4GiftRecharge?.text = depositAmount
                    binding?.tvSingleStyle4GiftRecharge?.setOnClickListener {
                        onOpenPopupTwoClick(this, rechargeGiftPack)
                    }

                    // An isHot of 0 hides the flame badge; any other value shows it.
                    binding?.layoutSingleStyle4Fire?.visibility = if (rechargeGiftPack.isHot == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                }

                // Styles 1 and 2 share one layout and differ only in analytics names, background
                // colours and drawables. Inside apply, the plain pack fields are read directly and
                // this means the pack, so the listeners name the dialog with
                // this@RechargeGiftPackLandDialog.
                1, 2 -> {


                    rechargeGiftPack.apply {
                        binding?.frameSingleGiftStyle12?.visibility = View.VISIBLE
                        binding?.ivSingleStyle12Close?.setOnClickListener {
                            onCloseSingleOneTwoClick(rechargeGiftPack, this@RechargeGiftPackLandDialog)

                        }
                        setDurationText(binding?.tvSingleStyle12NumberDesc, packs.joinNum)
                        applyOutlineStroke(binding?.tvSingleStyle12DepositAmount)
                        // Shows the trimmed amount after a multiplication sign, for example "×
                        // 100".
                        val rechargeAmount = DecimalUtils.trimTrailingZeros(amount)
                        binding?.tvSingleStyle12DepositAmount?.text = "\u00D7 $rechargeAmount"

                        val depositAmount = getString(
                            R.string.s10_201, StringUtils2.formatCurrency(
                                currencySymbol,
                                DecimalUtils.trimTrailingZeros(amount),
                                currency
                            )
                        )
                        binding?.tvSingleStyle12GiftRecharge?.text = depositAmount

                        // A showRechargeAmount of 0 hides the caption; any other value shows the
                        // s10_9 text followed by the currency symbol in parentheses.
                        if (showRechargeAmount == 0) {
                            binding?.tvSingleStyle12DepositAmountDesc?.visibility = View.GONE
                        } else {
                            binding?.tvSingleStyle12DepositAmountDesc?.visibility = View.VISIBLE
                            binding?.tvSingleStyle12DepositAmountDesc?.text =
                                getString(R.string.s10_9) + "(" + currencySymbol + ")"
                        }

                        // styleType 1 gets pink tints and styleType 2 gets orange ones; the else
                        // branch covers only 2 because this case matches just 1 and 2.
                        if (styleType == 1) {
                            AnalyticsUtils.logEvent2(requireContext(), "show_single_gift_one_quick")
                            binding?.layoutSingleStyle12Reward?.background = DrawableUtils.tintDrawableResWithColorRes(
                                requireContext(), R.drawable.white_round_8dp_top, R.color.color_FFC6D7
                            )
                            binding?.layoutSingleStyle12Action?.background =
                                resources.getDrawable(R.drawable.gradient_f9598b_f586a7_8_bottom)
                            binding?.layoutSingleStyle12RewardDetails?.background =
                                resources.getDrawable(R.drawable.stroke_f87aa0_white_6dp)
                        } else {
                            AnalyticsUtils.logEvent2(requireContext(), "show_single_gift_two_quick")
                            binding?.layoutSingleStyle12Reward?.background = DrawableUtils.tintDrawableResWithColorRes(
                                requireContext(), R.drawable.white_round_8dp_top, R.color.color_FDEBA9
                            )
                            binding?.layoutSingleStyle12Action?.background =
                                resources.getDrawable(R.drawable.gradient_ff9d00_f8be02_8_bottom)
                            binding?.layoutSingleStyle12RewardDetails?.background =
                                resources.getDrawable(R.drawable.stroke_c86e00_white_6dp)
                        }
                        // The outline stroke is applied even when the row ends up hidden. In each
                        // use the view's text is set after the stroke, so the change takes effect
                        // with that text.
                        applyOutlineStroke(binding?.tvSingleStyle12Credit)
                        if (NumberUtils.parseDoubleOrDefault(credit, 0.0) > 0) {
                            binding?.layoutSingleStyle12Credit?.visibility = View.VISIBLE
                            binding?.tvSingleStyle12Credit?.text =
                                "\u00D7 " + DecimalUtils.trimTrailingZeros(credit)
                            binding?.tvSingleStyle12CreditDesc?.text =
                                getString(R.string.s10_83) + "(" + currencySymbol + ")"
                        } else {
                            binding?.layoutSingleStyle12Credit?.visibility = View.GONE
                        }
                        applyOutlineStroke(binding?.tvSingleStyle12Cash)
                        if (NumberUtils.parseDoubleOrDefault(cashAmount, 0.0) > 0) {
                            binding?.layoutSingleStyle12Cash?.visibility = View.VISIBLE
                            binding?.tvSingleStyle12Cash?.text =
                                "\u00D7 " + DecimalUtils.trimTrailingZeros(cashAmount)
                            binding?.tvSingleStyle12CashDesc?.text =
                                getString(R.string.s10_351) + "(" + currencySymbol + ")"
                        } else {
                            binding?.layoutSingleStyle12Cash?.visibility = View.GONE
                        }

                        // An extraIcon of 0 hides the extra badge; any other value shows it.
                        binding?.layoutSingleStyle12Extra?.visibility = if (extraIcon == 0) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                        startCountdown(
                            binding?.tvSingleStyle12GiftDowntime, expireTime, null, false
                        )

                        binding?.tvSingleStyle12GiftRecharge?.setOnClickListener {
                            onOpenPopupThreeClick(this@RechargeGiftPackLandDialog, rechargeGiftPack)
                        }

                    }
                }

                // Style 3 builds both a total of the positive rewards and a tip listing each of
                // them. The total also decides whether tapping the question icon can open the tip.
                3 -> {

                    AnalyticsUtils.logEvent2(requireContext(), "show_single_gift_three_quick")

                    binding?.frameSingleGiftStyle3?.visibility = View.VISIBLE

                    binding?.ivSingleStyle3Close?.setOnClickListener {
                        onCloseSingleThreeClick(this)

                    }
                    setDurationText(binding?.tvSingleStyle3NumberDesc, packs.joinNum)
                    val depositAmount = getString(
                        R.string.s10_201, StringUtils2.formatCurrency(
                            rechargeGiftPack.currencySymbol,
                            rechargeGiftPack.amount,
                            rechargeGiftPack.currency
                        )
                    )
                    binding?.tvSingleStyle3DepositAmount?.text = depositAmount
                    binding?.tvSingleStyle3GiftRecharge?.text = depositAmount
                    binding?.tvSingleStyle3GiftRecharge?.setOnClickListener {
                        onOpenPopupFourClick(this, rechargeGiftPack)
                    }

                    // Each positive reward adds a "+" entry, so credit and cash together read
                    // "+<credit text>+<cash text>". With neither positive the tip text is empty.
                    val sb = StringBuilder()

                    var joinTotalAmount = "0"
                    if (NumberUtils.parseDoubleOrDefault(
                            rechargeGiftPack.credit,
                            0.0
                        ) > 0
                    ) {
                        joinTotalAmount = DecimalUtils.addStrings(joinTotalAmount, rechargeGiftPack.credit).toPlainString()

                        sb.append("+").append(
                            getString(
                                R.string.s10_385, StringUtils2.formatCurrency(
                                    rechargeGiftPack.currencySymbol,
                                    rechargeGiftPack.credit,
                                    rechargeGiftPack.currency
                                )
                            )
                        )

                    }
                    if (NumberUtils.parseDoubleOrDefault(
                            rechargeGiftPack.cashAmount,
                            0.0
                        ) > 0
                    ) {
                        joinTotalAmount = DecimalUtils.addStrings(joinTotalAmount, rechargeGiftPack.cashAmount).toPlainString()
                        sb.append("+").append(
                            getString(
                                R.string.s40_129, StringUtils2.formatCurrency(
                                    rechargeGiftPack.currencySymbol,
                                    rechargeGiftPack.cashAmount,
                                    rechargeGiftPack.currency
                                )
                            )
                        )
                    }

                    // giveRate is shown through its plain toString, with no currency formatting.
                    binding?.tvSingleStyle3ArrivalScale?.text = rechargeGiftPack.giveRate.toString()
                    val realRewardAmount = StringUtils2.formatCurrency(
                        rechargeGiftPack.currencySymbol,
                        DecimalUtils.trimTrailingZeros(joinTotalAmount),
                        rechargeGiftPack.currency
                    )
                    binding?.tvSingleStyle3RechargeArrival?.text =
                        getString(R.string.s10_383, realRewardAmount)
                    binding?.ivStyle3QDesc?.text = sb.toString()
                    // The raw, untrimmed total is passed along so that onExpandClick can refuse to
                    // open the tip when the total is zero.
                    binding?.ivSingleStyle3Q?.setOnClickListener {
                        onExpandClick(this, joinTotalAmount)
                    }
                    startCountdown(
                        binding?.tvSingleStyle3GiftDowntime, rechargeGiftPack.expireTime, null, true
                    )

                    // The tip's close icon only hides it again, which lets a later question-icon
                    // tap reopen it.
                    binding?.ivStyle3QClose?.setOnClickListener {
                        onHideGiftListClick(this)
                    }
                }

                // Style 4 describes the rewards in one sentence whose template depends on which of
                // credit and cash are positive.
                4 -> {

                    AnalyticsUtils.logEvent2(requireContext(), "show_single_gift_five_quick")

                    binding?.frameSingleGiftStyle5?.visibility = View.VISIBLE

                    binding?.ivSingleStyle5Close?.setOnClickListener {
                        onCloseSingleFiveClick(this)

                    }
                    val depositAmount = getString(
                        R.string.s10_201, StringUtils2.formatCurrency(
                            rechargeGiftPack.currencySymbol,
                            DecimalUtils.trimTrailingZeros(rechargeGiftPack.amount),
                            rechargeGiftPack.currency
                        )
                    )
                    binding?.tvSingleStyle5DepositAmount?.text = depositAmount

                    binding?.tvSingleStyle5GiftRecharge?.text = depositAmount
                    val isCredit = NumberUtils.parseDoubleOrDefault(rechargeGiftPack.credit, 0.0) > 0
                    val isCash = NumberUtils.parseDoubleOrDefault(rechargeGiftPack.cashAmount, 0.0) > 0

                    // Both positive uses s10_392 with the credit and then the cash. Credit alone
                    // uses s10_200, cash alone uses s10_391, and neither leaves the text empty.
                    val rewardDesc = when {
                        isCredit && isCash -> {
                            val sum = DecimalUtils.addStrings(
                                rechargeGiftPack.credit,
                                rechargeGiftPack.cashAmount
                            )
                            getString(
                                R.string.s10_392, StringUtils2.formatCurrency(
                                    rechargeGiftPack.currencySymbol,
                                    DecimalUtils.trimTrailingZeros(rechargeGiftPack.credit),
                                    rechargeGiftPack.currency
                                ), StringUtils2.formatCurrency(
                                    rechargeGiftPack.currencySymbol,
                                    DecimalUtils.trimTrailingZeros(rechargeGiftPack.cashAmount),
                                    rechargeGiftPack.currency
                                )
                            )
                        }

                        isCredit -> getString(
                            R.string.s10_200, StringUtils2.formatCurrency(
                                rechargeGiftPack.currencySymbol,
                                DecimalUtils.trimTrailingZeros(rechargeGiftPack.credit),
                                rechargeGiftPack.currency
                            )

                        )

                        isCash -> {
                            getString(
                                R.string.s10_391, StringUtils2.formatCurrency(
                                    rechargeGiftPack.currencySymbol,
                                    DecimalUtils.trimTrailingZeros(rechargeGiftPack.cashAmount),
                                    rechargeGiftPack.currency
                                )
                            )

                        }

                        else -> ""
                    }
                    binding?.tvSingleStyle5Arrival?.text = rewardDesc
                    binding?.ivSingleStyle5Rate?.text = rechargeGiftPack.giveRate.toString()
                    binding?.tvSingleStyle5GiftRecharge?.setOnClickListener {
                        onOpenPopupClick(this, rechargeGiftPack)
                    }

                    // This is the one countdown here that uses a template, so its message must
                    // contain the formatted time verbatim.
                    startCountdown(
                        binding?.tvSingleStyle5GiftDowntime, rechargeGiftPack.expireTime, R.string.s10_393, true
                    )
                }

                // Style 5 has no layout of its own; bindPackView with type 1 fills the shared
                // frame and picks the single-gift "six" analytics names.
                5 -> {
                    AnalyticsUtils.logEvent2(requireContext(), "show_single_gift_six_quick")
                    bindPackView(rechargeGiftPack, 1)

                }

                else -> {

                }
            }

        } else if (packs.dialogType == 1) {
            // dialogType 1 reuses the style-5 frame with type 2, which also shows the "more"
            // entry.
            AnalyticsUtils.logEvent2(requireContext(), "show_more_gift_two_quick")

            bindPackView(rechargeGiftPack, 2)
        } else if (packs.dialogType == 2) {

            // The two-pack layout needs at least two packs; a single pack dismisses the dialog.
            // Only the first pack's expiry drives the countdown, and any packs after the second
            // are ignored.
            if (packs.giftDialogs!!.size > 1) {
                val rechargeGiftPack2 = packs.giftDialogs!![1]


                AnalyticsUtils.logEvent2(requireContext(), "show_more_gift_one_quick")

                binding?.frameMultiGiftStyle1?.visibility = View.VISIBLE
                binding?.ivMultiStyle1Close?.setOnClickListener() {
                    onCloseMoreOneClick(this)
                }
                startCountdown(
                    binding?.tvMultiStyle1Downtime, rechargeGiftPack.expireTime, null, false
                )

                val rechargeAmount = StringUtils2.formatCurrency(
                    rechargeGiftPack.currencySymbol,
                    DecimalUtils.trimTrailingZeros(rechargeGiftPack.amount),
                    rechargeGiftPack.currency,
                )
                val depositAmount = getString(R.string.s10_201, rechargeAmount)
                binding?.tvMultiStyle11GiftRecharge?.text = depositAmount
                binding?.tvMultiStyle11GiftRecharge?.setOnClickListener {
                    // The upper button opens the first pack and the lower button the second. Each
                    // logs its own event before openGiftPopup logs the style event.
                    onDepositMoreAboveClick(this, rechargeGiftPack)

                }

                // The credit and cash rows follow the same rule as elsewhere: shown only when the
                // value parses to a positive number.
                if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack.credit, 0.0) > 0) {
                    binding?.layoutMultiStyle11Credit?.visibility = View.VISIBLE
                    val credits = StringUtils2.formatCurrency(
                        rechargeGiftPack.currencySymbol,
                        DecimalUtils.trimTrailingZeros(rechargeGiftPack.credit),
                        rechargeGiftPack.currency
                    )
                    binding?.tvMultiStyle11Credit?.text = credits
                } else {
                    binding?.layoutMultiStyle11Credit?.visibility = View.GONE
                }
                if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack.cashAmount, 0.0) > 0) {
                    binding?.layoutMultiStyle11Cash?.visibility = View.VISIBLE
                    val cashAmount = StringUtils2.formatCurrency(
                        rechargeGiftPack.currencySymbol,
                        DecimalUtils.trimTrailingZeros(rechargeGiftPack.cashAmount),
                        rechargeGiftPack.currency
                    )
                    binding?.tvMultiStyle11Cash?.text = cashAmount
                } else {
                    binding?.layoutMultiStyle11Cash?.visibility = View.GONE
                }

                // For the first pack, as for the second, the add-cash icon shows only when both
                // credit and cash are positive.
                if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack.credit, 0.0) > 0 && NumberUtils.parseDoubleOrDefault(
                        rechargeGiftPack.cashAmount, 0.0
                    ) > 0
                ) {
                    binding?.ivMultiStyle11AddCash?.visibility = View.VISIBLE
                } else {
                    binding?.ivMultiStyle11AddCash?.visibility = View.GONE
                }

                // The two packs get fixed backgrounds, pink for the first and blue for the second,
                // whatever their styleType.
                binding?.layoutMultiStyle1Pack1?.background = resources.getDrawable(R.drawable.gradient_f9598b_f586a7_8)
                val rechargeAmount2 = StringUtils2.formatCurrency(
                    rechargeGiftPack2.currencySymbol,
                    DecimalUtils.trimTrailingZeros(rechargeGiftPack2.amount),
                    rechargeGiftPack2.currency,
                )
                val depositAmount2 = getString(R.string.s10_201, rechargeAmount2)
                binding?.tvMultiStyle12GiftRecharge?.text = depositAmount2
                binding?.tvMultiStyle12GiftRecharge?.setOnClickListener {
                    onDepositMoreUnderClick(this, rechargeGiftPack2)

                }
                if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack2.credit, 0.0) > 0) {
                    binding?.layoutMultiStyle12Credit?.visibility = View.VISIBLE
                    val credits2 = StringUtils2.formatCurrency(
                        rechargeGiftPack2.currencySymbol,
                        DecimalUtils.trimTrailingZeros(rechargeGiftPack2.credit),
                        rechargeGiftPack2.currency
                    )
                    binding?.tvMultiStyle12Credit?.text = credits2
                } else {
                    binding?.layoutMultiStyle12Credit?.visibility = View.GONE
                }
                if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack2.cashAmount, 0.0) > 0) {
                    binding?.layoutMultiStyle12Cash?.visibility = View.VISIBLE
                    val cashAmount2 = StringUtils2.formatCurrency(
                        rechargeGiftPack2.currencySymbol,
                        DecimalUtils.trimTrailingZeros(rechargeGiftPack2.cashAmount),
                        rechargeGiftPack2.currency
                    )
                    binding?.tvMultiStyle12Cash?.text = cashAmount2
                } else {
                    binding?.layoutMultiStyle12Cash?.visibility = View.GONE
                }

                if (NumberUtils.parseDoubleOrDefault(rechargeGiftPack2.credit, 0.0) > 0 && NumberUtils.parseDoubleOrDefault(
                        rechargeGiftPack2.cashAmount, 0.0
                    ) > 0
                ) {
                    binding?.ivMultiStyle12AddCash?.visibility = View.VISIBLE
                } else {
                    binding?.ivMultiStyle12AddCash?.visibility = View.GONE
                }

                binding?.layoutMultiStyle1Pack2?.background = resources.getDrawable(R.drawable.gradient_3d56ff_3ddaff_8)

                // The "more" entry leaves the packs for the full cash-in screen.
                binding?.layoutMultiStyle1More?.setOnClickListener { onMoreDepositBtn1Click(this) }
            } else {
                dismiss()
            }
        } else {
            dismiss()
        }

    }

    /**
     * The gradient runs vertically from y 0 to one text-size height in pixels. CLAMP continues the
     * end colour below that. For example, a 48 px text size blends from the first colour at the
     * top to the second at 48 px. Color.parseColor throws IllegalArgumentException on strings it
     * cannot parse.
     */
    fun applyGradientText(textView: TextView?, startColor: String, endColor: String) {
        textView?.apply {
            val textHeight = paint.textSize
            val linearGradient = LinearGradient(
                0f, 0f, 0f, textHeight, Color.parseColor(startColor), Color.parseColor(endColor), Shader.TileMode.CLAMP
            )
            paint.shader = linearGradient
            invalidate()
        }
    }

    /**
     * Filling and stroking the glyphs with a 2 px stroke makes them heavier. There is no
     * invalidate here, so the change shows once the view redraws, for example after its text is
     * set.
     */
    fun applyOutlineStroke(textView: TextView?) {
        textView?.apply {
            val paint = paint

            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = 2f

        }
    }

    /**
     * Called with the view model's result; it records the new id and reports the show before
     * rendering. Rendering is skipped while hostActivity is null, that is, before onViewCreated;
     * in that case onViewCreated renders the stored info itself.
     */
    fun updateData(rechargeGiftPacks: RechargeGiftPackInfo) {
        this.rechargeGiftPacks = rechargeGiftPacks
        LogUtil2.error("rechargeGiftDlg", "updateData ")
        this.packId = rechargeGiftPacks.id
        viewModel?.giftPackShowCall(rechargeGiftPacks.id)

        if (hostActivity != null) renderView()
    }

    /**
     * The observer is tied to the fragment's own lifecycle. A failed result or one without data
     * dismisses the dialog; a successful one goes to updateData.
     */
    fun initBind() {
        viewModel = ViewModelProvider(this)[RechargeGiftPackVM::class.java]
        viewModel?.giftPacks?.observe(this) {

            if (it.isSuccess && it.data != null) {
                LogUtil2.error("rechargeGiftDlg", "rechargeGiftPacks observe ")

                val v = it.data
                v?.let { value ->
                    updateData(value)
                }
            } else {
                dismiss()
            }
        }
    }

    /**
     * The dialog and its window must exist, which holds in onStart, where this is called; the !!
     * operators throw otherwise. The 400dp dimension is only a fallback for when no activity is
     * attached.
     */
    fun initWindow() {
        var getfragmentwidth: Int
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        val layoutParams = dialog!!.window!!.attributes
        getfragmentwidth = resources.getDimensionPixelSize(R.dimen.margin_400dp)
        if (activity != null) {
            val wm: DisplayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(wm)

            // In landscape the display's height is its shorter side. For example, a display
            // reporting 2340 x 1080 in landscape makes the dialog 1080 px wide.
            getfragmentwidth = wm.heightPixels //竖屏下的屏幕宽度
            LogUtil2.error("rechargeGiftDlg", "initWindow portWidth= $getfragmentwidth")

        }
        // The width comes from the choice above and the height wraps the content. Setting the
        // gravity last also pushes the changed attributes to the window.
        layoutParams.width = getfragmentwidth
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window?.setWindowAnimations(R.style.dialog_trade_ani)
        dialog!!.window!!.setGravity(Gravity.CENTER)
    }

    private fun onCloseMoreOneClick(owner: RechargeGiftPackLandDialog) {
        AnalyticsUtils.logEvent2(owner.requireContext(), "click_close_more_gift_one_quick")

        owner.dismiss()
    }


    /**
     * The dialog closes only when both module switches are on; otherwise it stays behind the newly
     * opened cash-in screen. In both cases the cash-in screen starts with the same source tag.
     */
    private fun onMoreDepositBtn1Click(owner: RechargeGiftPackLandDialog) {

        AnalyticsUtils.logEvent2(owner.requireContext(), "click_more_deposit_btn_gift_1_quick")
        if (ModuleSwitch.isShowRechargeTab() && ModuleSwitch.isLocalRechargeBtnMainTab()) {

            owner.dismiss()
        }

        CashInAct.startNewTask(owner.requireContext(), "recharge_gift_pack_more_quick")

    }

    /**
     * type 1, the single style 5, logs the single "six" event; type 2 logs the "more two" event.
     */
    private fun onCloseMoreTwoClick(type: Int, owner: RechargeGiftPackLandDialog) {
        if (type == 1) {
            AnalyticsUtils.logEvent2(owner.requireContext(), "click_close_single_gift_six_quick")
        } else {
            AnalyticsUtils.logEvent2(owner.requireContext(), "click_close_more_gift_two_quick")
        }
        owner.dismiss()
    }

    /**
     * Same flow as the first "more" button, with its own event name and the same cash-in source
     * tag.
     */
    private fun onMoreDepositBtn2Click(owner: RechargeGiftPackLandDialog) {

        AnalyticsUtils.logEvent2(owner.requireContext(), "click_more_deposit_btn_gift_2_quick")
        if (ModuleSwitch.isShowRechargeTab() && ModuleSwitch.isLocalRechargeBtnMainTab()) {

            owner.dismiss()
        }
        CashInAct.startNewTask(owner.requireContext(), "recharge_gift_pack_more_quick")
    }

    /**
     * Deposit for the first pack in the two-pack layout.
     */
    private fun onDepositMoreAboveClick(owner: RechargeGiftPackLandDialog, rechargeGiftPack: RechargeGiftPack) {

        AnalyticsUtils.logEvent2(owner.requireContext(), "click_deposit_more_gift_above_quick")
        owner.openGiftPopup(rechargeGiftPack)

    }

    /**
     * Deposit for the second pack in the two-pack layout.
     */
    private fun onDepositMoreUnderClick(owner: RechargeGiftPackLandDialog, rechargeGiftPack: RechargeGiftPack) {

        AnalyticsUtils.logEvent2(owner.requireContext(), "click_deposit1_more_gift_under_quick")
        owner.openGiftPopup(rechargeGiftPack)

    }


    /**
     * Only type 2 logs an extra event here; type 1 relies on the style event that openGiftPopup
     * logs.
     */
    private fun onDepositMoreTwoClick(type: Int, owner: RechargeGiftPackLandDialog, rechargeGiftPack: RechargeGiftPack) {
        if (type == 2) {
            AnalyticsUtils.logEvent2(owner.requireContext(), "click_deposit_more_gift_two_quick")
        }

        owner.openGiftPopup(rechargeGiftPack)

    }

    /**
     * Deposit handler for styleType 4; it adds no event of its own.
     */
    private fun onOpenPopupClick(owner: RechargeGiftPackLandDialog, rechargeGiftPack: RechargeGiftPack) {

        owner.openGiftPopup(rechargeGiftPack)
    }

    /**
     * Chooses the close event by styleType: 1 logs "one" and anything else, in practice 2, logs
     * "two".
     */
    private fun onCloseSingleOneTwoClick(rechargeGiftPack: RechargeGiftPack, owner: RechargeGiftPackLandDialog) {
        if (rechargeGiftPack.styleType == 1) {
            AnalyticsUtils.logEvent2(owner.requireContext(), "click_close_single_gift_one_quick")
        } else {
            AnalyticsUtils.logEvent2(owner.requireContext(), "click_close_single_gift_two_quick")
        }
        owner.dismiss()
    }


    /**
     * Deposit handler for styleType 0.
     */
    private fun onOpenPopupTwoClick(owner: RechargeGiftPackLandDialog, rechargeGiftPack: RechargeGiftPack) {


        owner.openGiftPopup(rechargeGiftPack)
    }

    /**
     * Close handler for styleType 3.
     */
    private fun onCloseSingleThreeClick(owner: RechargeGiftPackLandDialog) {
        AnalyticsUtils.logEvent2(owner.requireContext(), "click_close_single_gift_three_quick")
        owner.dismiss()
    }

    /**
     * Deposit handler for styleTypes 1 and 2.
     */
    private fun onOpenPopupThreeClick(owner: RechargeGiftPackLandDialog, rechargeGiftPack: RechargeGiftPack) {

        owner.openGiftPopup(rechargeGiftPack)
    }

    /**
     * Deposit handler for styleType 3.
     */
    private fun onOpenPopupFourClick(owner: RechargeGiftPackLandDialog, rechargeGiftPack: RechargeGiftPack) {


        owner.openGiftPopup(rechargeGiftPack)
    }

    /**
     * Opens the reward tip only while it is hidden and the total reward is above zero. A total
     * that fails to parse counts as 0.0 and keeps the tip closed. Positioning is posted so that it
     * runs after pending layout, when the measured sizes and screen positions are current.
     */
    private fun onExpandClick(owner: RechargeGiftPackLandDialog, amount: String) {
        val joinAmount = NumberUtils.parseDoubleOrDefault(amount, 0.0)

        val isShow = (owner.binding?.layoutSingleStyle3Q?.visibility == View.GONE)
        if (isShow) {
            if (joinAmount > 0) {

                owner.binding?.layoutSingleStyle3Q?.post { alignToggleLayout(owner) }
            }
        }
    }


    // Places the reward tip above the question icon and lines its arrow up with the icon.
    private fun alignToggleLayout(owner: RechargeGiftPackLandDialog) {

        // A width of 0 means the reward view has not been measured; nothing is moved and the tip
        // stays hidden.
        val tvLayoutWidth = owner.binding?.tvSingleStyle3Reward?.width ?: 0
        val tvLayoutHeight = owner.binding?.tvSingleStyle3Reward?.height ?: 0

        if (tvLayoutWidth > 0) {
            // layoutSingleStyle3Q must sit in a ConstraintLayout and triStyle3 in a LinearLayout. These
            // casts are non-null and fail otherwise.
            val paramsRight = owner.binding?.layoutSingleStyle3Q?.layoutParams as ConstraintLayout.LayoutParams

            val toggleLayout = IntArray(2)
            val qLayout = IntArray(2)
            owner.binding?.tvSingleStyle3Reward?.getLocationOnScreen(toggleLayout)
            owner.binding?.ivSingleStyle3Q?.getLocationOnScreen(qLayout)

            // The distance from the icon's top up to the reward view's bottom. For example, a
            // reward view at y 500 that is 40 px tall, with the icon at y 520, gives 20; a 48 px
            // icon then adds 12, for a margin of 32.
            val bottomMargin = toggleLayout[1] + tvLayoutHeight - qLayout[1]

            paramsRight.bottomMargin = bottomMargin + ((owner.binding?.ivSingleStyle3Q?.height
                ?: 0) / 4)

            owner.binding?.layoutSingleStyle3Q?.layoutParams = paramsRight


            val paramsBelow = owner.binding?.triStyle3?.layoutParams as LinearLayout.LayoutParams
            // The right edge of the reward view minus the right edge of the icon. For example, a
            // reward view at x 100 and 300 px wide, with a 40 px icon at x 340, gives 400 - 380 =
            // 20.
            paramsBelow.rightMargin = toggleLayout[0] + tvLayoutWidth - qLayout[0] - (owner.binding?.ivSingleStyle3Q?.width
                ?: 0)
            owner.binding?.triStyle3?.layoutParams = paramsBelow

            // The tip becomes visible only after both margins are set, so it never appears
            // unpositioned.
            owner.binding?.layoutSingleStyle3Q?.visibility = View.VISIBLE

        }


    }


    /**
     * Hides the tip so that the next question-icon tap can open it again.
     */
    private fun onHideGiftListClick(owner: RechargeGiftPackLandDialog) {
        owner.binding?.layoutSingleStyle3Q?.visibility = View.GONE

    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Clearing binding turns later view work through it into no-ops. Countdown timers keep running
     * until onDestroy cancels them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // The timers are cancelled first so that no finish callback dismisses the dialog during
        // teardown. EventBus is then unregistered, matching the registration in onViewCreated.
        countdownManager?.cancelAll()

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
