/*
 * Holds one currency's gift offer: its code, display name, symbol and an optional list of recharge
 * amounts, behind explicit getters and setters over private mutable fields. The data class's
 * equals and hashCode use these fields, so any setter call changes the hash and an instance must
 * not be mutated while it is a key in a hash-based collection.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class CurrencyGiftInfo(
    private var currency: String,
    private var currencyName: String,
    private var symbol: String,
    private var rechargeAmount: List<RechargeAmount>?
) : Serializable {

    fun getCurrencyCode(): String {
        return currency
    }

    fun getCurrencyTitle(): String {
        return currencyName
    }

    fun getRechargeAmounts(): List<RechargeAmount>? {
        return rechargeAmount
    }

    fun getSymbolText(): String{
        return symbol
    }

    fun setCurrencyCode(currency: String) {
        this.currency = currency
    }

    fun setCurrencyTitle(currencyName: String) {
        this.currencyName = currencyName
    }

    fun setRechargeAmounts(rechargeAmount: List<RechargeAmount>?) {
        this.rechargeAmount = rechargeAmount
    }

    fun setSymbolText(symbol: String) {
        this.symbol = symbol
    }

    /**
     * Replaces the generated data-class text; logs show the label written before the parentheses.
     */
    override fun toString(): String {
        return "NewUserGiftsListModel(currency=$currency, currencyName=$currencyName, symbol=$symbol, rechargeAmount=$rechargeAmount)"
    }
}
