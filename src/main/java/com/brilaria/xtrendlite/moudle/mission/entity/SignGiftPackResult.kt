/*
 * Holds a nullable gift-pack list with its buy count and style as one Serializable result.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class SignGiftPackResult(
        var buyCount: String,
        var style: String,
        var signGiftPackList: List<SignGiftPackObj>?
) : Serializable {
    companion object {
        /**
         * Const values are inlined into callers at compile time.
         */
        const val STATUS_ON = "1"
        const val STATUS_OFF = "0"
    }

    override fun toString(): String =
            "SignGiftPackResultObj(buyCount=$buyCount, style=$style, signGiftPackList=$signGiftPackList)"
}
