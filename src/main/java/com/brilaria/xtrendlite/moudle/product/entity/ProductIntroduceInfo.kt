/*
 * Serializable title and value pair for product introduction text.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class ProductIntroduceInfo(
    var title: String,
    var value: String
) : Serializable {
    /**
     * The printed label reads ProductIntroduceInfoObj, not the class name.
     */
    override fun toString(): String {
        return "ProductIntroduceInfoObj(title=$title, value=$value)"
    }
}
