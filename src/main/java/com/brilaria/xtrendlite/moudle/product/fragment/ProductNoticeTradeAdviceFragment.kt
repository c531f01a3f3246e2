/*
 * Drives an editor for a whole-number percentage from 0 to 100 for a trade-advice reminder, with
 * read-only seller and buyer rate lines and links to notice settings. The host builds it through
 * newInstance, which puts the dialog in the shared companion field and the two codes in arguments.
 * It must then call updateRemindTraderModel before the view is created, because onViewCreated
 * reads that model; updateProductNotice and bindSureButton are optional. Plus, minus and typing
 * all rewrite one edit text, whose watcher re-checks the step buttons and the sure button. submit
 * sends the text to ProductSymbolVM, and a successful result dismisses the companion dialog.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import app.binding.FragProductNoticeTradeAdviceBinding
import app.reminder.SendWayQuoReminderModel

import com.common.lib.language.AppButton
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeSettingAct
import com.brilaria.xtrendlite.moudle.product.entity.RemindTraderModel
import com.brilaria.xtrendlite.moudle.product.vm.ProductSymbolVM
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2

import java.math.BigDecimal

class ProductNoticeTradeAdviceFragment constructor() :
    BaseFragment(),
    View.OnClickListener {

    private lateinit var viewModel: ProductSymbolVM
    /**
     * Copied from arguments in initData, with an empty-string fallback when a key is missing;
     * submit passes both to the view model.
     */
    lateinit var excode: String
    lateinit var code: String

    /**
     * Notice being edited. When null, submit creates a new notice; otherwise it updates the notice
     * with this pid, and its customizedProfit seeds the field.
     */
    var productNotice: ProductDetailEvent ?= null

    /**
     * Set only by updateRemindTraderModel; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productNoticeInfo:RemindTraderModel

    var codeList:Array<String> ?= null
    var note: String ?= null
    var type: Int = 0

    var binding: FragProductNoticeTradeAdviceBinding ?= null
    /**
     * Records which dialog this instance placed in the shared companion field, so that onDestroy
     * can tell whether a later instance replaced it.
     */
    private var heldDialog: Dialog? = null
    companion object{
        fun newInstance(dlg: Dialog, excode: String, code:String) = ProductNoticeTradeAdviceFragment().apply {
            dialog = dlg
            heldDialog = dlg
            val args = Bundle()
            arguments = args
            args.putString("excode", excode)
            args.putString("code", code)
        }
        /**
         * Lives in the companion, so all instances share one value. Each newInstance call
         * overwrites it, and a successful save dismisses whatever it holds at that moment.
         */
        var dialog: Dialog ?= null
    }

    var sureButton: AppButton? = null
    /**
     * Tracks the last enabled state this fragment gave sureButton; it changes only while a sure
     * button is bound.
     */
    var sureEnabled: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragProductNoticeTradeAdviceBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later binding?. calls become no-ops, so posted work or late callbacks do nothing once
        // the view is gone.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check: a newer instance may own the shared dialog by now, and clearing the
        // field would stop that instance's success path from dismissing it.
        if (dialog === heldDialog) {
            dialog = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        arguments?.let {
            excode = it.getString("excode", "")
            code = it.getString("code", "")
        }
        // Builds the advice label with a trailing help icon; tapping the span logs an event and
        // opens the explanation dialog.
        productNoticeInfo?.run {
            context?.let {
                ContextCompat.getDrawable(it, R.drawable.icon_blue_help)?.let { drawable ->
                    SpannableUtils.with(binding?.tvTradeAdvice)
                        .append(resources.getString(R.string.s5_198))
                        .appendSpace(resources.getDimensionPixelSize(R.dimen.margin_8dp))
                        .appendImage(drawable, 2)
                        .setClickSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                AnalyticsTracker.logEvent2(context, "click_qa_advice_trader")
                                showAdviceDialog()
                            }
                        }).create()

                }
            }
        }
        // Posted so that the left radio has been measured; before layout its width reads 0, which
        // would give a margin of 0.
        binding?.layoutRightRadio?.post {
            adjustLayoutMargin()
        }
        binding?.inclAdd?.vleAddIcon?.setOnClickListener {
            onPlusClick(it)
        }
        binding?.inclAdd?.vleSubtractIcon?.setOnClickListener {
            onMinusClick(it)
        }

        binding?.inclSend?.tvNoticeTitle?.setOnClickListener(this)
        binding?.inclSend?.ivNoticeMore?.setOnClickListener(this)
        binding?.inclSend?.tvNoticeSma?.setOnClickListener(this)
        binding?.inclSend?.tvNoticeEmail?.setOnClickListener(this)
        binding?.inclSend?.tvNoticePush?.setOnClickListener(this)

        binding?.inclAdd?.vlePriceEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Each edit clears the red underline and error text that submit may have shown,
                // before afterTextChanged checks the new text.
                binding?.inclAdd?.underLineView?.setBackgroundColor(resources.getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_3A404A))
                binding?.inclAdd?.errorInfoText?.visibility = View.GONE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }

        })
        // A plain number class, without signed or decimal flags, so the keyboard offers digits
        // only.
        binding?.inclAdd?.vlePriceEdit?.inputType = InputType.TYPE_CLASS_NUMBER
        binding?.inclAdd?.vlePriceEdit?.setOnClickListener {
            onInputClick(it)
        }

        // observeViewModel must run before submit can be used, because it is the only place
        // viewModel is assigned.
        observeViewModel()
        updateDisplay()
    }

    private fun adjustLayoutMargin(){
        // Sets the right radio's offset as a fixed fraction of the left radio's width. For a
        // 200px-wide left radio this gives 192.45, which is truncated to a 192px left margin.
        val marginRight = (binding?.layoutLeftRadio?.width ?: 0) * 0.9622641509433962
        // Fresh params replace the old ones, so any rules or margins set earlier on the right
        // radio are dropped.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            this.setMargins(marginRight.toInt(),0,0,0)
        }
        binding?.layoutRightRadio?.layoutParams = params
    }

    private fun onPlusClick(view: View){
        AnalyticsTracker.logEvent2(context, "click_plus_edit_trader_remind")
        this.increase()
    }

    private fun onMinusClick(view: View){
        AnalyticsTracker.logEvent2(context, "click_minbus_edit_trader_remind")
        this.decrease()
    }

    private fun updateDisplay() {
        // An existing notice's customizedProfit takes priority over the model's percentage.
        // Either one is truncated to a whole number, so "12.7" is shown as "12".
        val currentNumber = productNotice?.customizedProfit?.toDouble()?.toInt()?.toString()
            ?: productNoticeInfo.percentage.toDouble().toInt().toString()

        binding?.inclAdd?.vlePriceEdit?.setText(currentNumber)
        if (!TextUtils.isEmpty(currentNumber)) {
            // Plus stays enabled up to 99 and minus from 1, so 100 disables plus and 0 disables
            // minus.
            binding?.inclAdd?.vleAddIcon?.isEnabled = currentNumber.toDouble().toInt() + 1 <= 100
            binding?.inclAdd?.vleSubtractIcon?.isEnabled = currentNumber.toDouble().toInt() - 1 >= 0
        }

        // The seller rate is coloured red and the buyer rate below it green, each followed by its
        // label text.
        SpannableUtils.with(binding?.tvTradeSeller)
            .append("${productNoticeInfo.sellerRate}%")
            .setForegroundColor(resources.getColor(R.color.color_F42855))
            .append(resources.getString(R.string.s5_199))
            .create()

        SpannableUtils.with(binding?.tvTradeBuyer)
            .append("${productNoticeInfo.buyerRate}%")
            .setForegroundColor(resources.getColor(R.color.color_11BF2D))
            .append(resources.getString(R.string.s5_200))
            .create()

        binding?.inclAdd?.vleTitleText?.text = resources.getString(R.string.s5_197)
    }

    private fun onInputClick(view: View) {
        AnalyticsTracker.logEvent2(context, "click_edit_trader_remind")
    }

    private fun updateButtonState() {
        val editTextString = binding?.inclAdd?.vlePriceEdit?.text?.toString()
        var parsedValue: Int? = null

        // Empty text changes nothing here, so the error state and the sure button wait for submit
        // to react.
        if (!TextUtils.isEmpty(editTextString)) {
            try {
                // Parsing as Int means a value too large for Int, such as 99999999999, throws and
                // is swallowed below. The buttons and the sure button then keep their previous
                // state.
                parsedValue = editTextString?.toInt()

                if (parsedValue != null) {
                    parsedValue.let { value ->
                        binding?.inclAdd?.underLineView?.setBackgroundColor(resources.getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_3A404A))
                        binding?.inclAdd?.errorInfoText?.visibility = View.GONE
                        // Same bounds as updateDisplay: a typed 150 disables plus and leaves minus
                        // enabled, so the user can step it down.
                        binding?.inclAdd?.vleAddIcon?.isEnabled = value + 1 <= 100
                        binding?.inclAdd?.vleSubtractIcon?.isEnabled = value - 1 >= 0
                        // Any parsable value re-enables the sure button, even one outside 0..100.
                        sureButton?.let {
                            it.isEnabled = true
                            sureEnabled = true
                        }
                    }
                }
            } catch (_: Exception) {
                // Non-numeric input leaves the controls unchanged
            }
        }
    }

    private fun observeViewModel() {
        viewModel = ViewModelProvider(this)[ProductSymbolVM::class.java]
        // Results are delivered only while the view lifecycle is active. Success dismisses the
        // shared companion dialog, and failure shows the error text as a toast.
        viewModel.eventResult.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                dialog?.dismiss()
            } else {
                showCusToast(it.errorInfo)
            }
        }
    }

    fun onOptionalLoaded(optional: Optional){
    }

    /**
     * 设置个股交易建议.
     */
    fun updateRemindTraderModel(remindTraderModel: RemindTraderModel) {
        this.productNoticeInfo = remindTraderModel
    }

    fun updateProductNotice(productNotice: ProductDetailEvent){
        this.productNotice = productNotice
    }

    fun submit() {
        val editTextString = binding?.inclAdd?.vlePriceEdit?.text.toString()

        val shouldReturn = com.brilaria.xtrendlite.tools.StringUtils2.isEmpty(editTextString)
        // Empty input marks the field red, shows the required-value message and disables the sure
        // button; nothing is sent.
        if (shouldReturn) {
            binding?.inclAdd?.underLineView?.setBackgroundColor(resources.getColor(R.color.color_F42855))
            binding?.inclAdd?.errorInfoText?.visibility = View.VISIBLE
            binding?.inclAdd?.errorInfoText?.text = resources.getString(R.string.s5_209)
            sureButton?.let {
                it.isEnabled = false
                sureEnabled = false
            }
            return
        }
        // The text is sent as typed, without being clamped to 0..100; both paths pass the same
        // trailing arguments.
        if (productNotice == null) {
            viewModel.saveProductNotice(excode, code, editTextString, 0, 0, 3)
        } else {
            viewModel.updateProductNotice(excode, code, productNotice!!.pid.toString(), editTextString, 0, 0, 3)
        }
    }

    fun showAdviceDialog(){
        // Opens a single-button dialog whose button runs onDialogSure; the show event is logged
        // right after the dialog is requested.
        DialogHelper.showDefaultTitleSingleButtonDialog(context,
            resources.getString(R.string.s5_194),
            resources.getString(R.string.s5_215),
            resources.getString(R.string.s6_309),
            true) { dialog, view ->
            onDialogSure(dialog, view)
        }
        AnalyticsTracker.logEvent2(context, "show_advice_trader_dialog")
    }

    private fun onDialogSure(dialog: DialogInterface, view: View){
        AnalyticsTracker.logEvent2(context, "click_know_advice_trader_dialog")
        dialog.dismiss()
    }

    /**
     * An empty field becomes 1, with the cursor after it. Otherwise the value rises by 1 only
     * while it is below 100: 42 becomes 43, while 100 and 150 stay as they are. The result is
     * shown truncated to Int, so 99.5 becomes 100.5 and is displayed as 100. Parse errors are
     * swallowed.
     */
    fun increase(){
        var editTextString = binding?.inclAdd?.vlePriceEdit?.text?.toString()

        val shouldReturn = com.brilaria.xtrendlite.tools.StringUtils2.isEmpty(editTextString)
        if (shouldReturn) {
            binding?.inclAdd?.vlePriceEdit?.setText("1")
            binding?.inclAdd?.vlePriceEdit?.setSelection(1)
            return
        }

        try {
            var currentValue = editTextString?.toDouble()
            editTextString = if (currentValue!! < 100) {
                calculate(editTextString!!, "1", 0).toString()
            } else {
                currentValue.toString()
            }
            currentValue = editTextString.toDouble()
            binding?.inclAdd?.vlePriceEdit?.setText(currentValue.toInt().toString())
            binding?.inclAdd?.vlePriceEdit?.setSelection(currentValue.toInt().toString().length)
        } catch (e: Exception) {
        }
    }

    /**
     * An empty field also becomes 1, as in increase. A value of 1 or more drops by 1, so 1 becomes
     * 0. Anything below 1 becomes 0, so this button never produces a negative value.
     */
    fun decrease(){
        var editTextString = binding?.inclAdd?.vlePriceEdit?.text?.toString()

        val shouldReturn = StringUtils2.isEmpty(editTextString)
        if (shouldReturn) {
            binding?.inclAdd?.vlePriceEdit?.setText("1")
            binding?.inclAdd?.vlePriceEdit?.setSelection(1)
            return
        }

        try {
            var currentValue = editTextString?.toDouble()
            editTextString = if (currentValue!! >= 1) {
                calculate(editTextString!!, "1", 1).toString()
            } else {
                "0"
            }
            currentValue = editTextString.toDouble()
            binding?.inclAdd?.vlePriceEdit?.setText(currentValue.toInt().toString())
            binding?.inclAdd?.vlePriceEdit?.setSelection(currentValue.toInt().toString().length)
        } catch (e: Exception) {
        }
    }

    /**
     * Works in BigDecimal so that the strings are combined exactly before conversion to Double.
     * Type 0 adds and any other type subtracts. A non-numeric v1 throws NumberFormatException,
     * which increase and decrease catch.
     */
    fun calculate(v1: String, v2: String, type: Int): Double {
        val bigDecimal1 = BigDecimal(v1)
        val bigDecimal2 = BigDecimal(v2)

        return if (type == 0) {
            // 加法
            bigDecimal1.add(bigDecimal2).toDouble()
        } else {
            // 减法
            bigDecimal1.subtract(bigDecimal2).toDouble()
        }
    }

    /**
     * Each send-way label is enabled only when its status equals STATUS_OFF. A null model or a
     * missing view leaves all three unchanged.
     */
    fun updateSwitches(model: SendWayQuoReminderModel?) {
        binding?.inclSend?.run {
            model?.let {
                tvNoticeSma.isEnabled = it.smsStatus == SendWayQuoReminderModel.STATUS_OFF
                tvNoticeEmail.isEnabled = it.emailStatus == SendWayQuoReminderModel.STATUS_OFF
                tvNoticePush.isEnabled = it.pushStaus == SendWayQuoReminderModel.STATUS_OFF
            }
        }
    }

    override fun onClick(v: View?) {
        // Every click is tracked first, including clicks on ids that match no branch below.
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v)
        when (v?.id) {
            // Each of the five send-way views opens the same notice settings screen; other ids do
            // nothing further.
            R.id.tv_notice_title,
            R.id.iv_notice_more,
            R.id.tv_notice_sma,
            R.id.tv_notice_email,
            R.id.tv_notice_push -> {
                context?.let {
                    NoticeSettingAct.start(it)
                }
            }
        }
    }

    /**
     * This is optional. Without a bound button, validation still shows or clears errors but never
     * changes sureEnabled.
     */
    fun bindSureButton(sureView: AppButton) {
        sureButton = sureView
    }
}
