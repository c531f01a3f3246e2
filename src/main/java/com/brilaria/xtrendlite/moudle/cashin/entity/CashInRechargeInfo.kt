/*
 * Serializable holder for the recharge options of one currency: payment types, preset and extra
 * amounts, limits, a rate with its time, packages and dialog values. Every constructor parameter
 * has a default, so it can be built empty; expireExtraCredit starts as "-1" and pointStep as -1.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class CashInRechargeInfo(
    var currency: String? = null,
    var currencyName: String? = null,
    var symbol: String? = null,
    var list: List<RechargeTypeV2>? = null,
    var rechargeAmount:List<RechargeAmount>? = null,
    var extraAmounts: List<RechargeAmount>? = null,
    var minAmount: String? = null,
    var maxAmount: String? = null,
    var isDefault: Int? = null,
    var rate: String? = null,
    var rateTime: Long? = null,
    var packages: List<RechargePackage>? = null,
    var dialogAmount: String? = null,
    var expireExtraCredit: String = "-1",
    val defaultAmount:String? = null,
    val showDialogAmount: String? = null,
    val showMin: Int? = null,
    val uploadFirstAmt: Int? = null,
    var gradeMessageBottom:String? = null,
    var pointStep : Int = -1
) : Serializable {

    companion object {
        const val VERSION: Int = 1
    }
    /**
     * The string lists twelve fields under the label CashInRechargeObj and leaves out
     * extraAmounts, expireExtraCredit and every field after it.
     */
    override fun toString(): String {
        return "CashInRechargeObj(currency=$currency, currencyName=$currencyName, symbol=$symbol, list=$list, rechargeAmount=$rechargeAmount, minAmount=$minAmount, maxAmount=$maxAmount, isDefault=$isDefault, rate=$rate, rateTime=$rateTime, packages=$packages, dialogAmount=$dialogAmount)"
    }
}
