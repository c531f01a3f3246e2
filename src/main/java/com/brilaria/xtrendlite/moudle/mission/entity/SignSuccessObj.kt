/*
 * Serializable sign-in result: today's and tomorrow's credit and type, card type, an optional
 * ticket model, messages and reward items. Card-type codes are public constants.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import app.model.DreamNumberObj
import java.io.Serializable

/**
 * @describe :  签到相关对象
 */
data class SignSuccessObj(
    var todayCredit: String,
    var todayType: Int,
    var tomorrowCredit: String,
    var tomorrowType: Int,
    var cardType: Int,
    var userTickerModel: DreamNumberObj?,
    var message: String?,
    var rewardType: Int,
    var remindMessage: String,
    var rewardJson: MutableList<RewardItemObj>?,
) : Serializable {
    companion object {
        const val CARD_TYPE_ONE: Int = 1
        const val CARD_TYPE_TWO = 2
        const val CARD_TYPE_THREE = 3

        /**
         * These are private vals rather than const, so callers can reach 1 and 2 only through the
         * two getters below.
         */
        private val REWARD_TYPE_ONE: Int = 1
        private val REWARD_TYPE_TWO = 2

        fun getRewardTypeTwo(): Int {
            return REWARD_TYPE_TWO
        }

        fun getRewardTypeOne(): Int {
            return REWARD_TYPE_ONE
        }
    }
}
