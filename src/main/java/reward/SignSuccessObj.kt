/*
 * Serializable sign-in result with today's and tomorrow's credit and their types, a card type, an
 * optional DreamNumberObj and message, a reminder text and optional RewardItemObj entries.
 */
package reward

import app.model.DreamNumberObj
import java.io.Serializable

data class SignSuccessObj(
    /***今日积分*/
    var todayCredit: String,
    /**今日积分类型*/
    var todayType: Int,
    /**明日积分*/
    var tomorrowCredit: String,
    /**明日积分类型*/
    var tomorrowType: Int,
    var cardType: Int,
    var userTickerModel: DreamNumberObj?,

    var message: String?,
    /**用户积分类型*/
    var rewardType: Int,
    /**提示文本*/
    var remindMessage: String,
    /**签到获得福利对象*/
    var rewardJson: List<RewardItemObj>?

) : Serializable {
    companion object {
        private val VALUE_ONE = 1
        private val VALUE_TWO = 2
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3

        /**
         * Public read-only getters return the private values 2 and 1.
         */
        val valueTwo: Int
            get() = VALUE_TWO
        val valueOne: Int
            get() = VALUE_ONE
    }
}
