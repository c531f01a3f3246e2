/*
 * Serializable record of one claimed reward: its stage, amount and claim time as strings.
 */
package app.upgrade

import java.io.Serializable

data class UpgradeRewardObj (
    var stage: Int, //活动阶段
    var sendAmount: String, //领取金额
    var createTime: String //领取时间
): Serializable
