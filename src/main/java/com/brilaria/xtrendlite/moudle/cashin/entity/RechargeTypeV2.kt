/*
 * Describes one recharge payment type: its display fields, supported currencies and per-type
 * flags. findCurrency picks the currency entry that matches a code, falling back to the first
 * entry.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeTypeV2(
    var payType: Int,
    var payName: String,
    var isDefault: Int,
    var sort: Int,
    var version: String,
    var pic: String,
    var prompt: String,
    var giveRate: String,
    var currencys: MutableList<CurrencysObj>?,
    var currency: String?,
    var pointStep: Int?,
    var channelAccountPrompt: String?,
    var rechargePromptDesc: String?,
    var accountBalance:String?,//账户余额
    var canClickable:Int?,//可用状态
    var isConfirmPassword :Int?=0,
) : Serializable {

    //查找币种，找不到时取第一个
    fun findCurrency(currency: String?): CurrencysObj? {
        // A null code returns null even when currencys has entries, so the first-entry fallback
        // applies only to non-null codes.
        if (currency == null) {
            return null
        }
        var currencyObj: CurrencysObj? = null
        // If currencys is null, the result stays null.
        currencys?.let { list ->
            for (`object` in list) {
                if (currency == `object`.currency) {
                    currencyObj = `object`
                    break
                }
            }
            if (currencyObj == null) {
                // For example, asking for a code missing from a two-entry list returns the first
                // entry, and an empty list gives null.
                currencyObj = list.firstOrNull()
            }
        }
        return currencyObj
    }

    override fun toString(): String {
        // The fields after currency are left out of this string.
        return "RechargeTypeV2ModelObj(payType=$payType, payName='$payName', isDefault=$isDefault, sort=$sort, version='$version', pic='$pic', prompt='$prompt', giveRate='$giveRate', currencys=$currencys, currency='$currency')"
    }


    companion object {
        const val TYPE_DEFAULT_YES = 1
        const val TYPE_DEFAULT_NO = 0
        //没开放
        const val STATUS_OFF = "0"
        //正常
        const val STATUS_ON = "2"
        const val SORT_FIRST = 1
    }
}
