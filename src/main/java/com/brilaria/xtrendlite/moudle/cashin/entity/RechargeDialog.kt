/*
 * Carries the immutable contents of a recharge dialog: message texts, a list of icon items, a
 * deposit button value, link, package and key identifiers, amounts and rates as strings, and
 * currency data. Every field is a private val reached through either a get function or a read-only
 * property; both compile to JVM getters, so Java callers see one style.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeDialog(
    private val msg: String,
    private val remark: String,
    private val items: List<RechargeDialogItem>,
    private val depositBtn: Int,
    private val link: String,
    private val packageId: String,
    private val key: String,
    private val giveRate: String,
    private val rechargeAmount: String,
    private val giveAmount: String,
    private val closeKey: String,
    private val desc: String,
    private val creditType: String,
    private val currency: String,
    private val currencySymbol: String,
    private val openKey: String
) : Serializable {

    /**
     * The constant lives in the companion, so getDefaultCode returns 1 without an instance and
     * regardless of every field.
     */
    companion object{
        private val defaultCode = 1

        fun getDefaultCode(): Int{
            return defaultCode
        }
    }

    fun getGiveRateText(): String{
        return giveRate
    }

    fun getItemsList(): List<RechargeDialogItem>{
        return items
    }

    val keyText: String
        get() = key

    val linkText: String
        get() = link

    fun getMsgText(): String{
        return msg
    }

    fun getOpenKeyText(): String{
        return openKey
    }

    fun getPackageIdText(): String{
        return packageId
    }

    /**
     * Amounts are kept as text, so any arithmetic on them needs parsing by the caller.
     */
    val rechargeAmountText: String
        get() = rechargeAmount

    val remarkText: String
        get() = remark

    val closeKeyText: String
        get() = closeKey

    val creditTypeText: String
        get() = creditType
    val currencyText: String
        get() = currency

    val currencySymbolText: String
        get() = currencySymbol

    fun getDepositBtnValue(): Int{
        return depositBtn
    }

    val descText: String
        get() = desc

    val giveAmountText: String
        get() = giveAmount

    /**
     * Overrides the generated text; all sixteen fields appear, under the label written in the
     * string.
     */
    override fun toString(): String {
        return "TradeRecharge4DialogObj(msg=$msg, remark=$remark, items=$items, depositBtn=$depositBtn, link=$link, packageId=$packageId, key=$key, giveRate=$giveRate, rechargeAmount=$rechargeAmount, giveAmount=$giveAmount, closeKey=$closeKey, desc=$desc, creditType=$creditType, currency=$currency, currencySymbol=$currencySymbol, openKey=$openKey)"
    }
}
