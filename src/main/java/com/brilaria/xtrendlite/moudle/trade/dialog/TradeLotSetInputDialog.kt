/*
 * Shows a bottom-anchored dialog where the user types a custom amount in one of two modes: a lot
 * size checked against the product's minimum and maximum, or a whole-number percentage from 1 to
 * 100. newInstance packs the mode, preset value and product spec into arguments; onCreate reads
 * them and derives the limits, and onViewCreated fills the layout and preset through
 * setupLayerByType before initListener attaches filters and listeners. A TextWatcher revalidates
 * every edit, updating the error line, the field background and the shared inputValid flag. The
 * confirm button reads that flag and either toasts the current error text or hands the raw field
 * text to the registered listener.
 */
package com.brilaria.xtrendlite.moudle.trade.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.binding.TradeLotsSetOtherBinding
import app.prefs.LogUtil2
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.R as UikitR
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.moudle.cashout.listener.ObjectIntObjectListener
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.dialog.BaseDialogFragment
import com.brilaria.xtrendlite.tools.textfilter.DecimalAmountInputFilter
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

class TradeLotSetInputDialog : BaseDialogFragment() {
    private val TAG = "TradeLotSetInputDialog"

    /**
     * Starts out equal to TYPE_LOT and is replaced in onCreate. afterTextChanged treats anything
     * other than TYPE_SCALE as lot input, while setupLayerByType gives any value other than
     * TYPE_LOT the scale layout.
     */
    private var type  = "1"
    /**
     * Preset taken from the arguments: a lot amount in lot mode, a fraction in scale mode.
     */
    private var value: String? = null
    private var title :String=""
    private var bottomTip :String =""
    private var minHint: String = ""
    private var maxHint: String=""
    /**
     * Gate for the confirm button. The TextWatcher sets it, and setupLayerByType also sets it to
     * true when a preset is supplied.
     */
    private var inputValid = false
    private var productSpec: TradeProductSpec? = null
    /**
     * Defaults used until onCreate replaces them from the product spec. Both are also formatted
     * into the min/max hint strings.
     */
    private  var minSl: String? ="0.01"
    private  var maxSl: String? = "500"
    private var itemClickListener: ObjectIntObjectListener? = null
    /**
     * Exists only between onCreateView and onDestroyView, so every access goes through a safe
     * call.
     */
    var binding: TradeLotsSetOtherBinding?=null




    companion object {
        const val TYPE_LOT = "1" // lot
        const val TYPE_SCALE = "3" //scale
        /**
         * Only type, value and tradeProductSpec are written into the arguments bundle. The spec is
         * stored as a Serializable and read back in onCreate.
         */
        fun newInstance(
            isLong: Boolean,
            isLotUp:Boolean,
            flag: Int,
            type: String,
            value: String?,
            tradeProductSpec: TradeProductSpec?
        ): TradeLotSetInputDialog {
            val fragment = TradeLotSetInputDialog()
            val args = Bundle()
            args.putString("type", type)
            args.putString("value", value)
            args.putSerializable("tradeProductSpec", tradeProductSpec)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initListener() {
        binding?.ivGuideClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                // Picks the analytics event by mode, using the same split as the other listeners.
                if (type == TYPE_LOT) {
                    AnalyticsUtils.logEvent2(v?.context, "click_close_other_layer")
                } else {
                    AnalyticsUtils.logEvent2(v?.context, "click_close_other_scale_layer")
                }
                dismiss()
            }
        })

        // Filters are attached only in lot mode. They are set after setupLayerByType has already
        // written any preset, so that preset text does not pass through them.
        if (type == TYPE_LOT) {
            setInputFilters()
        }

        binding?.edCopyLots?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every change, including the setText calls made inside this watcher. Each
            // branch leaves inputValid, the error line and the background consistent with the
            // current text.
            override fun afterTextChanged(s: Editable?) {
                if (StringUtils2.isNotEmpty(s.toString())) {
                    binding?.dlgBtnFirst?.setEnabled(true)
                    if (type == TYPE_SCALE) {
                        // In scale mode a leading zero wipes the field and returns early. For
                        // example, typing "0" or "05" clears the input, which re-enters this
                        // watcher with empty text and disables the confirm button.
                        if (s.toString().startsWith("0")) {
                            inputValid = false
                            binding?.edCopyLots?.setText("")
                            binding?.edCopyLots?.text?.let { binding?.edCopyLots?.setSelection(it.length) }
                            binding?.edCopyLotsError?.setVisibility(View.GONE)
                            binding?.edCopyLots?.setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.select_r_3_s_e0e2f0_84888e_3d56ff_327fff
                                )
                            )
                            return
                        } else if (s.toString().length >= 2 && s.toString().startsWith("0")) {
                            val newString = binding?.edCopyLots?.text?.let { it.subSequence(1, it.length).toString() }
                            binding?.edCopyLots?.setText(newString)
                            binding?.edCopyLots?.text?.let { binding?.edCopyLots?.setSelection(it.length) }
                        }
                        // Digits only reach this point, because scale mode installs a digits-only
                        // key listener. The accepted range is 1 to 100 inclusive: "0" cannot get
                        // here, and "150" shows maxHint.
                        val valueE: Double = DecimalUtils.parseNumericOrZero(s.toString())
                        if (1 > valueE) {
                            inputValid = false
                            binding?.edCopyLotsError?.text = minHint
                            binding?.edCopyLotsError?.setVisibility(View.VISIBLE)
                            binding?.edCopyLots?.setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.bg_r_3_s_f42855
                                )
                            )
                        } else if (valueE > 100) {
                            inputValid = false
                            binding?.edCopyLotsError?.text = maxHint
                            binding?.edCopyLotsError?.setVisibility(View.VISIBLE)
                            binding?.edCopyLots?.setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.bg_r_3_s_f42855
                                )
                            )
                        } else {
                            inputValid = true
                            binding?.edCopyLotsError?.setVisibility(View.GONE)
                            binding?.edCopyLots?.setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.select_r_3_s_e0e2f0_84888e_3d56ff_327fff
                                )
                            )
                        }
                    } else {
                        var amounString = s.toString()
                        // Appends a zero when the text has a point, so a half-typed value like
                        // "1." is parsed as "1.0". The trailing zero does not change the value:
                        // "1.5" becomes "1.50".
                        if (amounString.contains(".")) {
                            amounString += "0"
                        }
                        val valueD: Double =
                            DecimalUtils.parseNumericOrZero(amounString)
                        // The minimum is parsed as a double with a 0.01 fallback, so "0." (parsed
                        // as 0.0) falls below it and shows minHint. The maximum on the next branch
                        // is parsed as an integer with a 500 fallback.
                        if (NumberUtils.parseDoubleOrDefault(minSl,0.01) > valueD) {
                            inputValid = false
                            binding?.edCopyLotsError?.text = minHint
                            binding?.edCopyLotsError?.setVisibility(View.VISIBLE)
                            binding?.edCopyLots?.setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.bg_r_3_s_f42855
                                )
                            )
                        } else if (valueD > NumberUtils.parseIntOrDefault(maxSl,500)) {
                            inputValid = false
                            binding?.edCopyLotsError?.text = maxHint
                            binding?.edCopyLotsError?.setVisibility(View.VISIBLE)
                            binding?.edCopyLots?.setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.bg_r_3_s_f42855
                                )
                            )
                        } else {
                            inputValid = true
                            binding?.edCopyLotsError?.setVisibility(View.GONE)
                            binding?.edCopyLots?.setBackground(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.select_r_3_s_e0e2f0_84888e_3d56ff_327fff
                                )
                            )
                        }
                        // Switches the unit label: one string when the amount is exactly 1,
                        // another for every other value, including amounts outside the limits.
                        if (DecimalUtils.parseNumericOrZero(amounString) == 1.0) {
                            binding?.rightUnit?.setText(
                                activity?.resources?.getString(R.string.s8_8)
                            )
                        } else {
                            binding?.rightUnit?.setText(
                                activity?.resources?.getString(R.string.s6_12)
                            )
                        }
                    }
                } else {
                    // An empty field disables confirm and clears any error, so deleting an invalid
                    // entry returns the field to its neutral look.
                    binding?.dlgBtnFirst?.setEnabled(false)
                    inputValid = false
                    binding?.edCopyLotsError?.setVisibility(View.GONE)
                    binding?.edCopyLots?.setBackground(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.select_r_3_s_e0e2f0_84888e_3d56ff_327fff
                        )
                    )
                    // In lot mode the unit label goes back to the label used for values other than
                    // 1.
                    if (type == TYPE_LOT) {
                        binding?.rightUnit?.setText(
                            activity?.resources?.getString(R.string.s6_12)
                        )
                    }
                }
            }


        })

        binding?.edCopyLots?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (type == TYPE_LOT) {
                        AnalyticsUtils.logEvent2(v?.context, "click_input_other_lot")
                    } else {
                        AnalyticsUtils.logEvent2(v?.context, "click_input_other_scale")
                    }
                }
            }
        })

        binding?.dlgBtnFirst?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(v)
                // When the input is invalid, the toast shows whatever text the error line holds at
                // that moment. The dialog stays open in both branches, because dismissal happens
                // only through the close icon.
                if (!inputValid) {
                    DialogUtils.showDefaultToast(
                        context,
                        binding?.edCopyLotsError?.text.toString()
                    )
                } else {
                    if (itemClickListener != null) {
                        // Passes the field text as typed, so scale mode delivers the percentage
                        // number rather than the fraction it was preset from. The int and object
                        // arguments are always 0 and null.
                        itemClickListener?.onItemChanged(binding?.edCopyLots?.getText().toString(), 0, null)
                    }
                }
                if (type == TYPE_SCALE) {
                    AnalyticsUtils.logEvent2(v?.context, "click_confirm_other_scale")
                } else {
                    AnalyticsUtils.logEvent2(v?.context, "click_confirm_other_lot")
                }

            }
        })
    }

    /**
     * Runs before initListener, so the setText calls here fire no validation. That is why
     * inputValid is forced to true whenever a preset exists.
     */
    private fun setupLayerByType() {
        if (TYPE_LOT == type) {
            context?.let {
               title = it.resources.getString(R.string.s6_637)
                bottomTip = it.resources.getString(R.string.s6_640)
                // The hints embed the limits read in onCreate, so the spec's values appear in the
                // error messages.
                minHint = it.resources.getString(R.string.s6_528,minSl)
                maxHint = it.resources.getString(R.string.s6_544, maxSl)
                if (value != null) {
                    binding?.edCopyLots?.setText(value)
                    // A preset of exactly 1 gets the same unit label the watcher would choose for
                    // 1.
                    if (type == TYPE_LOT && DecimalUtils.parseNumericOrZero(value) == 1.0) {
                        binding?.rightUnit?.setText(
                            activity?.resources?.getString(R.string.s8_8)
                        )
                    }
                    if (value?.let { StringUtils2.isNotEmpty(it) } == true) {
                        binding?.dlgBtnFirst?.setEnabled(true)
                    } else {
                        binding?.dlgBtnFirst?.setEnabled(false)
                    }
                    inputValid = true
                } else {
                    binding?.dlgBtnFirst?.setEnabled(false)
                }
                AnalyticsUtils.logEvent2(it, "show_other_lot_layer")
            }
        } else {
            context?.let {
                title = it.resources.getString(R.string.s6_638)
                bottomTip = it.resources.getString(R.string.s6_641)
                minHint = it.resources.getString(R.string.s6_642, "1%")
                maxHint = it.resources.getString(R.string.s6_643, "100%")
                if (value != null) {
                    // the stored value is a fraction, shown as a percentage
                    val proportionVal: String =
                        DecimalUtils.multiply(value!!, "100")
                    val scale: String = DecimalUtils.formatNumber(proportionVal)
                    binding?.edCopyLots?.setText(scale)
                    if (scale?.let { StringUtils2.isNotEmpty(it) } == true) {
                        binding?.dlgBtnFirst?.setEnabled(true)
                    } else {
                        binding?.dlgBtnFirst?.setEnabled(false)
                    }
                    inputValid = true
                } else {
                    binding?.dlgBtnFirst?.setEnabled(false)
                }
                AnalyticsUtils.logEvent2(it, "show_other_scale_layer")
            }
            // The unit label is hidden in scale mode. The key listener is installed after the
            // preset is written, and it limits typing to the ten digits, so no decimals can be
            // entered.
            binding?.rightUnit?.setVisibility(View.INVISIBLE)
            binding?.edCopyLots?.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
        }
        // Title and subtitle are applied even when context was null; in that case they keep their
        // empty defaults.
        binding?.title?.text = title
        binding?.subTitle?.text = bottomTip
    }

    fun setInputFilters() {
        val filter = DecimalAmountInputFilter()
        // Caps the text at six characters, counting the decimal point, e.g. "123.45".
        val lengthFilter: InputFilter.LengthFilter = InputFilter.LengthFilter(6)
        binding?.edCopyLots?.setFilters(arrayOf(filter, lengthFilter))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, UikitR.style.dialog_Translucent_NoTitle)
        if (arguments != null) {
            // A missing type becomes the string form of null, which fails both mode checks.
            type = arguments?.getString("type").toString()
            value = arguments?.getString("value")
            productSpec = arguments?.getSerializable("tradeProductSpec") as TradeProductSpec?
            LogUtil2.error(TAG, "type==" + type + "=value=" + value)
            // Falls back to 0.01 and 500 when the spec or its field is missing. The original
            // defaults are kept only when there are no arguments at all.
            minSl =
                NumberUtils.stringOrDefault(productSpec?.getMinSl(), "0.01")
            maxSl =
                NumberUtils.stringOrDefault(productSpec?.getMaxSl(), "500")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding=TradeLotsSetOtherBinding.inflate(layoutInflater,container,false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not held; later safe calls then do nothing.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This call is the one that takes effect when the dialog first appears, because the dialog
        // does not exist yet when show runs.
        applyWindowLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayerByType()
        initListener()
        initBind()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Before the first show the dialog is still null, so this call only matters when the
        // fragment already holds a dialog.
        applyWindowLayout()
        super.show(manager, tag)
    }

    fun applyWindowLayout() {
        // Gives the window full width, content height, bottom gravity and the trade animation, so
        // the sheet slides up from the bottom edge.
        if (dialog != null) {
            val window = dialog!!.window!!
            val params = window.attributes
            ListUtils.setWindowFull(window)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.dialog_trade_ani)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        applyWindowLayout()
        return super.show(transaction, tag)
    }


    /**
     * The dialog has only one listener at a time; a later call replaces the earlier one. Without a
     * listener, a valid confirm only logs the analytics event.
     */
    fun setItemClickListener(clickListener: ObjectIntObjectListener) {
        itemClickListener = clickListener
    }

    /**
     * Called last from onViewCreated; it has no body, so it adds no behaviour.
     */
    fun initBind() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


}
