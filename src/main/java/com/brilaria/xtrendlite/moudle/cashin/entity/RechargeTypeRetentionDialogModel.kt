/*
 * Serializable parameters for the recharge retention dialog: amounts, currency symbol, expiry,
 * join count and several flags, mostly nullable strings or Booleans.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

/**
 * 充值保留弹窗参数
 */
data class RechargeTypeRetentionDialogModel(
    var amount: String?,
    var cashAmount: String?,
    var symbol: String?,
    var expireDate: String?,
    var creditAmount: String?,
    var joinCount: String,
    var twoHoursAgo: Boolean?,
    val limitCountry: Boolean?,
    var isRegPackage: String?,
) : Serializable
{
    companion object
    {
        // A string constant, since flag-like fields here such as isRegPackage are typed String
        // rather than Boolean.
        const val VALUE_ONE = "1"
    }
    override fun toString(): String
    {
        // Lists every constructor property; joinCount is the only one that cannot be null.
        return "RechargeTypeRetentionDialogModel(amount=$amount, cashAmount=$cashAmount, symbol=$symbol, expireDate=$expireDate, creditAmount=$creditAmount, joinCount=$joinCount, twoHoursAgo=$twoHoursAgo, limitCountry=$limitCountry, isRegPackage=$isRegPackage)"
    }
}
