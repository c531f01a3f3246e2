/*
 * Groups TradeCollect items under one type name and number; the list may be null.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class TradeProductOption(
    var proTypeName: String,
    var proType: Int,
    var productTypeList: MutableList<TradeCollect>?
) : Serializable{

    /**
     * Shared mutable values, starting at 0 and 1, read across all instances.
     */
    companion object {
        var lastProType = 0
        var defaultProType = 1
    }
}
