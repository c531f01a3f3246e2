/*
 * Carries six mutable, non-null String fields; the class is Serializable.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class RewardDetailObj(
    var day: String,
    var type: String,
    var status: String,
    var yellowTip: String,
    var reward: String,
    var icon: String
) :
    Serializable {

    /**
     * Values are Strings, matching the field type rather than numbers.
     */
    companion object {
        const val ZERO = "0"
        const val ONE = "1"
        const val TWO = "2"
    }
}
