/*
 * Serializable holder for one dialog's data: order id, profit/loss, type, message, remark, link
 * and a nested GiftPackage, all given as non-null values.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class Dialog4MakeUpDayObj(
    val orderId: String,
    val profitLoss: String,
    val type: String,
    val message: String,
    val remark: String,
    val link: String,
    val giftPackage: GiftPackage,
    ) : Serializable {

    companion object {
        private const val ONE = "1"
        private const val TWO = "2"
        private const val THREE = "3"
        private const val FOUR = "4"
        private const val FIVE = "5"

        /**
         * Each getter returns its private constant unchanged, so callers read the fixed codes "1"
         * to "5" without being able to change them.
         */
        val one: String
            get() = ONE
        val two: String
            get() = TWO
        val three: String
            get() = THREE
        val four: String
            get() = FOUR
        val five: String
            get() = FIVE

    }

}
