/*
 * Shows a recharge gift-pack promotion as a full-window dialog fragment. It picks one of several
 * layouts from the data's dialogType and the first pack's styleType. Pack data comes one of two
 * ways: it is set through withData before the view exists, or it is requested in onViewCreated and
 * delivered by the view model's giftPacks LiveData. Either way, packId is recorded,
 * giftPackShowCall reports the show, and renderView runs. renderView creates the shared
 * CountDownTimerManager, fills one layout, and starts per-view countdowns that close the dialog
 * when they expire. Deposit buttons build a CashInMethodDialog kept in popup; a later
 * ContinueEvent from EventBus submits or releases it, and a DialogIdEvent matching packId closes
 * the dialog.
 */
package com.brilaria.xtrendlite.moudle.cashin.dialog

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.text.Html
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.GiftPackDialogBinding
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
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import de.greenrobot.event.EventBus

/**
 * Subscribes to EventBus from onViewCreated until onDestroy, so the two onEventMainThread methods
 * receive DialogIdEvent and ContinueEvent on the main thread while the fragment lives.
 */
class RechargeGiftPackDialog : BaseDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every access goes through ?., so calls
     * that arrive after the view is gone do nothing instead of throwing.
     */
    var binding: GiftPackDialogBinding? = null
    var viewModel: RechargeGiftPackVM? = null
    /**
     * The pack data on screen, set by withData or updateData. renderView returns at once while
     * this is null.
     */
    var rechargeGiftPacks: RechargeGiftPackInfo? = null
    /**
     * Replaced by startTimer on each renderView. onDestroy cancels every countdown it holds.
     */
    var timer: CountDownTimerManager? = null
    var giftList: List<RechargeTypeV2>? = null
    /**
     * The most recent recharge-method dialog, replaced on each deposit click. ContinueEvent either
     * submits it or releases it.
     */
    var popup: CashInMethodDialog? = null
    /**
     * Captured in onViewCreated. updateData renders only once this is non-null.
     */
    var hostActivity: Activity? = null
    /**
     * Id of the pack on screen. DialogIdEvent compares its dialogId against this to decide whether
     * to close.
     */
    var packId: String? = null

    companion object {
        /**
         * Builds the dialog with no window dim and a width and height ratio of 1, so it covers the
         * host window. The third argument is handed to setGravity as it stands.
         */
        fun newInstance(
            canceledOnTouchOutside: Boolean,
            isRemoveDecor: Boolean,
            statusBarColor: Int
        ): RechargeGiftPackDialog {
            val dialog = RechargeGiftPackDialog()
            dialog.setDialogCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setRemoveDecor(isRemoveDecor)
            dialog.setGravity(statusBarColor)
            dialog.setDimAmount(0f)
            dialog.setWidthRatio(1f)
            dialog.setHeightRatio(1f)
            return dialog
        }
    }

    /**
     * Stores the pack info so that onViewCreated renders it directly instead of requesting it.
     * Returns this so it can be chained after newInstance. It only has that effect when called
     * before the view is created.
     */
    fun withData(
        rechargeGiftPacks: RechargeGiftPackInfo,
        actvity: Activity,
        source: String
    ): RechargeGiftPackDialog {
        this.rechargeGiftPacks = rechargeGiftPacks
        return this
    }

    /**
     * Creates the view model scoped to this fragment and observes giftPacks with the fragment as
     * lifecycle owner. A successful response with non-null data goes to updateData; any other
     * response closes the dialog.
     */
    fun initBind() {
        viewModel = ViewModelProvider(this).get(RechargeGiftPackVM::class.java)
        viewModel?.giftPacks?.observe(
            this,
            Observer { response: HttpResponse<RechargeGiftPackInfo> ->
                if (response.isSuccess && response.data != null) {
                    LogUtil2.error("rechargeGiftDlg", "rechargeGiftPacks observe ")
                    response.data?.let {
                        updateData(it)
                    }
                } else {
                    // Failure or missing data dismisses, so the dialog never stays up with an
                    // empty layout.
                    dismiss()
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself. The
        // container is passed only so the root's layout params resolve.
        binding =
            GiftPackDialogBinding.inflate(getLayoutInflater(), container, false)
        return binding?.root
    }

    /**
     * Replaces the shown data, records its id and reports the show. It renders only when
     * hostActivity is set; onViewCreated sets it before initBind registers the observer.
     */
    fun updateData(rechargeGiftPacks: RechargeGiftPackInfo) {
        this.rechargeGiftPacks = rechargeGiftPacks
        LogUtil2.error("rechargeGiftDlg", "updateData ")
        packId = this.rechargeGiftPacks?.id
        viewModel?.giftPackShowCall(this.rechargeGiftPacks?.id)
        if (hostActivity != null) {
            renderView()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed. From then on, binding calls from
        // late callbacks are no-ops.
        binding = null
    }

    override fun onDestroy() {
        // Cancels the countdowns before super runs. Otherwise a pending tick or finish callback
        // could still write to views or call dismiss after destruction.
        timer?.cancelAll()
        // Pairs with the register call in onViewCreated, so no more events reach this instance.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting this before any data arrives is what allows updateData to call renderView.
        hostActivity = activity
        initBind()
        // onViewCreated can run again on the same instance when its view is recreated. The check
        // keeps the fragment registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Preset data is reported and rendered immediately. Otherwise a request is made and
        // rendering waits for the observer in initBind.
        if (rechargeGiftPacks != null) {
            packId = rechargeGiftPacks?.id
            viewModel?.giftPackShowCall(rechargeGiftPacks?.id)
            renderView()
        } else {
            // The result comes back through giftPacks and is handled by the observer registered
            // just above in initBind.
            viewModel?.reqRechargeGiftPacks(null)
        }
    }

    override fun onStart() {
        super.onStart()
        val act = activity
        // Only a landscape host gets the resized, centered window. In portrait the base class's
        // full-window setup is left as is.
        if (act != null && act.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            initWindow()
        }
    }

    /**
     * Sets the width to the display's height in pixels, which is the shorter side in landscape. On
     * a 2400×1080 landscape screen that gives a width of 1080. The 400dp dimension is used only
     * when there is no activity. Height wraps the content and the window is centered with the
     * trade dialog animation.
     */
    fun initWindow() {
        // Throws if the dialog or its window is absent, so this must only run once the dialog
        // exists.
        val window = dialog?.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        val attributes = window.attributes
        var portWidth = resources.getDimensionPixelSize(R.dimen.margin_400dp)
        activity?.let {
            val displayMetrics = DisplayMetrics()
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            portWidth = displayMetrics.heightPixels
            LogUtil2.error("rechargeGiftDlg", "initWindow portWidth= $portWidth")
        }
        attributes.width = portWidth;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.dialog_trade_ani);
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Dispatches on data.dialogType. A value of 0 shows a single-pack layout chosen by the first
     * pack's styleType, 0 to 5. A value of 1 shows the item layout with type 2. A value of 2 shows
     * a two-pack layout. Any other value dismisses. With dialogType 0 and a styleType outside 0 to
     * 5, no layout is made visible.
     */
    fun renderView() {
        LogUtil2.error("rechargeGiftDlg", "renderView ")
        val data = rechargeGiftPacks ?: return
        val giftList = data.giftDialogs
        // A missing or empty pack list dismisses before the timer is created or anything is drawn.
        if (giftList.isNullOrEmpty()) {
            LogUtil2.error("rechargeGiftDlg", "renderView isNullOrEmpty ")
            this.dismiss()
            return
        }
        // Must come before any startCountdown call, because startCountdown schedules through the
        // timer field and would schedule nothing while it is null.
        startTimer()
        val rechargeGiftPackObj = giftList[0]
        LogUtil2.error("rechargeGiftDlg", "renderView rechargeGiftPackObj= $rechargeGiftPackObj")
        val dialogType = data.dialogType
        if (dialogType == 0) {
            // styleType maps to the analytics names: 0 is "four", 1 and 2 are "one" and "two", 3
            // is "three", 4 is "five" and 5 is "six".
            when (rechargeGiftPackObj.styleType) {
                0 -> {
                    AnalyticsTracker.logEvent2(
                        requireContext(),
                        "show_single_gift_four"
                    )
                    binding?.frameSingleGiftStyle4?.visibility = View.VISIBLE
                    binding?.ivSingleStyle4Close?.setOnClickListener {
                        onCloseSingleGiftFourClick(
                            it
                        )
                    }
                    startCountdown(
                        binding?.tvSingleStyle4GiftDowntime,
                        rechargeGiftPackObj.expireTime
                    )
                    // Paints the title with a vertical gradient from white to a light gold.
                    applyGradientText(binding?.tvSingleStyle4Title, "#FFFFFF", "#FFDAA0")
                    binding?.tvSingleStyle4DepositAmount?.setText(
                        StringUtils2.formatAmount(
                            rechargeGiftPackObj.currencySymbol,
                            rechargeGiftPackObj.amount,
                            rechargeGiftPackObj.currency,
                        )
                    )
                    // Builds HTML for the arrival text, with one line for each bonus above zero:
                    // credit first, then cash. At the same time it sums those bonuses into amount
                    // as decimal strings. With credit 10 and cash 0, only the credit line is added
                    // and amount becomes the sum of "0" and "10".
                    val str = StringBuilder()
                    var amount = "0"
                    if (NumberUtils.toDouble(rechargeGiftPackObj.credit, 0.0) > 0.0) {
                        amount = DecimalUtils.addString(amount, rechargeGiftPackObj.credit)
                        str.append(getString(R.string.s39_7,
                            "<span style=\"color: #00CB6F\">${
                                StringUtils2.formatAmount(
                                    rechargeGiftPackObj.currencySymbol,
                                    rechargeGiftPackObj.credit,
                                    rechargeGiftPackObj.currency
                                )
                            }&nbsp;</span>"
                        ))
                        // The break follows the credit line only, so a cash line that comes after
                        // it starts on its own line.
                        str.append("<br/>")
                    }
                    if (NumberUtils.toDouble(rechargeGiftPackObj.cashAmount, 0.0) > 0.0) {
                        amount = DecimalUtils.addString(amount, rechargeGiftPackObj.cashAmount)
                        str.append(getString(R.string.s40_129, "<span style=\"color: #00CB6F\">${
                            StringUtils2.formatAmount(
                                rechargeGiftPackObj.currencySymbol,
                                rechargeGiftPackObj.cashAmount,
                                rechargeGiftPackObj.currency
                            )
                        }&nbsp;</span>"))
                    }
                    // Html.fromHtml is needed for the green span color and the non-breaking space
                    // built above to take effect.
                    binding?.tvSingleStyle4ArrivalDesc?.setText(
                        Html.fromHtml(
                            str.toString()
                        )
                    )
                    val tvStr = getString(
                        R.string.s10_201, StringUtils2.formatAmount(
                            rechargeGiftPackObj.currencySymbol,
                            rechargeGiftPackObj.amount,
                            rechargeGiftPackObj.currency
                        )
                    )
                    // This shows the summed bonus, not the deposit amount, which is displayed
                    // separately above.
                    binding?.tvSingleStyle4ArrivalAmount?.setText(
                        StringUtils2.formatAmount(
                            rechargeGiftPackObj.currencySymbol,
                            DecimalUtils.moveLast0(amount),
                            rechargeGiftPackObj.currency
                        )
                    )
                    binding?.tvSingleStyle4GiftRecharge?.setText(tvStr)
                    binding?.tvSingleStyle4GiftRecharge?.setOnClickListener {
                        onSingleGiftFourRechargeClick(
                            rechargeGiftPackObj,
                            it
                        )
                    }
                    // The fire marker is hidden only when isHot is 0. Any other value
                    // shows it.
                    binding?.layoutSingleStyle4Fire?.visibility =
                        if (rechargeGiftPackObj.isHot == 0) View.GONE else View.VISIBLE
                }

                // Styles 1 and 2 share one layout and differ only in background colors and
                // analytics event names, which are chosen further down.
                1, 2 -> {
                    binding?.frameSingleGiftStyle12?.visibility = View.VISIBLE
                    binding?.ivSingleStyle12Close?.setOnClickListener { onCloseSingleGiftClick(rechargeGiftPackObj, it) }
                    setRemainingText(
                        binding?.tvSingleStyle12NumberDesc,
                        data.joinNum
                    )
                    // The stroke is set on the paint before the text, so the amount is drawn with
                    // thicker glyphs.
                    applyStrokeText(binding?.tvSingleStyle12DepositAmount)
                    // Shows a multiplication sign followed by the deposit amount after moveLast0,
                    // without a currency symbol. The symbol appears in the label instead.
                    binding?.tvSingleStyle12DepositAmount?.setText(
                        "\u00d7 ${
                            DecimalUtils.moveLast0(rechargeGiftPackObj.amount)
                        }"
                    )
                    val tvStr = getString(
                        R.string.s10_201, StringUtils2.formatAmount(
                            rechargeGiftPackObj.currencySymbol,
                            DecimalUtils.moveLast0(rechargeGiftPackObj.amount),
                            rechargeGiftPackObj.currency
                        )
                    )
                    binding?.tvSingleStyle12GiftRecharge?.setText(tvStr)
                    // A showRechargeAmount of 0 hides the label; any other value shows it with the
                    // currency symbol in brackets.
                    if (rechargeGiftPackObj.showRechargeAmount == 0) {
                        binding?.tvSingleStyle12DepositAmountDesc?.visibility = View.GONE
                    } else {
                        binding?.tvSingleStyle12DepositAmountDesc?.visibility = View.VISIBLE
                        binding?.tvSingleStyle12DepositAmountDesc?.setText(
                            getString(R.string.s10_9) + "(${
                                rechargeGiftPackObj.currencySymbol
                            })"
                        )
                    }
                    // Style 1 uses the pink theme and style 2 the orange one, for the reward
                    // header, action footer and details border.
                    if (rechargeGiftPackObj.styleType == 1) {
                        AnalyticsTracker.logEvent2(
                            requireContext(),
                            "show_single_gift_one"
                        )
                        binding?.layoutSingleStyle12Reward?.background = ImageUtils.tintDrawableResWithColorRes(
                            requireContext(), R.drawable.white_round_8dp_top, R.color.color_FFC6D7
                        )
                        binding?.layoutSingleStyle12Action?.background = resources.getDrawable(
                            R.drawable.gradient_f9598b_f586a7_8_bottom
                        )
                        binding?.layoutSingleStyle12RewardDetails?.background = resources.getDrawable(
                            R.drawable.stroke_f87aa0_white_6dp
                        )
                    } else {
                        AnalyticsTracker.logEvent2(
                            requireContext(),
                            "show_single_gift_two"
                        )
                        binding?.layoutSingleStyle12Reward?.background = ImageUtils.tintDrawableResWithColorRes(
                            requireContext(), R.drawable.white_round_8dp_top, R.color.color_FDEBA9
                        )
                        binding?.layoutSingleStyle12Action?.background = resources.getDrawable(
                            R.drawable.gradient_ff9d00_f8be02_8_bottom
                        )
                        binding?.layoutSingleStyle12RewardDetails?.background = resources.getDrawable(
                            R.drawable.stroke_c86e00_white_6dp
                        )
                    }
                    applyStrokeText(binding?.tvSingleStyle12Credit)
                    // The credit row appears only for a credit above zero; otherwise the whole row
                    // is gone.
                    if (NumberUtils.toDouble(rechargeGiftPackObj.credit, 0.0) > 0.0) {
                        binding?.layoutSingleStyle12Credit?.visibility = View.VISIBLE
                        binding?.tvSingleStyle12Credit?.setText("\u00d7 ${
                            DecimalUtils.moveLast0(rechargeGiftPackObj.credit)
                        }")
                        binding?.tvSingleStyle12CreditDesc?.setText(getString(R.string.s10_83) + "(${
                            rechargeGiftPackObj.currencySymbol
                        })")
                    } else {
                        binding?.layoutSingleStyle12Credit?.visibility = View.GONE
                    }
                    applyStrokeText(binding?.tvSingleStyle12Cash)
                    // Same rule as credit: the cash row appears only when cashAmount is above
                    // zero.
                    if (NumberUtils.toDouble(rechargeGiftPackObj.cashAmount, 0.0) > 0.0) {
                        binding?.layoutSingleStyle12Cash?.visibility = View.VISIBLE
                        binding?.tvSingleStyle12Cash?.setText("\u00d7 ${
                            DecimalUtils.moveLast0(rechargeGiftPackObj.cashAmount)
                        }")
                        binding?.tvSingleStyle12CashDesc?.setText(getString(R.string.s10_351) + "(${
                            rechargeGiftPackObj.currencySymbol
                        })")
                    } else {
                        binding?.layoutSingleStyle12Cash?.visibility = View.GONE
                    }
                    // An extraIcon of 0 hides the extra badge; any other value shows it.
                    binding?.layoutSingleStyle12Extra?.visibility =
                        if (rechargeGiftPackObj.extraIcon == 0) View.GONE else View.VISIBLE
                    startCountdown(
                        binding?.tvSingleStyle12GiftDowntime,
                        rechargeGiftPackObj.expireTime
                    )
                    binding?.tvSingleStyle12GiftRecharge?.setOnClickListener { onSingleGiftSixRechargeClick(rechargeGiftPackObj, it) }
                }

                // Style 3 shows the deposit amount in both the title and the button, a give rate,
                // a total bonus line and a tip that is shown on demand.
                3 -> {
                    AnalyticsTracker.logEvent2(requireContext(), "show_single_gift_three")
                    binding?.frameSingleGiftStyle3?.visibility = View.VISIBLE
                    binding?.ivSingleStyle3Close?.setOnClickListener { onCloseSingleGiftThreeClick(it) }
                    setRemainingText(
                        binding?.tvSingleStyle3NumberDesc,
                        data.joinNum
                    )
                    applyGradientText(binding?.tvSingleStyle3Title, "#FFFFFF", "#FFDAA0")
                    val amount = rechargeGiftPackObj.amount
                    val tvStr =
                        getString(
                            R.string.s10_201, StringUtils2.formatAmount(
                                rechargeGiftPackObj.currencySymbol,
                                amount,
                                rechargeGiftPackObj.currency
                            )
                        )
                    binding?.tvSingleStyle3DepositAmount?.setText(tvStr)
                    binding?.tvSingleStyle3GiftRecharge?.setText(tvStr)
                    binding?.tvSingleStyle3GiftRecharge?.setOnClickListener {
                        onSingleGiftThreeRechargeClick(rechargeGiftPackObj, it)
                    }
                    // tipStr collects a "+" line for each bonus above zero, and totalAmount sums
                    // those bonuses. With credit 0 and cash 5, tipStr holds only "+" and the cash
                    // text, and totalAmount is the sum of "0" and "5". totalAmount also decides
                    // whether the tip can open.
                    val tipStr = StringBuilder()
                    var totalAmount = "0"
                    if (NumberUtils.toDouble(rechargeGiftPackObj.credit, 0.0) > 0.0) {
                        totalAmount =
                            DecimalUtils.addString(totalAmount, rechargeGiftPackObj.credit)
                        tipStr.append("+")
                        tipStr.append(
                            getString(
                                R.string.s10_385, StringUtils2.formatAmount(
                                    rechargeGiftPackObj.currencySymbol,
                                    rechargeGiftPackObj.credit,
                                    rechargeGiftPackObj.currency
                                )
                            )
                        )
                    }
                    if (NumberUtils.toDouble(rechargeGiftPackObj.cashAmount, 0.0) > 0.0) {
                        totalAmount =
                            DecimalUtils.addString(totalAmount, rechargeGiftPackObj.cashAmount)
                        tipStr.append("+")
                        tipStr.append(
                            getString(
                                R.string.s40_129, StringUtils2.formatAmount(
                                    rechargeGiftPackObj.currencySymbol,
                                    rechargeGiftPackObj.cashAmount,
                                    rechargeGiftPackObj.currency
                                )
                            )
                        )
                    }
                    // giveRate is shown exactly as the data holds it, with no formatting.
                    binding?.tvSingleStyle3ArrivalScale?.setText(
                        "${rechargeGiftPackObj.giveRate}"
                    )
                    val receiveTotalStr = getString(
                        R.string.s10_383, StringUtils2.formatAmount(
                            rechargeGiftPackObj.currencySymbol,
                            DecimalUtils.moveLast0(totalAmount), rechargeGiftPackObj.currency
                        )
                    )
                    binding?.tvSingleStyle3RechargeArrival?.setText(receiveTotalStr)
                    binding?.ivStyle3QDesc?.setText(tipStr.toString())
                    // Captures this render's totalAmount, so the tip only opens when that total is
                    // above zero.
                    binding?.ivSingleStyle3Q?.setOnClickListener { onDetailsToggleClick(totalAmount, it) }
                    // Time only, with the three parts joined by " : " because showSpace is true.
                    startCountdown(
                        binding?.tvSingleStyle3GiftDowntime,
                        rechargeGiftPackObj.expireTime, null, true
                    )
                    binding?.ivStyle3QClose?.setOnClickListener { onGiftTipCloseClick(it) }
                }

                // Style 5 shows the deposit in the title and the button and picks the arrival text
                // by which bonuses are above zero.
                4 -> {
                    AnalyticsTracker.logEvent2(requireContext(), "show_single_gift_five")
                    binding?.frameSingleGiftStyle5?.visibility = View.VISIBLE
                    binding?.ivSingleStyle5Close?.setOnClickListener { onCloseSingleGiftFiveClick(it) }

                    val tvStr = getString(
                        R.string.s10_201, StringUtils2.formatAmount(
                            rechargeGiftPackObj.currencySymbol,
                            DecimalUtils.moveLast0(rechargeGiftPackObj.amount),
                            rechargeGiftPackObj.currency
                        )
                    )
                    binding?.tvSingleStyle5DepositAmount?.setText(tvStr)
                    binding?.tvSingleStyle5GiftRecharge?.setText(tvStr)

                    var amount = ""
                    // Both bonuses above zero use the two-amount template s10_392. Credit alone
                    // uses s10_200 and cash alone uses s10_391. With neither, the arrival text is
                    // empty.
                    amount = if (NumberUtils.toDouble(rechargeGiftPackObj.credit, 0.0) > 0.0
                        && NumberUtils.toDouble(rechargeGiftPackObj.cashAmount, 0.0) > 0.0) {
                        DecimalUtils.addString(rechargeGiftPackObj.credit, rechargeGiftPackObj.cashAmount)
                        getString(
                            R.string.s10_392,
                            StringUtils2.formatAmount(
                                rechargeGiftPackObj.currencySymbol,
                                DecimalUtils.moveLast0(rechargeGiftPackObj.credit),
                                rechargeGiftPackObj.currency
                            ),
                            StringUtils2.formatAmount(
                                rechargeGiftPackObj.currencySymbol,
                                DecimalUtils.moveLast0(rechargeGiftPackObj.cashAmount),
                                rechargeGiftPackObj.currency
                            )
                        )
                    } else if (NumberUtils.toDouble(rechargeGiftPackObj.credit, 0.0) > 0.0) {
                        getString(
                            R.string.s10_200, StringUtils2.formatAmount(
                                rechargeGiftPackObj.currencySymbol,
                                DecimalUtils.moveLast0(rechargeGiftPackObj.credit), rechargeGiftPackObj.currency
                            )
                        )
                    } else if (NumberUtils.toDouble(rechargeGiftPackObj.cashAmount, 0.0) > 0.0) {
                        getString(
                            R.string.s10_391, StringUtils2.formatAmount(
                                rechargeGiftPackObj.currencySymbol,
                                DecimalUtils.moveLast0(rechargeGiftPackObj.cashAmount), rechargeGiftPackObj.currency
                            )
                        )
                    } else {""}
                    binding?.tvSingleStyle5Arrival?.setText(
                        amount
                    )

                    binding?.ivSingleStyle5Rate?.setText(
                        "${rechargeGiftPackObj.giveRate}"
                    )
                    binding?.tvSingleStyle5GiftRecharge?.setOnClickListener {
                        onSingleGiftFiveRechargeClick(
                            rechargeGiftPackObj,
                            it
                        )
                    }
                    // The time is embedded in string s10_393 and styled by startCountdown, with
                    // spaced separators.
                    startCountdown(
                        binding?.tvSingleStyle5GiftDowntime,
                        rechargeGiftPackObj.expireTime, R.string.s10_393, true
                    )
                }
                // Style 6 uses the shared item layout with type 1, which hides the more-deposit
                // link and selects the single-gift close event.
                5 -> {
                    AnalyticsTracker.logEvent2(requireContext(), "show_single_gift_six")
                    bindGiftItem(rechargeGiftPackObj, 1)
                }
            }
        } else if (dialogType == 1) {
            // The same item layout with type 2 shows the more-deposit link and logs the "more gift
            // two" close and deposit events.
            AnalyticsTracker.logEvent2(requireContext(), "show_more_gift_two")
            bindGiftItem(rechargeGiftPackObj, 2)
        } else if (dialogType == 2) {
            // The two-pack layout needs at least two packs and uses only the first two. The
            // countdown follows the first pack's expiry alone.
            if (giftList.size > 1) {
                AnalyticsTracker.logEvent2(requireContext(), "show_more_gift_one")
                val rechargeGiftPackObj1 = giftList.get(1)
                binding?.frameMultiGiftStyle1?.setVisibility(View.VISIBLE)
                binding?.ivMultiStyle1Close?.setOnClickListener {
                    onCloseMoreGiftOneClick(it)
                }
                startCountdown(
                    binding?.tvMultiStyle1Downtime,
                    rechargeGiftPackObj.expireTime
                )

                // The first pack's deposit label and button. Clicking it opens that pack's
                // recharge popup.
                val amount = StringUtils2.formatAmount(
                    rechargeGiftPackObj.currencySymbol,
                    DecimalUtils.moveLast0(rechargeGiftPackObj.amount),
                    rechargeGiftPackObj.currency
                )
                binding?.tvMultiStyle11GiftRecharge?.setText(
                    getString(R.string.s10_201, amount)
                )
                binding?.tvMultiStyle11GiftRecharge?.setOnClickListener {
                    onDepositMoreGiftAboveClick(
                        rechargeGiftPackObj,
                        it
                    )
                }

                if (NumberUtils.toDouble(rechargeGiftPackObj.credit, 0.0) > 0.0) {
                    binding?.layoutMultiStyle11Credit?.visibility = View.VISIBLE
                    binding?.tvMultiStyle11Credit?.setText(
                        StringUtils2.formatAmount(
                            rechargeGiftPackObj.currencySymbol,
                            DecimalUtils.moveLast0(rechargeGiftPackObj.credit),
                            rechargeGiftPackObj.currency
                        )
                    )
                } else {
                    binding?.layoutMultiStyle11Credit?.visibility = View.GONE
                }

                if (NumberUtils.toDouble(rechargeGiftPackObj.cashAmount, 0.0) > 0.0) {
                    binding?.layoutMultiStyle11Cash?.visibility = View.VISIBLE
                    binding?.tvMultiStyle11Cash?.setText(
                        StringUtils2.formatAmount(
                            rechargeGiftPackObj.currencySymbol,
                            DecimalUtils.moveLast0(rechargeGiftPackObj.cashAmount),
                            rechargeGiftPackObj.currency
                        )
                    )
                } else {
                    binding?.layoutMultiStyle11Cash?.visibility = View.GONE
                }
                // For the first pack, as for the second, the add-cash icon shows only when both
                // credit and cash are positive. The cash layout follows cash alone.
                if (NumberUtils.toDouble(rechargeGiftPackObj.credit, 0.0) > 0.0
                    && NumberUtils.toDouble(rechargeGiftPackObj.cashAmount, 0.0) > 0.0) {
                    binding?.ivMultiStyle11AddCash?.visibility = View.VISIBLE
                } else {
                    binding?.ivMultiStyle11AddCash?.visibility = View.GONE
                }
                // The first pack card is pink and the second card, set below, is blue, which tells
                // the two offers apart.
                binding?.layoutMultiStyle1Pack1?.background = resources.getDrawable(
                    R.drawable.gradient_f9598b_f586a7_8
                )

                // The second pack fills the lower card with the same credit, cash and add-cash
                // visibility rules as the first.
                val amount2 = StringUtils2.formatAmount(
                    rechargeGiftPackObj1.currencySymbol,
                    DecimalUtils.moveLast0(rechargeGiftPackObj1.amount),
                    rechargeGiftPackObj1.currency
                )
                binding?.tvMultiStyle12GiftRecharge?.setText(
                    getString(R.string.s10_201, amount2)
                )
                binding?.tvMultiStyle12GiftRecharge?.setOnClickListener {
                    onDepositMoreGiftUnderClick(
                        rechargeGiftPackObj1,
                        it
                    )
                }

                if (NumberUtils.toDouble(rechargeGiftPackObj1.credit, 0.0) > 0.0) {
                    binding?.layoutMultiStyle12Credit?.visibility = View.VISIBLE
                    binding?.tvMultiStyle12Credit?.setText(
                        StringUtils2.formatAmount(
                            rechargeGiftPackObj1.currencySymbol,
                            DecimalUtils.moveLast0(rechargeGiftPackObj1.credit),
                            rechargeGiftPackObj1.currency,
                        )
                    )
                } else {
                    binding?.layoutMultiStyle12Credit?.visibility = View.GONE
                }
                if (NumberUtils.toDouble(rechargeGiftPackObj1.cashAmount, 0.0) > 0.0) {
                    binding?.layoutMultiStyle12Cash?.visibility = View.VISIBLE
                    binding?.tvMultiStyle12Cash?.setText(
                        StringUtils2.formatAmount(
                            rechargeGiftPackObj1.currencySymbol,
                            DecimalUtils.moveLast0(rechargeGiftPackObj1.cashAmount),
                            rechargeGiftPackObj1.currency
                        )
                    )
                } else {
                    binding?.layoutMultiStyle12Cash?.visibility = View.GONE
                }

                if (NumberUtils.toDouble(rechargeGiftPackObj1.credit, 0.0)>0.0
                    && NumberUtils.toDouble(rechargeGiftPackObj1.cashAmount, 0.0)>0.0) {
                    binding?.ivMultiStyle12AddCash?.visibility = View.VISIBLE
                } else {
                    binding?.ivMultiStyle12AddCash?.visibility = View.GONE
                }
                binding?.layoutMultiStyle1Pack2?.background = resources.getDrawable(
                    R.drawable.gradient_3d56ff_3ddaff_8
                )
                // Leads to the full cash-in screen instead of a single pack.
                binding?.layoutMultiStyle1More?.setOnClickListener { onMoreDepositBtnOneClick(it) }
            } else {
                // Fewer than two packs cannot fill this layout, so the dialog closes.
                this.dismiss()
                return
            }

        } else {
            // Any dialogType other than 0, 1 or 2 closes the dialog without showing a layout.
            this.dismiss()
            return
        }
    }

    /**
     * Fills the shared item layout for one pack. type 1 is used by dialogType 0 with styleType 5,
     * and type 2 by dialogType 1. The type sets whether the more-deposit link shows and which
     * analytics names the close and deposit clicks log.
     */
    private fun bindGiftItem(gift: RechargeGiftPack, type: Int) {
        binding?.frameSingleGiftStyle6?.visibility = View.VISIBLE
        binding?.ivSingleStyle6Close?.setOnClickListener { onMoreGiftCloseClick(type, it) }
        // joinNum comes from the whole response, not from the single pack.
        rechargeGiftPacks?.let {
            setRemainingText(
                binding?.tvSingleStyle6NumberDesc,
                it.joinNum
            )
        }
        // Time only, with spaced separators.
        startCountdown(
            binding?.tvSingleStyle6GiftDowntime,
            gift.expireTime, null, true
        )

        val giftRecharge = StringUtils2.formatAmount(
            gift.currencySymbol,
            gift.amount,
            gift.currency
        )
        val tvStr = getString(
            R.string.s10_201, giftRecharge
        )
        binding?.tvSingleStyle6GiftRecharge?.setText(tvStr)
        binding?.tvSingleStyle6GiftRecharge?.setOnClickListener {
            onDepositMoreGiftTwoClick(
                type,
                gift, it
            )
        }
        if (NumberUtils.toDouble(gift.credit, 0.0) > 0.0) {
            binding?.layoutSingleStyle6Credit?.visibility = View.VISIBLE
            binding?.tvSingleStyle6Credit?.setText(
                StringUtils2.formatAmount(
                    gift.currencySymbol,
                    gift.credit,
                    gift.currency
                )
            )
        } else {
            binding?.layoutSingleStyle6Credit?.visibility = View.GONE
        }
        if (NumberUtils.toDouble(gift.cashAmount, 0.0) > 0.0) {
            binding?.layoutSingleStyle6Cash?.visibility = View.VISIBLE
            binding?.tvSingleStyle6Cash?.setText(
                StringUtils2.formatAmount(
                    gift.currencySymbol,
                    gift.cashAmount,
                    gift.currency
                )
            )
        } else {
            binding?.layoutSingleStyle6Cash?.visibility = View.GONE
        }
        if (type == 2) {
            binding?.layoutSingleStyle6More?.visibility = View.VISIBLE
        } else {
            binding?.layoutSingleStyle6More?.visibility = View.GONE
        }
        // The listener is attached for both types, but for type 1 the view is GONE and so receives
        // no clicks.
        binding?.layoutSingleStyle6More?.setOnClickListener { onMoreDepositBtnTwoClick(it) }
    }

    /**
     * Each call creates a fresh manager and drops the reference to the previous one.
     */
    private fun startTimer() {
        timer = CountDownTimerManager.create()
    }
    /**
     * expireTime is read as epoch milliseconds in a string. The remaining time is its value minus
     * the current wall clock. For example, an expireTime 90,000 ms ahead schedules a deadline
     * 90,000 ms past the manager's elapsedRealtime, so wall-clock changes after scheduling don't
     * move it. Ticks arrive every second. An expiry that is missing or already past shows 00:00:00
     * and dismisses.
     */
    private fun startCountdown(
        textView: TextView?,
        expireTime: String?,
        startResId: Int? = null,
        showSpace: Boolean = false
    ) {
        val countDownTimerManager = timer
        // A missing view returns early, so no countdown starts and the dialog is not dismissed on
        // its account.
        if (textView == null) {
            return
        }
        var durationMs = 0L
        if (expireTime!= null) {
            // A non-numeric expireTime throws here. A null one leaves durationMs at 0, which
            // counts as expired.
            durationMs = expireTime!!.toLong() - System.currentTimeMillis()
        }
        if (durationMs > 0L) {
            val elapsedRealTime = CountDownTimerManager.elapsedRealtime()
            val totalMills: Long = durationMs
            val delay = elapsedRealTime + totalMills
            countDownTimerManager?.startCountDown(
                textView, delay, // 到期基准点
                1000L, // 每 1 秒回调一次
                object : CountDownTimerGroup.CountDownListener {
                    override fun onTick2(view: android.view.View, remainingMs: Long) {
                        // Integer division truncates, so 59,999 ms remaining shows as 59 seconds.
                        val remainSec = remainingMs / 1000L
                        val timeValue = DateUtils.toHms(remainSec)

                        if (startResId == null) {
                            // 只显示时间字符串
                            if (showSpace) {
                                textView.text =
                                    "${timeValue[0]} : ${timeValue[1]} : ${timeValue[2]}"
                            } else {
                                textView.text = "${timeValue[0]}:${timeValue[1]}:${timeValue[2]}"
                            }
                        } else {
                            var finalStr = if (showSpace) {
                                "${timeValue[0]} : ${timeValue[1]} : ${timeValue[2]}"
                            } else {
                                "${timeValue[0]}:${timeValue[1]}:${timeValue[2]}"
                            }
                            // The template is formatted with the time, and the time is then found
                            // inside the result. The text before it is set at size 14, the time
                            // itself at 18, bold and red, and the text after it at 14.
                            var str = getString(startResId, finalStr)

                            var startPos = str.indexOf(finalStr)
                            SpannableUtils.with(textView)
                                .append(str.substring(0, startPos))
                                .setFontSize(14)
                                .append(str.substring(startPos, startPos + finalStr.length))
                                .setFontSizeWithUnit(18, true)
                                .setBold()
                                .setForegroundColor(
                                    ContextCompat.getColor(
                                        textView.context, R.color.color_f42855
                                    )
                                )
                                .setFontSize(14)
                                .append(str.substring(startPos + finalStr.length))
                                .create()
                        }
                        // The countdown view becomes visible on the first tick, after its text has
                        // been set.
                        textView.visibility = View.VISIBLE
                    }

                    // Expiry closes the whole dialog and removes this view's countdown from the
                    // manager.
                    override fun onFinish2(view: android.view.View) {
                        dismiss()
                        pauseTimer(textView)
                    }
                })
        } else {
            // An expired pack still shows zeros, then closes the dialog at once. In the two-pack
            // layout this follows the first pack only.
            textView.text = "00:00:00"
            textView.visibility = View.VISIBLE
            this.dismiss()
        }
    }

    /**
     * Cancels only this view's countdown, leaving any others in the manager running.
     */
    private fun pauseTimer(view: View) {
        timer?.cancelForView(view)
    }

    /**
     * Hides the style 3 tip. onDetailsToggleClick opens it again.
     */
    private fun onGiftTipCloseClick(view: View) {
        binding?.layoutSingleStyle3Q?.visibility = View.GONE
    }

    private fun onCloseSingleGiftFourClick(view: View) {
        AnalyticsTracker.logEvent2(requireContext(), "click_close_single_gift_four")
        this.dismiss()
    }

    /**
     * Styles 1 and 2 share this handler; the pack's styleType chooses the event name.
     */
    private fun onCloseSingleGiftClick(gift: RechargeGiftPack, view: View) {
        if (gift.styleType == 1) {
            AnalyticsTracker.logEvent2(requireContext(), "click_close_single_gift_one")
        } else {
            AnalyticsTracker.logEvent2(requireContext(), "click_close_single_gift_two")
        }
        this.dismiss()
    }

    /**
     * The upper card of the two-pack layout, which is the first pack.
     */
    private fun onDepositMoreGiftAboveClick(gift: RechargeGiftPack, view: View) {
        AnalyticsTracker.logEvent2(requireContext(), "click_deposit_more_gift_above")
        openRechargePopup(gift)
    }

    /**
     * The lower card of the two-pack layout, which is the second pack.
     */
    private fun onDepositMoreGiftUnderClick(gift: RechargeGiftPack, view: View) {
        AnalyticsTracker.logEvent2(requireContext(), "click_deposit1_more_gift_under")
        openRechargePopup(gift)
    }

    private fun onCloseMoreGiftOneClick(view: View) {
        AnalyticsTracker.logEvent2(requireContext(), "click_close_more_gift_one")
        this.dismiss()
    }

    private fun onCloseSingleGiftFiveClick(view: View) {
        AnalyticsTracker.logEvent2(requireContext(), "click_close_single_gift_five")
        this.dismiss()
    }

    /**
     * The cash-in screen always launches with the same source tag. The dialog closes first only
     * when both module switches are on; otherwise it stays open underneath.
     */
    private fun onMoreDepositBtnOneClick(view: View) {
        AnalyticsTracker.logEvent2(requireContext(), "click_more_deposit_btn_gift_1")
        if (ModuleSwitch.isShowRechargeTab()
            && ModuleSwitch.isLocalRechargeBtnMainTab()) {
            this.dismiss()
        }
        CashInAct.launchCashIn(
            requireContext(), "recharge_gift_pack_more"
        )
    }

    /**
     * Styles 0, 3, 4 and 1/2 each have their own handler, but all of them only open the recharge
     * popup. The click event is logged inside openRechargePopup.
     */
    private fun onSingleGiftFourRechargeClick(gift: RechargeGiftPack, view: View) {
        openRechargePopup(gift)
    }

    private fun onSingleGiftFiveRechargeClick(gift: RechargeGiftPack, view: View) {
        openRechargePopup(gift)
    }

    private fun onSingleGiftSixRechargeClick(gift: RechargeGiftPack, view: View) {
        openRechargePopup(gift)
    }

    private fun onSingleGiftThreeRechargeClick(gift: RechargeGiftPack, view: View) {
        openRechargePopup(gift)
    }

    /**
     * An extra deposit event is logged only for the multi-pack use (type 2). openRechargePopup
     * then logs by styleType as well.
     */
    private fun onDepositMoreGiftTwoClick(type: Int, gift: RechargeGiftPack, view: View) {
        if (type == 2) {
            AnalyticsTracker.logEvent2(requireContext(), "click_deposit_more_gift_two")
        }
        openRechargePopup(gift)
    }

    /**
     * type 1 logs the single-gift-six close and type 2 the more-gift-two close. Either way the
     * dialog closes.
     */
    private fun onMoreGiftCloseClick(type: Int, view: View) {
        if (type == 1) {
            AnalyticsTracker.logEvent2(requireContext(), "click_close_single_gift_six")
        } else {
            AnalyticsTracker.logEvent2(requireContext(), "click_close_more_gift_two")
        }
        this.dismiss()
    }

    /**
     * Same behavior as the first more-deposit handler, apart from the event name it logs.
     */
    private fun onMoreDepositBtnTwoClick(view: View) {
        AnalyticsTracker.logEvent2(requireContext(), "click_more_deposit_btn_gift_two")
        if (ModuleSwitch.isShowRechargeTab()
            && ModuleSwitch.isLocalRechargeBtnMainTab()) {
            this.dismiss()
        }
        CashInAct.launchCashIn(
            requireContext(), "recharge_gift_pack_more"
        )
    }

    private fun onCloseSingleGiftThreeClick(view: android.view.View) {
        AnalyticsTracker.logEvent2(requireContext(), "click_close_single_gift_three")
        this.dismiss()
    }

    /**
     * Only opens the tip, never hides it. It acts only while the tip is gone and the total bonus
     * is above zero. Positioning is posted so that it runs after layout has measured the views.
     */
    private fun onDetailsToggleClick(totalAmount: String, view: View) {
        val qLayout = binding?.layoutSingleStyle3Q
        if (qLayout != null && qLayout.visibility == View.GONE) {
            if (NumberUtils.toDouble(totalAmount, 0.0)>0.0) {
                qLayout.post {
                    val rewardView = binding?.tvSingleStyle3Reward
                    val rewardWidth = rewardView?.width ?: 0
                    val rewardHeight = rewardView?.height ?: 0
                    // A zero width means the reward view is not laid out yet. The tip stays hidden
                    // and the next tap tries again.
                    if (rewardWidth > 0) {
                        // 将提示框定位到奖励区域上方，三角指向问号图标
                        val params = binding?.layoutSingleStyle3Q?.layoutParams
                                as RelativeLayout.LayoutParams
                        val rewardLoc = IntArray(2).also {
                            binding?.tvSingleStyle3Reward?.getLocationOnScreen(it)
                        }
                        val qRootLoc = IntArray(2).also {
                            binding?.ivSingleStyle3Q?.getLocationOnScreen(it)
                        }
                        // Lifts the tip so its bottom lines up with the reward's bottom edge, plus
                        // a quarter of the icon's height. With the reward at y 800, height 60, and
                        // the icon at y 840, height 40: 860 − 840 + 10 gives 30. The cast requires
                        // the tip to sit in a RelativeLayout.
                        params.bottomMargin = (rewardLoc[1] + rewardHeight) - qRootLoc[1] + (binding?.ivSingleStyle3Q?.height?:0)/4
                        binding?.layoutSingleStyle3Q?.layoutParams = params

                        val params2 = binding?.triStyle3?.layoutParams
                        as LinearLayout.LayoutParams
                        // Moves the triangle so it points at the icon. With the reward at x 100,
                        // width 500, and the icon at x 560, width 40: 600 − 560 − 40 gives a
                        // margin of 0. The cast requires a LinearLayout parent.
                        params2.rightMargin = rewardLoc[0] + rewardWidth - qRootLoc[0] - (binding?.ivSingleStyle3Q?.width?:0)
                        binding?.triStyle3?.layoutParams = params2
                        binding?.layoutSingleStyle3Q?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }



    /**
     * Logs a deposit event for styleType 0 to 5 and builds the popup. The key embeds the
     * styleType, so styleType 3 gives "limited_offer_popup_3". The popup is stored for
     * ContinueEvent; this dialog stays open.
     */
    private fun openRechargePopup(recharge: RechargeGiftPack) {
        val key = "limited_offer_popup_${recharge.styleType}"
        when (recharge.styleType) {
            0 -> {
                AnalyticsTracker.logEvent2(requireContext(), "click_deposit_single_gift_four")
            }
            1 -> {
                AnalyticsTracker.logEvent2(requireContext(), "click_deposit_single_gift_one")
            }
            2 -> {
                AnalyticsTracker.logEvent2(requireContext(), "click_deposit_single_gift_two")
            }
            3 -> {
                AnalyticsTracker.logEvent2(requireContext(), "click_deposit_single_gift_three")
            }
            4 -> {
                AnalyticsTracker.logEvent2(requireContext(), "click_deposit_single_gift_five")
            }
            5 -> {
                AnalyticsTracker.logEvent2(requireContext(), "click_deposit_single_gift_six")
            }
        }
        popup = CashInMethodDialog(context, recharge.packageId, recharge.amount, recharge.currency, key, "rechargeGiftPack", false)
    }

    /**
     * Places joinNum into the s10_381 template as a plain decimal string.
     */
    fun setRemainingText(view: TextView?, content: Long) {
        view?.setText(
            resources.getString(
                R.string.s10_381, content.toString()
            )
        )
    }

    /**
     * The gradient runs vertically from y 0 to y equal to the text size in pixels, and CLAMP
     * extends the end color beyond that. At a text size of 48 px, the start color sits at the top
     * and the end color from 48 px down.
     */
    fun applyGradientText(textView: TextView?, startColor: String, endColor: String) {
        textView?.let { it ->
            val textWidth = it.paint.textSize
            val shader: LinearGradient = LinearGradient(
                0f, 0f, 0f, textWidth,
                Color.parseColor(startColor), Color.parseColor(endColor),
                Shader.TileMode.CLAMP
            )
            it.paint.shader = shader
            it.invalidate()
        }
    }

    /**
     * FILL_AND_STROKE with a 2 px stroke thickens the glyphs. The change stays on the view's paint
     * for all later text.
     */
    fun applyStrokeText(textView: TextView?) {
        textView?.let { it ->
            val paint = it.paint
            paint.style = Paint.Style.FILL_AND_STROKE
            paint.strokeWidth = 2f
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Closes only while the dialog exists and the event's dialogId equals the shown packId.
     */
    fun onEventMainThread(event : DialogIdEvent) {
        if (this.dialog != null) {
            if (packId.equals(event.dialogId)) {
                this.dismiss()
            }
        }
    }

    /**
     * Acts only while the dialog exists. An isContinue of true submits the pending recharge. false
     * or null releases the popup and dismisses this dialog.
     */
    fun onEventMainThread(event : ContinueEvent) {
        val dialog = this.dialog
        if (dialog != null) {
            if (event.isContinue == true) {
                popup?.submitRecharge()
            } else {
                popup?.release()
                dialog.dismiss()
            }
        }
    }
}
