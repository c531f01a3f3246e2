/*
 * Formats money amounts for display using the account currency symbol, which is read from
 * AppSettings on every call: currencySymbol for the main account and fundsCurrencySymbol for the
 * funds account. The symbols "c", "p" and "¢" count as cent currencies. Their symbol goes after
 * the amount, and their balances are divided by 100. Any other symbol goes in front. Most methods
 * pick a symbol and then either concatenate directly or pass the pieces to a string resource, in
 * an argument order that puts the symbol on the correct side.
 */
package com.brilaria.xtrendlite.moudle.utils

import android.content.Context
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.AppSettings
import com.brilaria.xtrendlite.trade.utils.DecimalUtils

/**
 * 货币工具类
 * 专门处理币种相关的展示与格式化。
 */
object CurrencyUtil {

    /** The amount formatter, reachable from here as well. */
    @JvmField
    val AmountFormatter = com.brilaria.xtrendlite.tools.AmountFormatter

    /**
     * 根据当前资金币种符号返回对应图标资源ID
     */
    fun getCurrencyIconRes(): Int {
        // Any symbol not listed, including an empty or unknown one, falls back to the dollar icon.
        val symbol = AppSettings.instance.currencySymbol
        return when (symbol) {
            "c" -> R.drawable.icon_trade_quan_cent      // U+0063 英文小写 c → 分
            "p" -> R.drawable.icon_trade_quan_p          // U+0070 英文小写 p → P
            "€" -> R.drawable.icon_trade_quan_eur        // U+20AC 欧元
            "￡" -> R.drawable.icon_trade_quan_eng        // U+FFE1 英磅
            "¢" -> R.drawable.icon_trade_quan_usc        // U+00A2 小美分
            else -> R.drawable.icon_trade_quan_usd       // 默认美元
        }
    }

    /**
     * 判断当前币种是否为分币（符号为 "c"、"p" 或 "¢"）
     */
    fun isCentCurrency(): Boolean {
        // The same three cent symbols are written out again as literals in each when expression
        // below, so adding a cent symbol means changing all of them.
        val symbol = AppSettings.instance.currencySymbol
        return when (symbol) {
            "c" -> true  // U+0063
            "p" -> true  // U+0070
            "¢" -> true  // U+00A2
            else -> false
        }
    }

    /**
     * 格式化余额显示：
     * - 分币：除以100后保留4位小数
     * - 非分币：保留2位小数
     */
    fun formatBalance(balance: String): String {
        return if (isCentCurrency()) {
            // Cent balances are shown in the major unit: the string is divided by 100 (e.g.
            // "12345" becomes 123.45), and trailing zeros are stripped before rounding.
            val centBalanceRaw = DecimalUtils.divideStringsScale5(balance, "100")
                val centBalance = DecimalUtils.stripZerosIfNumeric(centBalanceRaw)

            // 对分币余额向下取整，保留4位小数
            DecimalUtils.roundDownString(centBalance, 4)
        } else {
            // Rounding here is half-up, unlike the round-down used for cent balances.
            DecimalUtils.roundStringHalfUp(DecimalUtils.stripZerosIfNumeric(balance), 2)
        }
    }

    /**
     * 用当前账户货币符号拼接金额，负号提到最前面
     * 分币符号在金额后，如 -125p；其他符号在金额前
     */
    fun formatWithCurrentSymbol(amount: String?): String {
        val symbol = AppSettings.instance.currencySymbol
        return formatSignedAmount(symbol, amount)
    }

    /**
     * 用当前账户货币符号拼接金额
     * 分币符号在金额后，如 125p；其他符号在金额前
     */
    fun concatWithCurrentSymbol(amount: String?): String {
        return concatWithSymbol(AppSettings.instance.currencySymbol, amount)
    }

    fun formatAmountWithSecondarySymbol(context: Context, amount: String): String {
        return formatSymbolAmount(context, AppSettings.instance.fundsCurrencySymbol, amount, R.string.s6_42)
    }

    fun getFormattedString(context: Context, symbol: String?, secondSymbol: String?, firstStr: String, resId: Int): String {
        // The resource always gets firstStr as its first argument. For a cent symbol, secondSymbol
        // comes before symbol; otherwise symbol comes before secondSymbol, so the second and third
        // slots swap.
        val f = when (symbol) {
            "p", "c", "¢" -> context.resources.getString(resId, firstStr, secondSymbol, symbol)
            else -> context.resources.getString(resId, firstStr, symbol, secondSymbol)
        }
        return f
    }

    /**
     * 用当前资金货币符号拼接金额
     * 分币符号在金额后，如 125p；其他符号在金额前
     */
    fun concatWithSecondarySymbol(amount: String?): String {
        return concatWithSymbol(AppSettings.instance.fundsCurrencySymbol, amount)
    }

    /**
     * Concatenates with no sign handling. Kotlin string concatenation renders a null symbol or
     * amount as the text "null", e.g. (null, "5") gives "null5".
     */
    fun concatWithSymbol(symbol: String?, amount: String?): String {
        return when (symbol) {
            "p", "c", "¢" -> amount + symbol  // P/C：符号在后
            else -> symbol + amount            // 其他：符号在前
        }
    }

    /**
     * Moves the sign to the front. Every "-" is removed from amount, and one leading "-" is added
     * if any was found. For example, ("$", "-12.5") gives "-$12.5", ("p", "-125") gives "-125p",
     * and a null amount gives only the symbol.
     */
    fun formatSignedAmount(symbol: String, amount: String?): String {
        // 自动去除负号并添加到开头
        var value = amount
        var sign = "-"
        if (value != null && value.contains("-")) {
            value = value.replace("-", "")
        } else if (value == null) {
            value = ""
            sign = ""
        } else {
            sign = ""
        }
        return when (symbol) {
            "p", "c", "¢" -> sign + value + symbol  // P/C：符号在后
            else -> sign + symbol + value            // 其他：符号在前
        }
    }

    /**
     * resId must take two arguments. For cent symbols the amount fills the first and the symbol
     * the second; otherwise the order is reversed. A format that prints its arguments in order
     * therefore places a cent symbol after the amount and any other symbol before it.
     */
    fun formatSymbolAmount(context: Context, symbol: String, amount: String?, resId: Int): String {
        val f = when (symbol) {
            "p", "c", "¢" -> context.resources.getString(resId, amount, symbol)  // P/C：符号在后
            else -> context.resources.getString(resId, symbol, amount)            // 其他：符号在前
        }
        return f
    }

    /**
     * 格式化带货币符号的金额显示
     * - P/C符号：在金额后面，如 1p 或 1c
     * - 其他符号：按字符串资源格式化，如 $1
     */
    fun formatAmountWithSymbol(context: Context, amount: String): String {
        val symbol = AppSettings.instance.currencySymbol
        // Cent symbols skip the string resource and are appended directly; only other symbols go
        // through s6_42.
        return when (symbol) {
            "p", "c", "¢" -> amount + symbol  // P/C：符号在后
            else -> formatSymbolAmount(context, symbol, amount, R.string.s6_42)            // 其他：符号在前
        }
    }

    /**
     * 格式化带货币符号的金额显示，根据参数选择主账户或资金账户符号
     */
    fun formatWithSymbolChoice(context: Context, amount: String?, resId: Int, useFunds: Boolean): String {
        val symbol = if (useFunds) {
            AppSettings.instance.fundsCurrencySymbol
        } else {
            AppSettings.instance.currencySymbol
        }

        return formatSymbolAmount(context, symbol, amount, resId)
    }

    fun formatAmountWithSymbolOrEmpty(context: Context, symbol: String?, amount: String): String {
        // A null symbol reaches the resource as an empty string rather than the text "null".
        val f = when (symbol) {
            "p", "c", "¢" -> amount + symbol  // P/C：符号在后
            else -> formatSymbolAmount(context, symbol?:"", amount, R.string.s6_42)            // 其他：符号在前
        }
        return f
    }

    fun formatThreeArgs(context: Context, symbol: String?, amount: String?, thirdStr: String, resId: Int): String {
        // Uses the same ordering rule as formatSymbolAmount for the first two arguments, with
        // thirdStr always last.
        val f = when (symbol) {
            "p", "c", "¢" -> context.resources.getString(resId, amount, symbol, thirdStr)  // P/C：符号在后
            else -> context.resources.getString(resId, symbol, amount, thirdStr)            // 其他：符号在前
        }
        return f
    }
}
