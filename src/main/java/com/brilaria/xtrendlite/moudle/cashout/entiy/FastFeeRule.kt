/*
 * Describes one fee rule entirely as strings: a minAmount to maxAmount range, its fee, a
 * description and a type.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

data class FastFeeRule(
    var minAmount: String,
    var maxAmount: String,
    var fee: String,
    var feeDesc: String,
    var feeType: String,
) : Serializable {
    /**
     * Prints every field under the label FastFeeRulesObj.
     */
    override fun toString(): String {
        return "FastFeeRulesObj(minAmount=$minAmount, maxAmount=$maxAmount, fee=$fee, feeDesc=$feeDesc, feeType=$feeType)"
    }
}
