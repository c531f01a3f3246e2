/*
 * Serializable data holder for a title, content text and image string; toString prints them under
 * the label currencyItemsObj.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class CurrencyItem(
    var title: String,
    var content: String,
    var img: String
) : Serializable {

    override fun toString(): String {
        return "currencyItemsObj(title=$title, content=$content, img=$img)"
    }
}
