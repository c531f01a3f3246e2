/*
 * Serializable holder of a currency's code, name and symbol, with a nullable list of recharge
 * packages.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class CurrencyGifts(
    var currency: String,
    var currencyName: String,
    var symbol: String,
    var gifts: List<RechargePackage>?,
) : Serializable {

    override fun toString(): String {
        // The output uses the prefix LimitGiftsListModel, not the class name.
        return "LimitGiftsListModel(currency=$currency, currencyName=$currencyName, symbol=$symbol, gifts=$gifts)"
    }
}
