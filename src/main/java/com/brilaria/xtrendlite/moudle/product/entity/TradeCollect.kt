/*
 * Serializable item with exchange code, code, name, collect flag and numeric type, plus shared
 * type constants.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class TradeCollect(
    var excode :String,
    var code: String,
    var name: String,
    var ifCollect: Boolean,
    var typeId :Int,
    var typeName :String
) : Serializable {
    /**
     * Prints only the name, hiding the other fields.
     */
    override fun toString(): String {
        return "TradeCollect(name='$name')"
    }

    /**
     * Type ids here are mutable strings, while typeId is an Int.
     */
    companion object{
        var firstType :String = "1"
        var secondType :String = "2"
        var thirdType :String = "3"
    }
}
