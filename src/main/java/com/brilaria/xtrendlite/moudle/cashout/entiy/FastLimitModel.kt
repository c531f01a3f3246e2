/*
 * Holds two limits as strings, onePenMaxAmount and oneDayMaxCount, plus an integer count, all
 * mutable and serializable.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy

import java.io.Serializable

data class FastLimitModel(
    var onePenMaxAmount: String,
    var oneDayMaxCount: String,
    var count: Int
) : Serializable {
    override fun toString(): String {
        return "FastLimitModelObj(onePenMaxAmount=$onePenMaxAmount, oneDayMaxCount=$oneDayMaxCount, count=$count)"
    }
}
