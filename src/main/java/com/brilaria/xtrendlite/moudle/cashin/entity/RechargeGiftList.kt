/*
 * Serializable pairing of one currency with its list of gift amount items, both required and
 * non-null.
 */
package com.brilaria.xtrendlite.moudle.cashin.entity

import java.io.Serializable

data class RechargeGiftList(
    var currency: String,
    var normalGiftItems: List<RechargeAmount>,
) : Serializable {
    override fun toString(): String {
        return "RechargeTypeNormalModel(currency=$currency, normalGiftItems=$normalGiftItems)"
    }
}
