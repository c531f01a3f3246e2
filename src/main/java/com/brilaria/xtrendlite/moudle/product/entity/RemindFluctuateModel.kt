/*
 * Holds one fluctuation reminder setting as Serializable fields, with hour and day default,
 * minimum and maximum values kept as strings.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class RemindFluctuateModel(
    var id : Int,
    var customizedProfit:String,
    var percentage : String,
    var cycleType : Int,
    var fluctuateStatus : Int,
    var hourDefaultValue : String,
    var hourMinDefaultValue : String,
    var hourMaxDefaultValue : String,
    var dayDefaultValue : String,
    var dayMinDefaultValue : String,
    var dayMaxDefaultValue : String,
):Serializable {
    /**
     * FLAG_ONE and FLAG_ON share the value 1.
     */
    companion object{
        const val FLAG_ONE = 1
        const val FLAG_TWO = 2
        const val FLAG_THREE = 3
        const val FLAG_ZERO = 0
        const val FLAG_ON = 1
    }
}
