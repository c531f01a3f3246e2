/*
 * Serializable data holder for an upgrade push: a stage type code, product codes, and red-packet
 * amounts kept as strings.
 */
package app.upgrade

import java.io.Serializable

data class UpgradePushObj (
    var type: Int, //0第二阶段  1第三阶段 2达到最多金额
    var productCodeList: List<String>,
    var maxAmount: String, //最高可领取红包金额
    var sendAmount: String, //已领取红包金额
    var activityId: String,
    var activityUrl: String
):Serializable{
    companion object {
        const val TYPE_SECOND = 1
        const val TYPE_THIRD = 2

    }
}
