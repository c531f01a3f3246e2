/*
 * Serializable reward entry whose type, value, count and display text are all kept as strings.
 */
package reward

import java.io.Serializable

data class RewardItemObj(
    //类型
    var rewardType: String,
    var rewardValue: String,
    //数量
    var rewardCount: String,
    //显示内容
    var rewardContent: String
) : Serializable
