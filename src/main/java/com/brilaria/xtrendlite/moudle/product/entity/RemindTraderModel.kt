/*
 * Serializable trader reminder setting; its percentage and buyer and seller rates are held as
 * strings.
 */
package com.brilaria.xtrendlite.moudle.product.entity

import java.io.Serializable

data class RemindTraderModel(
    var id:Int,
    var customizedProfit:String,
    var percentage:String,
    var buyerRate:String,
    var sellerRate:String,
):Serializable
