/*
 * A serializable pair of a product name and a code, whose toString replaces the data-class default
 * with a ProductObj-prefixed form.
 */
package com.brilaria.xtrendlite.moudle.operateDialog

import java.io.Serializable

data class ProductInfo(
    var productName: String,
    var productCode: String
) : Serializable {

    override fun toString(): String {
        return "ProductObj(productName=$productName, productCode=$productCode)"
    }
}
