/*
 * Pairs an optional currency description with an optional stock description, either of which may
 * be null.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class ProductDest(
    var currencyDesObj: CurrencyDesc?,
    var stockDesObj: StockDescObj?
) : Serializable {
    override fun toString(): String {
        return "ProductDestObj(currencyDesObj=$currencyDesObj, stockDesObj=$stockDesObj)"
    }
}
