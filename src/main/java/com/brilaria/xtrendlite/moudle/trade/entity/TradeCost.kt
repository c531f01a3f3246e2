/*
 * Mutable serializable record of a cost's description, key, value and link strings.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class TradeCost(
    var desc:String,
    var key:String,
    var value:String,
    var link:String

) : Serializable {

    /**
     * Output is labelled TradeCostObj, not the class name.
     */
    override fun toString(): String {
        return "TradeCostObj(desc=$desc, key=$key, value=$value, link=$link)"
    }



}
