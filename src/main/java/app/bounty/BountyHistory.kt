/*
 * Holds one bounty history entry: text, a string amount, a Long creation time, and a nullable
 * recall status and recall amount, plus status and kind code constants.
 */
package app.bounty

import java.io.Serializable

data class BountyHistory(
    /**
     *     出账类型
     */
    var desc: String,

    /**
     * 账户余额
     */
    var amount: String,

    /**
     * 创建时间
     */
    var createTime: Long,

    /**
     * 召回红包状态
     */
    var recallStatus: Int?,

    /**
     * 召回红包金额
     */
    var recallAmount: String?
) : Serializable {


    /**
     * The STATUS_* codes are Strings while recallStatus is an Int?, so comparing them needs a
     * conversion first.
     */
    companion object {

        /**
         * 未领取，不予展示
         */
        const val STATUS_0: String = "0"

        /**
         * 已领取
         */
        const val STATUS_1: String = "1"

        /**
         * 即将失效
         */
        const val STATUS_2: String = "2"

        /**
         * 已失效
         */
        const val STATUS_3: String = "3"

        /**
         * 红包
         */
        const val KIND_0: Int = 0

        /**
         * 本金
         */
        const val KIND_1: Int = 1

        /**
         * 奖金
         */
        const val KIND_2: Int = 2
    }
}
