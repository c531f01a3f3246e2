/*
 * Holds one currency's display, rate and amount-limit settings as a Serializable data class so it
 * can be passed whole. Amounts and rate are kept as strings, and the limits, default amount and
 * rate time may be null.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class CurrencyType(
    var currency: String,
    var symbol: String,
    var local: Boolean,
    var rate: String,
    var rateCurrency: String,
    var minAmount: String?,
    var userDefaultMinAmount: String?,
    var maxAmount: String?,
    var rateTime: String?,
    var defaultAmount: String?,
    var pointStep: Int,
    var supportPay:Boolean
) : Serializable {

    /**
     * Prints every constructor property under the label CurrencyTypeObj, so log output shows that
     * name, not CurrencyType.
     */
    override fun toString(): String {
        return "CurrencyTypeObj(currency=$currency, symbol=$symbol, local=$local, rate=$rate, rateCurrency=$rateCurrency, minAmount=$minAmount, userDefaultMinAmount=$userDefaultMinAmount, maxAmount=$maxAmount, rateTime=$rateTime, defaultAmount=$defaultAmount, pointStep=$pointStep, supportPay=$supportPay)"
    }
    }
