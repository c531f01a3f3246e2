/*
 * Serializable record of a credit setting for one currency, with an integer type code and an
 * optional maximum and rate kept as strings.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeCreditInfo(
    var currency:String,
    var creditMaxAmount:String?,
    var creditType :Int,
    var creditRate: String?
): Serializable{
    override fun toString(): String {
        return "RechargeTypeNormalGiftLiteModel(currency=$currency, creditMaxAmount=$creditMaxAmount, creditType=$creditType, creditRate=$creditRate)"
    }
}
