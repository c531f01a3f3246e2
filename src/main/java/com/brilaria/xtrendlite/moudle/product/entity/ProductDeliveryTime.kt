/*
 * Serializable record of one product's trading schedule: delivery time, open and close strings,
 * type, and an optional nullable list of TradeTimeConfig entries.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class ProductDeliveryTime(
    val deliveryTime: Long,
    val fullName: String,
    var isClosed: String,
    var startTime: String,
    val endTime: String,
    var typeId: String,
    var times: MutableList<TradeTimeConfig>?,
    var lp: String,
):Serializable{
    /**
     * Replaces the generated toString; the label reads ProductDoTime rather than the class name.
     */
    override fun toString(): String {
        return "ProductDoTime(deliveryTime=$deliveryTime, fullName=$fullName, isClosed=$isClosed, startTime=$startTime, endTime=$endTime, typeId=$typeId, times=$times, lp=$lp)"
    }
}
