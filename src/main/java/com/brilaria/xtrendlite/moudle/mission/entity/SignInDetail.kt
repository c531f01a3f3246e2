/*
 * Describes one sign-in offer as a Serializable value: gift total, time window, status, prices,
 * purchase and push info, plus an optional countdown and reward list. Only startTime and endTime
 * are Long; the other amounts and times are held as strings.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class SignInDetail(var giftAmountTotal: String,
                        var startTime: Long,
                        var endTime: Long,
                        var status: String,
                        var imageLink: String,
                        var payAmount: String,
                        var payTime: String,
                        var nextBuyTime: String,
                        var pushStatus: String,
                        var countdown: String?,
                        var buyPrice: String,
                        var originPrice: String,
                        var buyCount: String,
                        var rewardDetailModelList: List<RewardDetailObj>?) : Serializable{
    companion object {
        /**
         * These are plain val, not const, so Java callers reach them through Companion getters and
         * they are not inlined.
         */
        val VALUE_ZERO = "0"
        val VALUE_ONE = "1"
        val VALUE_TWO = "2"
        val VALUE_THREE = "3"
        val VALUE_ONE_COPY = "1"
    }

    override fun toString(): String =
            "SignInDetailObj(giftAmountTotal=$giftAmountTotal, startTime=$startTime, endTime=$endTime, status=$status, imageLink=$imageLink, payAmount=$payAmount, payTime=$payTime, nextBuyTime=$nextBuyTime, pushStatus=$pushStatus, countdown=$countdown, buyPrice=$buyPrice, originPrice=$originPrice, buyCount=$buyCount, rewardDetailModelList=$rewardDetailModelList)"
}
