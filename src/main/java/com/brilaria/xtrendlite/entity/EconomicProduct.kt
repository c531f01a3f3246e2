/*
 * Holds one tradable product's quote and trading settings, and builds a string key from its
 * exchange code and contract.
 */
package com.brilaria.xtrendlite.entity

import com.brilaria.xtrendlite.tools.NumberUtils

import java.io.Serializable

/**
 * As a data class, equality and hashCode cover every constructor field, including the mutable
 * lastPrices list, so changing any var changes them.
 */
data class EconomicProduct(
    var contract: String,
    var buy: String,
    var excode: String,
    var icon: String,
    var sell: String,
    var typeId: String,
    var mp: String,
    var margin: String,
    var fullName: String,
    var lastPrices: MutableList<String>,
    // 是否已闭市
    var isClosed: String,
    var tag: String,
    var tagName: String,
    var quickTradeEnable: Boolean,
    var marketTradeEnable: Boolean,
    var buyRate: String?
) : Serializable {

    // 可观察流key 
    fun getEconomicObservableKey(): String {
        // Joins excode and contract with a pipe, each passed through NumberUtils.valueOrDefault
        // with an empty default.
        return (NumberUtils.valueOrDefault(excode, "") + "|"
                + NumberUtils.valueOrDefault(contract, ""))
    }
}
