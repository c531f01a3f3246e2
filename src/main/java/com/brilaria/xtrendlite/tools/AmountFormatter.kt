package com.brilaria.xtrendlite.tools

import android.content.Context
import android.text.SpannableString
import android.widget.TextView
import com.brilaria.xtrendlite.moudle.colorsetting.ColorSettingManager
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil
import com.brilaria.xtrendlite.trade.utils.DecimalUtils
import com.rynatsa.xtrendlite.R
import java.math.BigDecimal

/**
 * Shows money amounts: grouped digits in the app language, the currency symbol where the currency
 * puts it (cent symbols after the number, others before it, a minus sign always first), and the
 * rise / fall colour of a signed amount.
 */
object AmountFormatter {

    /** The amount with digit grouping; "" for none. */
    @JvmStatic
    fun formatAmount(amount: String?): String = DecimalUtils.formatAmount(amount ?: "")

    /** The amount with the symbol, grouped when [isFormat]. */
    @JvmStatic
    fun formatAmount(amount: String?, symbol: String?, isFormat: Boolean): String {
        val value = DecimalUtils.formatSymbolAmount(symbol, amount ?: "0", isFormat) ?: ""
        return CurrencyUtil.formatSignedAmount(symbol ?: "", value)
    }

    @JvmStatic
    fun format(amount: String?): String = formatAmount(amount)

    @JvmStatic
    fun format(amount: String?, symbol: String?): String = formatAmount(amount, symbol, true)

    @JvmStatic
    fun format(amount: String?, symbol: String?, isFormat: Boolean): String = formatAmount(amount, symbol, isFormat)

    @JvmStatic
    fun formatWithSymbol(amount: String?, symbol: String?, isFormat: Boolean): String =
        formatAmount(amount, symbol, isFormat)

    /** The symbol and the grouped amount. */
    @JvmStatic
    fun formatWithSymbol(symbol: String?, amount: String?): String = formatAmount(amount, symbol, true)

    @JvmStatic
    fun formatAmountSingle(amount: String?): String = formatAmount(amount)

    @JvmStatic
    fun formatWithSymbolChoice(context: Context, amount: String?, resId: Int, useFunds: Boolean): String =
        CurrencyUtil.formatWithSymbolChoice(context, amount, resId, useFunds)

    /** The text as a spannable, so it can take spans (sizes, colours) later. */
    @JvmStatic
    fun toSpannable(text: CharSequence?): SpannableString = SpannableString(text ?: "")

    private fun sign(value: Any?): Int {
        val text = value?.toString()?.trim()?.replace(",", "") ?: return 0
        return try {
            BigDecimal(text).signum()
        } catch (e: NumberFormatException) {
            if (text.startsWith("-")) -1 else 0
        }
    }

    /** The rise colour for a positive amount, the fall colour for a negative one, else the default. */
    @JvmStatic
    fun getColorForValue(context: Context, value: Any?, defaultColor: Int): Int = when (sign(value)) {
        1 -> ColorSettingManager.getInstance().upColor
        -1 -> ColorSettingManager.getInstance().downColor
        else -> defaultColor
    }

    @JvmStatic
    fun getAmountColor(context: Context, value: Any?, defaultColor: Int): Int = getColorForValue(context, value, defaultColor)

    @JvmStatic
    fun getValueColor(context: Context, value: Any?, defaultColor: Int): Int = getColorForValue(context, value, defaultColor)

    /** Like [getColorForValue] with the neutral colour for zero. */
    @JvmStatic
    fun getAmountTextColor(context: Context, value: Any?): Int =
        getColorForValue(context, value, context.resources.getColor(R.color.color_opt_eq))

    /**
     * Shows the amount in the view in its rise / fall colour, with a "+" before non-negative
     * amounts when [showPlus] and the current currency symbol when [withSymbol].
     */
    @JvmStatic
    fun setAmountColor(view: TextView?, amount: String?, showPlus: Boolean, withSymbol: Boolean) {
        if (view == null) return
        val formatted = formatAmount(amount ?: "0")
        val body = if (withSymbol) CurrencyUtil.formatWithCurrentSymbol(formatted) else formatted
        val negative = sign(amount) < 0 || (amount ?: "").trim().startsWith("-")
        view.text = if (showPlus && !negative) "+$body" else body
        view.setTextColor(getAmountTextColor(view.context, amount))
    }
}
