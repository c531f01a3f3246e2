/*
 * Subscription record for a product's lever period; only the five constructor properties take part
 * in equality and copying. The companion holds small Int constants, where the ALT ones repeat the
 * values 1 and 2.
 */
package com.brilaria.xtrendlite.moudle.trade.entity

import java.io.Serializable

data class ProductHmrLeverPeriodModel(

    // 订阅ID
    var subScribeId: String?,

    // 订阅开始时间
    var startTime: String?,

    // 订阅结束时间
    var endTime: String?,

    // 订阅状态
    var subscribeStatus: Int,

    // 杠杆
    var lever: String?

) : Serializable {

    /*############################################## constant ################################################*/
    companion object {
        const val ZERO_VALUE = 0

        const val ONE_VALUE = 1

        const val TWO_VALUE = 2

        const val ONE_ALT_VALUE = 1

        const val TWO_ALT_VALUE = 2
    }

    /**
     * These body properties are not part of the generated equals, hashCode, toString and copy, so
     * copy() resets them to null or 0.
     */
    var productName: String? = null
    var parentIdx: Int = 0
    var subIdx: Int = 0
    var subscribeAction: Int = 0
    var time: String? = null
}
