/*
 * Holds one recharge gift pack offer as a Java-serializable data class. Amounts, rates and expiry
 * are kept as strings, while style and display flags are ints. The companion only defines integer
 * constants, and toString is written by hand.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeGiftPack(
    var amount: String,              //充值金额
    var currency: String,
    var currencySymbol: String,
    var expireTime: String,
    var credit: String,
    var cashAmount: String,          //有值表现现金，无值表示信用

    var styleType: Int,
    var packageId: String,           //充值礼金活动ID
    var extraIcon: Int,              //0:不展示 1:展示
    var isHot: Int,                   //0:不展示 1:展示
    var giveRate:String,
    var showRechargeAmount: Int,
) : Serializable {

    companion object {
        const val TYPE_DEFAULT = 0

        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5

        const val STATUS_DEFAULT = 0

        const val SIZE_DEFAULT = 0
        const val ICON_DEFAULT = 0
    }

    /**
     * Replaces the generated toString, listing the twelve constructor properties under the label
     * RechargeGiftPackObj, so a new property shows up here only if it is added by hand.
     */
    override fun toString(): String {
        return "RechargeGiftPackObj(amount=$amount, currency=$currency, currencySymbol=$currencySymbol, expireTime=$expireTime, credit=$credit, cashAmount=$cashAmount, styleType=$styleType, packageId=$packageId, extraIcon=$extraIcon, isHot=$isHot, giveRate=$giveRate, showRechargeAmount=$showRechargeAmount)"
    }

}
