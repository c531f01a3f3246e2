/*
 * Lets the user set a percentage fluctuation threshold for a reminder on one product, using either
 * a daily or an hourly cycle, and either creates a new reminder or updates an existing one through
 * ProductSymbolVM. Callers build it with newInstance, then inject the limits model, an optional
 * existing reminder and the host's confirm button before the view is created, because initData
 * reads them. Edits to the percentage field go through a TextWatcher into refreshRateState, which
 * re-checks the limits and caches the value for the current cycle. submitRemind validates and
 * sends the request. A successful result dismisses the dialog that was passed to newInstance.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.reminder.SendWayQuoReminderModel
import com.common.lib.language.AppButton
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.R as UiKitR
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeSettingAct
import com.brilaria.xtrendlite.moudle.product.entity.RemindFluctuateModel
import com.brilaria.xtrendlite.moudle.product.vm.ProductSymbolVM
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.SpannableUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import app.binding.ProductNoticeFluctuationBinding
import java.math.BigDecimal

/**
 * The host drives the submit step by calling submitRemind from its own button, which it registers
 * through bindSureButton.
 */
class ProductNoticeFluctuationFragment constructor() : BaseFragment(), View.OnClickListener {

    var binding: ProductNoticeFluctuationBinding? = null
    var headerView: View? = null

    /**
     * These hold the last parsed input for each cycle, so switching the radio group back restores
     * what the user typed for that cycle instead of the default.
     */
    private var hourValue: String? = null
    private var dayValue: String? = null
    lateinit var excode: String
    lateinit var code: String
    /**
     * 0 selects the one-day cycle and 1 the one-hour cycle; submitRemind maps these to the server
     * cycle types 1 and 3.
     */
    private var remindMode = 0

    var items: Array<String>? = null
    var noticeType: String? = null
    private lateinit var viewModel: ProductSymbolVM
    /**
     * When non-null, the fragment edits this existing reminder instead of creating one, and the
     * radio switch no longer replaces the field text.
     */
    var productNotice: ProductDetailEvent? = null
    /**
     * It must be set through initRemindFluctuateModel before onViewCreated. initData,
     * refreshRateState and onRadioChecked read its default, min and max values, and an unset
     * lateinit would throw.
     */
    lateinit var productNoticeInfo: RemindFluctuateModel
    var sureButton: AppButton? = null
    /**
     * This mirrors the enabled state written to sureButton, and is only updated while a button is
     * bound.
     */
    var sureEnabled = true
    /**
     * The value is captured at construction time from the companion field. newInstance assigns
     * sharedDialog before calling the constructor, so this equals the dialog passed for this
     * instance.
     */
    private val ownDialog: Dialog? = sharedDialog


    companion object {
        /**
         * A single static slot shared by all instances, so creating a second fragment overwrites
         * the dialog that the first one will dismiss on success.
         */
        var sharedDialog: Dialog? = null
        fun newInstance(
            dlg: Dialog, excode: String, code: String
        ): ProductNoticeFluctuationFragment {
            this.sharedDialog = dlg
            val fragment = ProductNoticeFluctuationFragment()
            val args = Bundle()
            args.putString("excode", excode)
            args.putString("code", code)
            fragment.arguments = args
            return fragment
        }
    }

    fun initRemindFluctuateModel(remindFluctuateModel: RemindFluctuateModel) {
        productNoticeInfo = remindFluctuateModel
    }

    fun initProductNotice(ProductNotice: ProductDetailEvent) {
        productNotice = ProductNotice
    }

    fun bindSureButton(sureView: AppButton) {
        sureButton = sureView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProductNoticeFluctuationBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    /**
     * The binding is dropped with the view, which is why every view access in this class goes
     * through binding?.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared dialog is cleared only if it still belongs to this instance, so destroying an
        // older fragment does not wipe a newer instance's dialog.
        if (sharedDialog === ownDialog) sharedDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
    }

    @SuppressLint("ResourceType")
    private fun initData() {
        arguments?.let { bundle ->
            excode = bundle.getString("excode", "")
            code = bundle.getString("code", "")
        }
        // The existing reminder's values are applied here, before the TextWatcher and the radio
        // listener are attached further down. That means neither setText nor check triggers
        // refreshRateState or onRadioChecked, which is why remindMode is set by hand.
        productNotice?.let {
            binding?.inclAdd?.vlePriceEdit?.setText(it.customizedProfit)
            // Cycle type 3 is the hourly cycle, so the second radio child is selected to match.
            if (it.cycleType == 3) {
                remindMode = 1
                binding?.rangeGroup?.getChildAt(1)?.let { child ->
                    binding?.rangeGroup?.check(child.id)
                }
            }
            // Status 0 means push is on; submitRemind writes the reverse mapping back.
            binding?.switchPush?.isChecked = it.fluctuateStatus == 0
        } ?: run {
            binding?.inclAdd?.vlePriceEdit?.setText(productNoticeInfo.dayDefaultValue)
        }

        // The description is built once from the prefilled text. After this, refreshRateState
        // rebuilds it on each valid edit.
        val percent = binding?.inclAdd?.vlePriceEdit?.text

        // The s5_44 string is filled with the product code, the negative percentage and the
        // positive percentage. For example, an input of 2 yields "-2%" and "2%".
        binding?.ivFluctuationDescribe?.text = String.format(
            resources.getString(R.string.s5_44),
            code, "-${percent}%",
            "${percent}%"
        )

        context?.let { ctx ->
            //跳转周期知识说明
            ContextCompat.getDrawable(
                ctx,
                R.drawable.icon_blue_help
            )?.let {
                // The label, a gap and a help icon are combined into one span. Tapping it logs
                // analytics and opens a multi-line explanation dialog about the cycle.
                SpannableUtils.with(binding?.tvRemindLimitTime)
                    .append(resources.getString(R.string.s5_201))
                    .appendSpace(resources.getDimensionPixelSize(R.dimen.margin_8dp))
                    .appendImage(it, 2)
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AnalyticsUtils.logEvent2(
                                context, "click_qa_cycle_float_remind"
                            )
                            val vs: List<String> = listOf(
                                resources.getString(R.string.s5_212),
                                resources.getString(R.string.s5_213)
                            )
                            DialogHelper.showMultiLineContentDialog(
                                context, resources.getString(R.string.s5_201),
                                vs.toTypedArray(),
                                resources.getString(R.string.s6_309),
                                true) { di, _ ->
                                AnalyticsUtils.logEvent2(
                                    context,
                                    "click_know_cycle_dialog_float"
                                )
                                di.dismiss()
                            }
                            AnalyticsUtils.logEvent2(context, "show_cycle_dialog_float")
                        }
                    })
                    .create()
            }

            //跳转时段知识说明
            ContextCompat.getDrawable(
                ctx,
                R.drawable.icon_blue_help
            )?.let {
                // This is the same pattern as the cycle label, but for the push-time switch, and
                // it opens a single-message dialog.
                SpannableUtils.with(binding?.tvSwitchPush)
                    .append(resources.getString(R.string.s5_203))
                    .appendSpace(resources.getDimensionPixelSize(R.dimen.margin_8dp))
                    .appendImage(it, 2)
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            AnalyticsUtils.logEvent2(
                                context, "click_qa_time_float_remind"
                            )
                            DialogHelper.showDefaultTitleSingleButtonDialog(
                                context,
                                resources.getString(R.string.s5_203),
                                resources.getString(R.string.s5_214),
                                resources.getString(R.string.s6_309),
                                true) { di, _ ->
                                AnalyticsUtils.logEvent2(context, "click_know_time_dialog")
                                di.dismiss()
                            }
                            AnalyticsUtils.logEvent2(context, "show_time_dialog")
                        }

                    })
                    .create()
            }
        }
        binding?.switchPush?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(
                context, "click_switch_time_float"

            )
        }
        binding?.rangeGroup?.setOnCheckedChangeListener { group, checkedId ->
            onRadioChecked(checkedId)
        }
        binding?.inclAdd?.vleTitleText?.setText(
            resources.getString(R.string.s5_196)
        )
        binding?.inclAdd?.vleAddIcon?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(
                context, "click_plus_edit_float_remind"
            )
            increaseByStep()
        }
        binding?.inclAdd?.vleSubtractIcon?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(
                context, "click_minbus_edit_float_remind"
            )
            decreaseByStep()
        }

        binding?.inclSend?.tvNoticeTitle?.setOnClickListener(this)
        binding?.inclSend?.ivNoticeMore?.setOnClickListener(this)
        binding?.inclSend?.tvNoticeSma?.setOnClickListener(this)
        binding?.inclSend?.tvNoticeEmail?.setOnClickListener(this)
        binding?.inclSend?.tvNoticePush?.setOnClickListener(this)
        // beforeTextChanged clears any error styling left by submitRemind before each edit.
        // afterTextChanged revalidates the new text.
        binding?.inclAdd?.vlePriceEdit?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    binding?.inclAdd?.underLineView?.setBackgroundColor(
                        resources.getColor(
                            UiKitR.color.color_E0E2F0_or_3A404A
                        )
                    )
                    binding?.inclAdd?.errorInfoText?.visibility = View.GONE
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    refreshRateState()
                }
            }
        )
        binding?.inclAdd?.vlePriceEdit?.setOnClickListener { v ->
            AnalyticsUtils.logEvent2(
                context, "click_edit_float_remind"
            )
        }
        observeViewModel()
        binding?.tvNoticeMpTitle?.text = "${resources.getString(R.string.s6_394)}:"
    }

    /**
     * An empty field marks the input as an error, hides the description and disables the confirm
     * button. A non-empty value is parsed, checked against the min and max for the selected cycle,
     * and sent as a save or update request.
     */
    fun submitRemind() {
        val inputedValue = binding?.inclAdd?.vlePriceEdit?.text.toString()
        if (StringUtils2.isEmpty(inputedValue)) {
            binding?.inclAdd?.underLineView?.setBackgroundColor(
                resources.getColor(
                    R.color.color_F42855
                )
            )
            binding?.inclAdd?.errorInfoText?.visibility = View.VISIBLE
            binding?.inclAdd?.errorInfoText?.text = resources.getString(R.string.s5_209)

            binding?.ivFluctuationDescribe?.visibility = View.GONE
            sureButton?.let {
                it.isEnabled = false
                sureEnabled = false
            }
        } else {
            try {
                // A non-numeric value, or limits that do not parse, throw here or in the
                // comparisons below. The catch at the end turns that into the same toast.
                var profit = inputedValue.toDouble()
                var cycleType = 1
                if (remindMode == 0) {
                    cycleType = 1
                    // The bounds are inclusive. For example, with a daily range of 1 to 10, the
                    // inputs 1 and 10 pass and 10.5 shows the toast.
                    if (profit < productNoticeInfo.dayMinDefaultValue.toDouble()
                        || profit > productNoticeInfo.dayMaxDefaultValue.toDouble()
                    ) {
                        showCusToast(resources.getString(R.string.s5_207))
                        return
                    }
                } else if (remindMode == 1) {
                    cycleType = 3
                    if (profit < productNoticeInfo.hourMinDefaultValue.toDouble()
                        || profit > productNoticeInfo.hourMaxDefaultValue.toDouble()) {
                        showCusToast(resources.getString(R.string.s5_207))
                        return
                    }
                }
                // This is the inverse of the mapping used in initData: checked sends 0 and
                // unchecked sends 1.
                var status =
                    if (binding?.switchPush?.isChecked == true)
                        0
                    else
                        1

                // The raw input string is sent, not the parsed Double, so the server receives
                // exactly what was typed.
                if (productNotice == null) {
                    viewModel.saveProductNotice(
                        excode, code,
                        inputedValue, cycleType, status, 2
                    )
                } else {
                    viewModel.updateProductNotice(
                        excode, code, "${productNotice!!.pid}", inputedValue,
                        cycleType, status, 2
                    )
                }
            } catch (exception: Exception) {
                showCusToast(resources.getString(R.string.s5_207))
            }
        }
    }

    /**
     * Lowers the value by 0.01 using exact decimal math. For example, "0.50" becomes 0.49. A value
     * below 0.01, such as "0.005", becomes 0.0 instead of going negative. An empty field or a lone
     * "." becomes "0.01".
     */
    fun decreaseByStep() {
        var currentValue = binding?.inclAdd?.vlePriceEdit?.text.toString()
        if (StringUtils2.isEmpty(currentValue)
            || currentValue == "."
        ) {
            binding?.inclAdd?.vlePriceEdit?.setText("0.01")
            binding?.inclAdd?.vlePriceEdit?.setSelection(
                "0.01".length
            )
        } else {
            var value = if (currentValue.toDouble() >= 0.01) {
                calc(currentValue, "0.01", 1)
            } else {
                0.0
            }
            // Double.toString is used for the new text, so "2.00" minus 0.01 shows as "1.99", and
            // a whole result shows with ".0". setText also fires the TextWatcher, so the limits
            // are re-checked.
            binding?.inclAdd?.vlePriceEdit?.setText(value.toString())
            // The cursor is placed at the end of the new text so further typing appends.
            binding?.inclAdd?.vlePriceEdit?.setSelection(
                value.toString().length
            )
        }
    }

    /**
     * Raises the value by 0.01 through calc. For example, "1.5" becomes 1.51. This method itself
     * has no upper bound; refreshRateState disables the plus icon once the next step would pass
     * the maximum.
     */
    fun increaseByStep() {
        var currentValue = binding?.inclAdd?.vlePriceEdit?.text.toString()
        if (StringUtils2.isEmpty(currentValue)
            || currentValue == "."
        ) {
            binding?.inclAdd?.vlePriceEdit?.setText("0.01")
            binding?.inclAdd?.vlePriceEdit?.setSelection(
                "0.01".length
            )
        } else {
            var value = calc(currentValue, "0.01", 0)
            binding?.inclAdd?.vlePriceEdit?.setText(value.toString())
            binding?.inclAdd?.vlePriceEdit?.setSelection(
                value.toString().length
            )

        }
    }

    /**
     * Both operands are parsed as BigDecimal so the 0.01 step is applied in exact decimal before
     * converting to Double. A sign of 0 adds, and any other value subtracts. A string that is not
     * a valid decimal makes the BigDecimal constructor throw NumberFormatException.
     */
    fun calc(v1: String, v2: String, sign: Int): Double {
        val value1 = BigDecimal(v1)
        val value2 = BigDecimal(v2)
        return when (sign) {
            //相加
            0 -> value1.add(value2).toDouble()
            //相减
            else -> value1.subtract(value2).toDouble()
        }
    }

    private fun observeViewModel() {
        // The view model is created only here, during onViewCreated, so submitRemind relies on the
        // view having been created first.
        viewModel = ViewModelProviders.of(this).get(ProductSymbolVM::class.java)
        viewModel.eventResult.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                // The companion's dialog is dismissed here, not ownDialog, so it closes whichever
                // dialog newInstance registered last.
                sharedDialog?.dismiss()
            } else {
                showCusToast(it.errorInfo)
            }
        })
    }

    /**
     * The colour is chosen from the sign of rate: positive, negative or zero. The colour is left
     * unchanged when rate is null. The text is always set to mp, so a null optional clears it.
     */
    fun updateRateDisplay(optional: Optional?) {
        context?.resources?.getColor(R.color.color_opt_eq)

        optional?.rate?.let {
            val textColor: Int? = when {
                it > 0 -> context?.resources?.getColor(R.color.color_opt_gt)
                it < 0 -> context?.resources?.getColor(R.color.color_opt_lt)
                else -> context?.resources?.getColor(R.color.color_opt_eq)
            }
            textColor?.let { color ->
                binding?.tvNoticeMp?.setTextColor(color)
            }
        }
        binding?.tvNoticeMp?.text = optional?.mp

    }

    //更新按钮状态
    fun updateButtonStates(it: SendWayQuoReminderModel?) {
        // Each send channel is enabled only while its status equals STATUS_OFF. A null model
        // leaves the current states untouched.
        it?.let {
            binding?.inclSend?.tvNoticeSma?.isEnabled =
                it.smsStatus == SendWayQuoReminderModel.STATUS_OFF
            binding?.inclSend?.tvNoticeEmail?.isEnabled =
                it.emailStatus == SendWayQuoReminderModel.STATUS_OFF
            binding?.inclSend?.tvNoticePush?.isEnabled =
                it.pushStaus == SendWayQuoReminderModel.STATUS_OFF
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        ClickTracker.trackClick(v)
        when (id) {
            // Every view in the send-channel row leads to the same notice settings screen; none
            // toggles a channel here.
            R.id.tv_notice_title, R.id.iv_notice_more,
            R.id.tv_notice_sma, R.id.tv_notice_email,
            R.id.tv_notice_push -> {
                context?.let {
                    NoticeSettingAct.start(it)
                }
            }
        }
    }

    /**
     * A lone "." or an empty field returns early, so a partly typed number keeps the previous
     * button and description state.
     */
    private fun refreshRateState() {
        val inputedValue = binding?.inclAdd?.vlePriceEdit?.text.toString()
        if (TextUtils.isEmpty(inputedValue) || inputedValue == ".") {
            return
        }

        try {
            var profit = inputedValue.toDouble()

            binding?.ivFluctuationDescribe?.visibility = View.VISIBLE
            binding?.ivFluctuationDescribe?.text = String.format(
                resources.getString(R.string.s5_44),
                code, "-${inputedValue}%",
                "${inputedValue}%"
            )

            binding?.inclAdd?.underLineView?.setBackgroundColor(
                resources.getColor(
                    UiKitR.color.color_E0E2F0_or_3A404A
                )
            )
            binding?.inclAdd?.errorInfoText?.visibility = View.GONE
            // The plus icon stays enabled only if one more 0.01 step stays within the maximum, and
            // the minus icon only if one less stays within the minimum. For example, with a daily
            // maximum of 10, an input of 10 gives 10.01 and disables plus.
            if (remindMode == 0) {//1天
                dayValue = inputedValue
                binding?.inclAdd?.vleAddIcon?.isEnabled =
                    profit + 0.01 <= productNoticeInfo.dayMaxDefaultValue.toDouble()
                binding?.inclAdd?.vleSubtractIcon?.isEnabled =
                    profit - 0.01 >= productNoticeInfo.dayMinDefaultValue.toDouble()

            } else {//1小时
                hourValue = inputedValue
                binding?.inclAdd?.vleAddIcon?.isEnabled =
                    profit + 0.01 <= productNoticeInfo.hourMaxDefaultValue.toDouble()
                binding?.inclAdd?.vleSubtractIcon?.isEnabled =
                    profit - 0.01 >= productNoticeInfo.hourMinDefaultValue.toDouble()
            }
            // A valid number re-enables the confirm button that submitRemind disabled for an empty
            // field. Range errors are only reported at submit time.
            sureButton?.let {
                it.isEnabled = true
                sureEnabled = true
            }
        } catch (exception: Exception) {
            //ignore
        }
    }

    private fun onRadioChecked(checkedId: Int) {
        when (checkedId) {
            R.id.rb_1 -> {
                AnalyticsUtils.logEvent2(
                    context, "click_select_day_float_remind"
                )
                // remindMode is set before setText so that the TextWatcher's refreshRateState
                // caches the value into this cycle's slot.
                remindMode = 0 //1天
                // When editing an existing reminder, the field keeps its value when the cycle
                // changes; only new reminders swap to the cached or default value.
                if (productNotice == null) {
                    if (TextUtils.isEmpty(dayValue)) {
                        binding?.inclAdd?.vlePriceEdit?.setText(
                            productNoticeInfo.dayDefaultValue
                        )
                    } else {
                        binding?.inclAdd?.vlePriceEdit?.setText(
                            dayValue
                        )
                    }
                    val value = binding?.inclAdd?.vlePriceEdit?.text.toString()
                    binding?.inclAdd?.vlePriceEdit?.setSelection(
                        value.length
                    )
                }

            }
            R.id.rb_2 -> {
                AnalyticsUtils.logEvent2(
                    context, "click_select_hour_float_remind"
                )
                // This mirrors the day branch, using the hourly cache and the hourly default.
                remindMode = 1 //1小时
                if (productNotice == null) {
                    if (TextUtils.isEmpty(hourValue)) {
                        binding?.inclAdd?.vlePriceEdit?.setText(
                            productNoticeInfo.hourDefaultValue
                        )
                    } else {
                        binding?.inclAdd?.vlePriceEdit?.setText(
                            hourValue
                        )
                    }
                    val value = binding?.inclAdd?.vlePriceEdit?.text.toString()

                    binding?.inclAdd?.vlePriceEdit?.setSelection(
                        value.length
                    )
                }

            }
        }
    }
}
