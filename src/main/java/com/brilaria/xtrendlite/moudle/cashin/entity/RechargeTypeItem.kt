package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * Every field is a var and counts in equals and hashCode, so changing an item held in a hash-based
 * set or map breaks lookup.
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
    fun getCurrencysList(): List<CurrencyType>? {
        return currencys
    }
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
    fun getMethodIdText(): String {
        return methodId
    }
    /**
     * minAmount and maxAmount are text. Parse them before comparing, since as strings "100" sorts
     * before "20".
     */
    fun getMinAmountText(): String {
        return minAmount
    }
    fun getPayNameText(): String {
        return payName
    }
    fun getPicText(): String {
        return pic
    }
    fun getPointStepValue(): Int? {
        return pointStep
    }
    fun getRecommendFlag(): Boolean {
        return recommend
    }

    /**
     * The output is labelled RechargeTypeItemsModel, not the class name.
     */
    override fun toString(): String {
        return "RechargeTypeItemsModel(pic=$pic, payName=$payName, symbol=$symbol, giveRateDesc=$giveRateDesc, giveRate=$giveRate, minAmount=$minAmount, maxAmount=$maxAmount, yellowTip=$yellowTip, methodId=$methodId, pointStep=$pointStep, recommend=$recommend, currencys=$currencys, labelContent=$labelContent)"
    }
}
