/*
 * Plain serializable holder for a currency's code, amount scope, symbol and rate, plus the rate's
 * currency, all kept as strings.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class CurrencysObj(
    var currency: String,
    var amountScope: String,
    var symbol: String,
    var rate: String,
    var rateCurrency: String
) : Serializable
{
    override fun toString(): String
    {
        // Unlike the generated data-class version, this string leaves out rateCurrency.
        return "CurrencysObj(currency='$currency', amountScope='$amountScope', symbol='$symbol', rate='$rate')"
    }
}
