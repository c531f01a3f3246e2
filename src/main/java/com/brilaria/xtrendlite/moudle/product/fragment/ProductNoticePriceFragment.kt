/*
 * Builds the price-alert panel for one quoted product: the user enters a target price, picks a
 * range level, a direction and a 24-hour or 7-day cycle, and submits it through ProductSymbolVM to
 * save a new alert or update an existing one. The host must call newInstance, then
 * applyQuotationSetting, and optionally applyProductNotice and applySureView, before the view is
 * created, because initData reads those fields once. Text edits and radio changes both feed
 * updateTips, which shows the price band. A successful view-model result dismisses the dialog held
 * in the companion object; a failure shows its error as a toast.
 */
package com.brilaria.xtrendlite.moudle.product.fragment

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.lifecycle.ViewModelProviders

import app.binding.ProductNoticePriceBinding
import app.reminder.SendWayQuoReminderModel

import com.common.lib.language.AppButton
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.entity.Optional
import com.brilaria.xtrendlite.kchart.utils.KNumberUtil
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeSettingAct
import com.brilaria.xtrendlite.moudle.product.entity.SystemQuotationSetting
import com.brilaria.xtrendlite.moudle.product.vm.ProductSymbolVM
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent
import com.brilaria.xtrendlite.tools.AmountFormatter
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/**
 * Create this fragment through newInstance, which also sets the shared dialog.
 */
class ProductNoticePriceFragment constructor() : BaseFragment(), View.OnClickListener {

    /**
     * TYPE_SINGLE and TYPE_MULTI each mean two things here: in buyType, 2 selects the up side and
     * anything else the down side; in cycleType and remindType, 2 selects weekly and anything else
     * daily.
     */
    companion object {
        /**
         * This dialog is shared by every instance, and each newInstance call replaces it. On a
         * successful result the observer dismisses whichever dialog was passed last. It is cleared
         * when the fragment that passed it is destroyed.
         */
        var dialog: Dialog? = null
        private const val TYPE_SINGLE = 1
        private const val TYPE_MULTI = 2

        /**
         * The dialog is stored before the constructor runs, so the new instance's ownDialog
         * captures this same dialog.
         */
        fun newInstance(dlg: Dialog): ProductNoticePriceFragment {
            dialog = dlg
            return ProductNoticePriceFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private var mSelectedIndex = 0
    /**
     * Evaluated once at construction, so it remembers which shared dialog belonged to this
     * instance even after a later newInstance replaces it.
     */
    private val ownDialog: Dialog? = dialog

    private lateinit var viewModel: ProductSymbolVM
    /**
     * Filled from the comma-separated pointListStr in initData. Each entry must parse as a number
     * and must line up by index with the radio buttons in rangeRadioGroup.
     */
    var mPriceLevels: Array<String>? = null
    var mUnit: String? = null
    /**
     * Counts the digits after the dot in pointStep, e.g. "0.0001" gives 6 - 1 - 1 = 4. It stays 0
     * when pointStep has no dot.
     */
    var mDecimalPlaces = 0

    var binding: ProductNoticePriceBinding? = null
    var sureButton: AppButton? = null

    /**
     * Mirrors sureButton.isEnabled, but only changes when a sure button has been supplied.
     */
    var sureEnabled: Boolean = true

    /**
     * Builds a new Optional on every read from the current quotation setting. It throws if
     * applyQuotationSetting was never called.
     */
    val optional: Optional
        get() = Optional().apply {
            type = quotationSettingModel!!.excode
            customCode = quotationSettingModel!!.code
            productCode = quotationSettingModel!!.code
        }


    var quotationSettingModel: SystemQuotationSetting? = null

    /**
     * When non-null, the panel is prefilled from it and submitNotice updates this alert by its pid
     * instead of creating one.
     */
    var productNotice: ProductDetailEvent? = null

    /**
     * 1跌边栏的value，2为升边栏的value
     */
    var direction = 1
    /**
     * Points at the layout currently drawn as selected, so onClick can clear it before selecting
     * the new one.
     */
    var selectedView: View? = null
    /**
     * 2 means the weekly cycle and anything else the daily one; submitNotice maps it the same way.
     */
    var remindType = 1

    fun applyQuotationSetting(systemQuotationSettingModel: SystemQuotationSetting) {
        this.quotationSettingModel = systemQuotationSettingModel
    }

    fun applyProductNotice(productNotice: ProductDetailEvent) {
        this.productNotice = productNotice
    }

    fun applySureView(sureView: AppButton) {
        sureButton = sureView
    }

    /**
     * Shows the band around the typed price as price ± level × pointStep. For example, price
     * 1.2000, level "5" and step "0.0001" give an offset of 0.0005, so the band is 1.1995 to
     * 1.2005, formatted to mDecimalPlaces. An empty or unparsable price shows "~" for both ends
     * instead.
     */
    private fun updateTips() {
        val inputPrice = binding?.priceEditText?.text?.toString()
        if (TextUtils.isEmpty(inputPrice)) {
            binding?.pnRangeTipsView?.text = resources.getString(
                R.string.s5_44,
                quotationSettingModel!!.code,
                "~",
                "~"
            )
            return
        }
        try {
            val min: String =
                DecimalUtils.subtractToEngineeringString(
                    inputPrice!!,
                    DecimalUtils.multiplyToEngineeringString(
                        mPriceLevels!![mSelectedIndex],
                        mUnit
                    )
                )
            val max: String =
                DecimalUtils.addToEngineeringString(
                    inputPrice,
                    DecimalUtils.multiplyToEngineeringString(
                        mPriceLevels!![mSelectedIndex],
                        mUnit
                    )
                )
            binding?.pnRangeTipsView?.text = resources.getString(
                R.string.s5_44,
                quotationSettingModel!!.code,
                KNumberUtil.beautifulString(min, mDecimalPlaces),
                KNumberUtil.beautifulString(max,  mDecimalPlaces)
            );
            // Only a successful band calculation turns the sure button back on after submitNotice
            // turned it off for an empty price.
            sureButton?.let {
                it.isEnabled = true
                sureEnabled = true
            }
        } catch (e: Exception) {
            binding?.pnRangeTipsView?.text = resources.getString(
                R.string.s5_44,
                quotationSettingModel!!.code,
                "~",
                "~"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ProductNoticePriceBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared dialog only if no newer newInstance call has replaced it, so another
        // fragment's dialog is not dropped.
        if (dialog === ownDialog) dialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Runs once per view creation. Level parsing must come before the radio labels and
     * bindProductNotice, which both index mPriceLevels.
     */
    private fun initData() {
        observeData()
        quotationSettingModel?.let {
            mPriceLevels = it.pointListStr.split(",").toTypedArray()
        mUnit = it.pointStep
        //获取保留小数位数
        if (it.pointStep.contains(".")) {
            // The length after the dot gives the number of decimal places allowed in the price
            // field and in the band text.
            mDecimalPlaces = it.pointStep?.length!! - it.pointStep.indexOf(".") - 1
        }
        }
        binding?.upLayout?.setOnClickListener(this)
        binding?.downLayout?.setOnClickListener(this)
        binding?.priceEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing removes the error styling that submitNotice applies for an empty price.
                binding?.underLineView?.setBackgroundColor(resources.getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_3A404A))
                binding?.errorInfoText?.visibility = View.GONE
            }

            // Truncates the input to mDecimalPlaces digits after the dot. With 2 places, "1.2345"
            // has point 1 and pointSize 3; since 3 < 5 it becomes "1.23". "1.23" is left
            // unchanged. The setText call fires this watcher again, and that second pass stops
            // because the text is already short enough.
            override fun afterTextChanged(s: Editable) {
                val strPrice = binding?.priceEditText?.text?.toString()
                updateTips()
                if (strPrice != null && strPrice.isNotEmpty() && !TextUtils.isEmpty(strPrice)) {
                    val point = strPrice.indexOf(".")
                    //小数位数
                    val pointSize = point + mDecimalPlaces
                    // point > 0 skips text that has no dot or starts with one. With 0 decimal
                    // places, "1.5" is cut to "1.".
                    if (point > 0 && pointSize < strPrice.length - 1) {
                        val mPrice = strPrice.substring(0, pointSize + 1)
                        binding?.priceEditText?.setText(mPrice)
                        binding?.priceEditText?.setSelection(
                            (binding?.priceEditText?.text?.toString()
                                ?: return).length
                        )
                    }
                }
            }
        })
        binding?.priceEditText?.setOnClickListener(this)
        binding?.rangeRadioGroup?.let {
            // Labels every radio button from mPriceLevels by index, so there must be at least as
            // many levels as buttons.
            for (i in 0 until binding?.rangeRadioGroup?.childCount!!) {
                val radioButton: RadioButton =
                    binding?.rangeRadioGroup?.getChildAt(i) as RadioButton
                radioButton.text = mPriceLevels!![i] + resources.getString(R.string.s6_21)
            }
        }
        // Finds the position of the checked button among the group's children and uses it as the
        // level index for updateTips and submitNotice. The analytics event is logged only for the
        // first four positions.
        binding?.rangeRadioGroup?.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                val radioButton = group.getChildAt(i)
                if (radioButton.id == checkedId) {
                    mSelectedIndex = i
                    when (mSelectedIndex) {
                        0 ->
                            AnalyticsUtils.logEvent2(
                                context,
                                "click_5_point_price_remind"
                            )
                        1 ->
                            AnalyticsUtils.logEvent2(
                                context,
                                "click_10_point_price_remind"
                            )
                        2 ->
                            AnalyticsUtils.logEvent2(
                                context,
                                "click_15_point_price_remind"
                            )
                        3 ->
                            AnalyticsUtils.logEvent2(
                                context,
                                "click_20_point_price_remind"
                            )
                    }
                    updateTips()
                }
            }
        }
        // Starts the band text as "~ ~" until a price is entered. This line throws if no quotation
        // setting was applied.
        binding?.pnRangeTipsView?.text = resources.getString(
            R.string.s5_44,
            quotationSettingModel!!.code,
            "~",
            "~"
        )


        // The default selection follows direction. bindProductNotice may then override both the
        // selection and the direction before it is marked as selected.
        selectedView = if (2 == direction) {
            binding?.upLayout
        } else {
            binding?.downLayout
        }
        binding?.dayLineLayout?.setOnClickListener(this)
        binding?.weekLineLayout?.setOnClickListener(this)

        binding?.sendInclude?.tvNoticeTitle?.setOnClickListener(this)
        binding?.sendInclude?.ivNoticeMore?.setOnClickListener(this)
        binding?.sendInclude?.tvNoticeSma?.setOnClickListener(this)
        binding?.sendInclude?.tvNoticeEmail?.setOnClickListener(this)
        binding?.sendInclude?.tvNoticePush?.setOnClickListener(this)
        bindProductNotice()
        selectedView?.isSelected = true

    }

    /**
     * Prefills price, direction, cycle and level from an existing alert. A level is checked only
     * when its parsed float exactly equals floatUpProfit; if none match, mSelectedIndex keeps its
     * previous value.
     */
    private fun bindProductNotice() {
        productNotice?.let { notice ->
            binding?.priceEditText?.setText(notice.customizedProfit)
            selectedView =
                if (TYPE_MULTI == notice.buyType) binding?.upLayout else binding?.downLayout
            direction = if (TYPE_MULTI == notice.buyType) 2 else 1
            if (TYPE_MULTI == notice.cycleType) {
                binding?.dayCheckBox?.isChecked = false
                binding?.weekCheckBox?.isChecked = true
                remindType = TYPE_MULTI
            } else {
                binding?.dayCheckBox?.isChecked = true
                binding?.weekCheckBox?.isChecked = false
                remindType = TYPE_SINGLE
            }
            binding?.rangeRadioGroup?.let {
                for (i in 0 until it.childCount) {
                    if (mPriceLevels!![i].toFloat() == notice.floatUpProfit) {
                        (binding?.rangeRadioGroup?.getChildAt(i) as RadioButton).isChecked = true
                        mSelectedIndex = i
                    } else {
                        (binding?.rangeRadioGroup?.getChildAt(i) as RadioButton).isChecked = false
                    }
                }
            }
        }
    }

    private fun observeData() {
        // The observer is tied to viewLifecycleOwner, so results arriving after onDestroyView are
        // not delivered to a stale binding.
        viewModel = ViewModelProviders.of(this)[ProductSymbolVM::class.java]
        viewModel.commonResult.observe(
            viewLifecycleOwner,
            { r ->
                if (r.isSuccess) {
                    // Dismisses whatever dialog the companion currently holds, which may belong to
                    // a newer instance than this one.
                    dialog?.dismiss()
                } else {
                    showCusToast(r.errorInfo)
                }
            })
    }


    /**
     * An empty price shows the error state and disables the sure button. Otherwise the price is
     * parsed and checked against the min and max limits, and each limit applies only when it is
     * above zero. It then calls update when editing an existing alert, or save otherwise. A parse
     * failure or any other exception shows the same out-of-range toast.
     */
    fun submitNotice() {
        val strPrice = binding?.priceEditText?.text?.toString()
        if (TextUtils.isEmpty(strPrice)) {
            binding?.underLineView?.setBackgroundColor(resources.getColor(R.color.color_F42855))
            binding?.errorInfoText?.visibility = View.VISIBLE
            binding?.errorInfoText?.text = resources.getString(R.string.s5_208)
            sureButton?.let {
                it.isEnabled = false
                sureEnabled = false
            }
            return
        }
        try {
            var price: Double? = null
            strPrice?.let {
                price = it.toDouble()
            }

            if (price == null) {
                return
            }
            if (quotationSettingModel!!.maxSlidPoint > 0 && price!! > quotationSettingModel!!.maxSlidPoint) {
                showCusToast(resources.getString(R.string.s5_207))
                return
            }
            if (quotationSettingModel!!.minSlidPoint > 0 && price!! < quotationSettingModel!!.minSlidPoint) {
                showCusToast(resources.getString(R.string.s5_207))
                return
            }

            // The level is sent as its original string, not as the computed offset.
            val rangevalue = mPriceLevels!![this.mSelectedIndex]
            val cycletype: Int = if (remindType == TYPE_MULTI) TYPE_MULTI else TYPE_SINGLE
            if (productNotice != null) {
                viewModel.updateProductNoticePrice(
                    quotationSettingModel!!.excode,
                    quotationSettingModel!!.code,
                    productNotice!!.pid.toString(),
                    this.direction.toString(),
                    strPrice!!,
                    rangevalue,
                    cycletype
                )
            } else {
                viewModel.saveProductNoticePrice(
                    quotationSettingModel!!.excode,
                    quotationSettingModel!!.code,
                    this.direction.toString(),
                    strPrice!!,
                    rangevalue,
                    cycletype
                )
            }
        } catch (e: Exception) {
            showCusToast(resources.getString(R.string.s5_207))
        }
    }

    /**
     * The texts are set even when detached. The color is applied only while the fragment is
     * attached, because requireContext throws otherwise.
     */
    fun showPrices(optional: Optional?) {
        binding?.noticeSellText?.text = optional?.sellone
        binding?.noticeBuyText?.text = optional?.buyone
        if (isAdded && !isDetached) {
            val colorId = AmountFormatter.getValueColor(
                requireContext(),
                optional?.mp,
                resources.getColor(R.color.color_252C58_or_F2F4F7)
            )
            binding?.noticeSellText?.setTextColor(colorId)
            binding?.noticeBuyText?.setTextColor(colorId)
        }
    }

    /**
     * Each channel view is enabled only when its status equals STATUS_OFF. A null model leaves all
     * three views unchanged.
     */
    fun updateButtonsEnabled(model: SendWayQuoReminderModel?) {
        model?.let {
            binding?.sendInclude?.tvNoticeSma?.isEnabled =
                it.smsStatus == SendWayQuoReminderModel.STATUS_OFF
            binding?.sendInclude?.tvNoticeEmail?.isEnabled =
                it.emailStatus == SendWayQuoReminderModel.STATUS_OFF
            binding?.sendInclude?.tvNoticePush?.isEnabled =
                it.pushStaus == SendWayQuoReminderModel.STATUS_OFF
        }
    }

    /**
     * Switching between down and up moves the selected state and sets direction to 1 or 2. Any of
     * the send-channel views opens NoticeSettingAct. The day and week rows act only when they
     * change the current cycle, so repeated taps neither log an event nor reset the checkboxes.
     */
    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        val id = v.id
        if (id == R.id.downView) {
            AnalyticsUtils.logEvent2(context, "click_sell_price_remind")
            // selectedView is assigned in initData before any click can happen; it is null only if
            // the binding had no up or down layout.
            selectedView!!.isSelected = false
            selectedView = v
            selectedView!!.isSelected = true
            direction = 1
        } else if (id == R.id.upView) {
            AnalyticsUtils.logEvent2(context, "click_buy_price_remind")
            selectedView!!.isSelected = false
            selectedView = v
            selectedView!!.isSelected = true
            direction = 2
        } else if (id == R.id.tv_notice_sma || id == R.id.tv_notice_push || id == R.id.tv_notice_email ||
            id == R.id.tv_notice_title || id == R.id.iv_notice_more
        ) {
            context?.let { NoticeSettingAct.start(it) }
        } else if (id == R.id.edit_pnedit_price) {
            AnalyticsUtils.logEvent2(context, "click_edit_price_remind")
        } else if (id == R.id.line_check_pn_day) {
            if (remindType != TYPE_SINGLE) {
                AnalyticsUtils.logEvent2(
                    context,
                    "click_24_hour_price_remind"
                )
                binding?.dayCheckBox?.isChecked = true
                binding?.weekCheckBox?.isChecked = false
                remindType = TYPE_SINGLE
            }
        } else if (id == R.id.line_check_pn_week) {
            if (remindType != TYPE_MULTI) {
                AnalyticsUtils.logEvent2(
                    context,
                    "click_7_day_price_remind"
                )
                binding?.dayCheckBox?.isChecked = false
                binding?.weekCheckBox?.isChecked = true
                remindType = TYPE_MULTI
            }
        }
    }
}
