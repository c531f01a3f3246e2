/*
 * Describes one recharge payment method as a Serializable value whose properties are all mutable.
 * Amounts are kept as text, optional fields are nullable, and the functions and computed
 * properties below only hand back a property unchanged.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * Every constructor property is a var and feeds the generated equals and hashCode, so editing any
 * field of an item changes its equality and hash.
 */
data class RechargeTypeItem(
    var pic: String,
    var payName: String,
    var symbol: String,
    var giveRateDesc: String?,
    var giveRate: String?,
    var minAmount: String,
    var maxAmount: String,
    var yellowTip: String?,
    var methodId: String,
    var pointStep: Int?,
    var recommend: Boolean,
    var currencys: List<CurrencyType>?,
    var labelContent: String?
) : Serializable {

    fun getSymbolValue(): String {
        return symbol
    }
    fun getYellowTipValue(): String? {
        return yellowTip
    }
    val currencysList: List<CurrencyType>?
        get() = currencys
    fun getGiveRateValue(): String? {
        return giveRate
    }
    fun getGiveRateDescValue(): String? {
        return giveRateDesc
    }
    fun getLabelContentValue(): String? {
        return labelContent
    }
    fun getMaxAmountText(): String {
        return maxAmount
    }
    val methodIdText: String
        get() = methodId
    val minAmountText: String
        get() = minAmount
    val payNameText: String
        get() = payName
    val picText: String
        get() = pic
    val pointStepValue: Int?
        get() = pointStep
    val recommendFlag: Boolean
        get() = recommend

    /**
     * Prints the prefix RechargeTypeItemsModel, not the class name, then every constructor
     * property, with null values shown as the text null.
     */
    override fun toString(): String {
        return "RechargeTypeItemsModel(pic=$pic, payName=$payName, symbol=$symbol, giveRateDesc=$giveRateDesc, giveRate=$giveRate, minAmount=$minAmount, maxAmount=$maxAmount, yellowTip=$yellowTip, methodId=$methodId, pointStep=$pointStep, recommend=$recommend, currencys=$currencys, labelContent=$labelContent)"
    }
}
