/*
 * An amount-entry field for a cash-in screen. It inflates its views into this FrameLayout, filters
 * the input through a decimal-amount filter and a 10-character limit, and restyles the text on
 * each edit. Every edit passes through an internal TextWatcher. That watcher forwards to an
 * optional outside watcher and then moves the bonus label to sit after the typed text. Callers get
 * IME "done" actions and arrow-area clicks through OnEditTextListener. keyBoardSystem and
 * visibleFlag together decide in setGetFocus whether the system keyboard is shown, hidden, or
 * skipped in favour of plain focus.
 */
package com.brilaria.xtrendlite.moudle.cashin.view

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.Layout
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.KeyboardUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.textfilter.DecimalAmountInputFilter
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.brilaria.xtrendlite.view.badge.DensityUtils
import app.binding.CashInEditTextViewBinding
import app.prefs.LogUtil2

class CashInEditTextView : FrameLayout {

    private var context: Context? = null
    private var listener: OnEditTextListener? = null

    private var editTextWatcher: TextWatcher? = null

    /**
     * Background state last applied by setEditBg. It starts false, so a first setEditBg(false)
     * returns early and keeps the layout's own background.
     */
    private var saveErrorBoo: Boolean = false
    private var binding: CashInEditTextViewBinding? = null
    private var visibleFlag = true//是否可显示keyboard
    /**
     * Read by setGetFocus; when false, visibleFlag is ignored there.
     */
    private var keyBoardSystem = true//false为模拟keyboard

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other constructors chain here, so initView runs exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Passing true hides the arrow and uses the narrower 48dp start padding. INVISIBLE keeps the
     * arrow's space in the layout. Passing false shows it with 64dp. Top and bottom padding are
     * reset to 0 in both cases.
     */
    fun setIconVisible(visible: Boolean) {
        if (visible) {
            binding?.ivInMoreArrow?.visibility = View.INVISIBLE
            binding?.etInAmount?.let {
                val paddingStart = it.context.resources.getDimensionPixelSize(R.dimen.margin_48dp)
                it.setPadding(paddingStart, 0, it.paddingEnd, 0)
            }
        } else {
            binding?.ivInMoreArrow?.visibility = View.VISIBLE
            binding?.etInAmount?.let {
                val paddingStart = it.context.resources.getDimensionPixelSize(R.dimen.margin_64dp)
                it.setPadding(paddingStart, 0, it.paddingEnd, 0)
            }
        }
    }

    protected fun initView(context: Context?) {
        this.context = context
        // Inflates with attachToRoot true, so the layout's views become direct children of this
        // FrameLayout.
        binding = CashInEditTextViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        val moneyInputFilter = DecimalAmountInputFilter(0)
        val lengthInputFilter = InputFilter.LengthFilter(10) //限制输入长度为10
        // Filters run in array order: the amount filter first, then the length cap on its result.
        binding?.etInAmount?.filters = arrayOf<InputFilter>(moneyInputFilter, lengthInputFilter)

        binding?.etInAmount?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Non-empty text is shown at 24sp bold. Empty text drops back to 16sp normal so
                // the hint keeps its smaller style.
                val isDefault = s != null && s.isNotEmpty()
                if (isDefault) {
                    binding?.etInAmount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                    binding?.etInAmount?.setTypeface(null, Typeface.BOLD)
                } else {
                    binding?.etInAmount?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    binding?.etInAmount?.setTypeface(null, Typeface.NORMAL)
                }
                // The outside watcher is called after the size and typeface change but before the
                // bonus label is moved.
                editTextWatcher?.afterTextChanged(s)
                val text = s?.toString() ?: ""
                val textLength = text.length
                val textPaint = binding?.etInAmount?.paint
                // Measured with the field's paint after the size change, so the width reflects the
                // new 24sp or 16sp size.
                val textWidth: Float = Layout.getDesiredWidth(s, 0, textLength, textPaint)

                val b2 = binding?.etInAmount
                b2?.let { b ->
                    val maxTranslationX = if (b.width > 0) {
                        b.width - b.paddingLeft - DensityUtils.dp2px(getContext(), 50f)
                    } else {
                        textWidth.toInt() + b.paddingLeft
                    }
                    // place the bonus label right after the typed text, capped to the field width
                    val c = binding?.etInAmountAdd
                    val layoutParams = c?.layoutParams as? FrameLayout.LayoutParams
                    // Continuing the example: text 300px wide gives min(192 + 300, 658) = 492, so
                    // the label starts right after the digits. Longer text stops at 658.
                    layoutParams?.marginStart = minOf(
                        b.paddingLeft + textWidth.toInt(),
                        maxTranslationX
                    )
                    c?.layoutParams = layoutParams
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                editTextWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                editTextWatcher?.onTextChanged(s, start, before, count)
            }

        })

        binding?.etInAmount?.setOnTouchListener(TouchAmountListener(context))
        // Consumes only IME_ACTION_DONE. Other actions return false and get the default editor
        // handling.
        binding?.etInAmount?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener?.onEditorDone()
                return@setOnEditorActionListener true
            } else
                return@setOnEditorActionListener false
        }

        // The pencil icon shows only while the field is unfocused.
        binding?.etInAmount?.setOnFocusChangeListener { v, hasFocus ->
            val v1 = binding?.ivAmountEdit
            if (hasFocus) {
                v1?.visibility = View.GONE
            } else {
                v1?.visibility = View.VISIBLE
            }
        }

        binding?.ivAmountEdit?.setOnClickListener {
            AnalyticsUtils.logEvent2(getContext(), "click_edit_icon_deposit")
            setGetFocus()
        }

        // The keyboard is dismissed before the listener runs, so the listener's response starts
        // with the keyboard closed.
        binding?.llRightArrowLayout?.setOnClickListener {
            KeyboardUtils.dismissKeyboard(binding?.etInAmount)
            listener?.onIconClick()
        }

    }

    /**
     * A null amount, an unparsable one (read as 0.0), zero or a negative value all clear the
     * label. A positive value is shown with a leading "+" after DecimalUtils trims trailing zeros.
     */
    fun setAddAmount(amount: String?) {
        LogUtil2.debug("Log", ">>>> 加赠金额 》：$amount")
        amount?.let {
            if (NumberUtils.parseDoubleOrDefault(it, 0.0) > 0) {
                binding?.etInAmountAdd?.text = "+" + DecimalUtils.trimTrailingZeros(it)
            } else {
                binding?.etInAmountAdd?.text = ""
            }
        } ?: let {
            binding?.etInAmountAdd?.text = ""
        }
    }

    fun setDefaultAmount(text: String?) {
        LogUtil2.debug("Log", ">>>> 充值 充值设置默认金额：$text")
        // setText runs the watcher chain above: restyling, forwarding and moving the label.
        binding?.etInAmount?.setText(text)
        try {
            // Puts the cursor at the end. If the length filter cut the text below text.length,
            // this index is past the end and throws; the exception is caught.
            binding?.etInAmount?.setSelection(text?.length ?: 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skips the drawable swap when the requested state matches the cached one.
     */
    fun setEditBg(d: Boolean) {
        if (saveErrorBoo == d) {
            return
        }
        binding?.etInAmount?.apply {
            if (d) {
                background =
                    ContextCompat.getDrawable(this@CashInEditTextView.getContext(), R.drawable.et_underline_error)
            } else {
                background = ContextCompat.getDrawable(this@CashInEditTextView.getContext(), R.drawable.et_selector_bg)
            }
        }

        saveErrorBoo = d
    }

    /**
     * In simulated-keyboard mode it only requests focus. In system mode it neither shows nor hides
     * a keyboard here directly, but asks KeyboardUtils to do so 200 ms later, depending on
     * visibleFlag.
     */
    fun setGetFocus() {
        if (!keyBoardSystem) {
            binding?.etInAmount?.requestFocus()
            return
        }
        binding?.etInAmount?.postDelayed({
            binding?.etInAmount?.let {
                if (visibleFlag) {
                    KeyboardUtils.showKeyboard(it)
                } else {
                    KeyboardUtils.dismissKeyboard(it)
                }
            }
        }, 200)
    }

    /**
     * Only the false branch changes visuals, so passing true later leaves the simulated-mode arrow
     * image and bold unit text in place. setKeyBoardSystem sets the same flag without any visual
     * change.
     */
    fun setKeyBoardModel(keyBoard: Boolean) {
        this.keyBoardSystem = keyBoard
        if (!keyBoard) {
            binding?.ivInMoreArrow?.setImageResource(R.drawable.ic_simple_cashin_ex)
            binding?.tvInUsdUtil?.setTypeface(null, Typeface.BOLD);
        }
    }

    fun clearEditFocus() {
        binding?.etInAmount?.clearFocus()
    }

    interface OnEditTextListener {
        // the arrow area was clicked
        fun onIconClick()

        /**
         * Called when the IME reports the done action.
         */
        fun onEditorDone()
    }

    /**
     * Logs a tap on ACTION_DOWN only, and returns false so the EditText still handles the touch
     * for focus and cursor placement.
     */
    class TouchAmountListener(private val context: Context?) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            //判断触摸事件
            if (event?.action == MotionEvent.ACTION_DOWN) {
                AnalyticsUtils.logEvent2(context, "click_edit_amount_deposit")
            }
            return false
        }

    }

    //---------------------------------------------------------------------------------------------
    fun getBinding(): CashInEditTextViewBinding? {
        return binding
    }

    /**
     * Replaces only the reference. Listeners and filters set up in initView stay on the views
     * inflated there.
     */
    fun setBinding(binding: CashInEditTextViewBinding?) {
        this.binding = binding
    }

    fun getInputText(): String? {
        return binding?.etInAmount?.text?.toString()
    }

    fun setArrowUtil(arrowUtil: String?) {
        binding?.tvInUsdUtil?.text = arrowUtil
    }

    fun setClearFocus() {
        binding?.etInAmount?.clearFocus()
    }

    fun getEditText(): EditText? {
        return binding?.etInAmount
    }

    fun getEditTextWatcher(): TextWatcher? {
        return editTextWatcher
    }

    /**
     * Receives every callback forwarded by the internal watcher; passing null stops the
     * forwarding.
     */
    fun setEditTextWatcher(editTextWatcher: TextWatcher?) {
        this.editTextWatcher = editTextWatcher
    }

    fun isKeyBoardSystem(): Boolean {
        return keyBoardSystem
    }

    fun setKeyBoardSystem(keyBoardSystem: Boolean) {
        this.keyBoardSystem = keyBoardSystem
    }

    fun setEtCallBack(listener: OnEditTextListener?) {
        this.listener = listener
    }

    fun getEditListener(): OnEditTextListener? {
        return listener
    }

    fun isVisibleFlag(): Boolean {
        return visibleFlag
    }

    fun setVisibleFlag(visibleFlag: Boolean) {
        this.visibleFlag = visibleFlag
    }

    fun getIconView(): ImageView? {
        return binding?.ivAmountEdit
    }

    /**
     * Writes the same flag as setVisibleFlag.
     */
    fun setVisible(visible: Boolean) {
        this.visibleFlag = visible
    }

    fun isSaveErrorBoo(): Boolean {
        return saveErrorBoo
    }

    /**
     * Changes the cached state without touching the background, which affects whether the next
     * setEditBg call returns early.
     */
    fun setSaveErrorBoo(saveErrorBoo: Boolean) {
        this.saveErrorBoo = saveErrorBoo
    }
}
