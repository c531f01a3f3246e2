/*
 * Serializable holder for one recharge amount option, with its minimum and maximum bounds kept as
 * strings, plus a flag marking it as recommended.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeTypeRecommendItemsModel(
    var amount: String,
    var minAmount: String,
    var maxAmount: String,
    var recommend: Boolean,
) : Serializable
{
    override fun toString(): String
    {
        return "RechargeTypeRecommendItemsModel(amount=$amount, minAmount=$minAmount, maxAmount=$maxAmount, recommend=$recommend)"
    }
}
