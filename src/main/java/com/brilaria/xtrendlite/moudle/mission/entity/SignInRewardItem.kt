/*
 * Serializable record for one sign-in reward day, with status, highlight, make-up and reward-list
 * fields. Its companion holds status codes and mutable values shared process-wide by all
 * instances.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class SignInRewardItem(
    var sort: Long,
    var day: String,
    var credit: String,
    var type: Int,
    var status: Int,
    var lootNumber: Int?,
    var dreamNumberType: Int,
    var highlightStatus: Int,
    var rewardJson: List<RewardItemObj>?,
    var todaySign: Boolean,
    var makeUpStatus: Boolean,
    var tomorrowMessage: String?,
    var rewardName: String?
) : Serializable {

    /**
     * Only the first six fields are printed, so rewardJson, the flags and the messages never
     * appear in this output.
     */
    override fun toString(): String =
        "BindSingingItemObj(sort=$sort, day='$day', credit='$credit', type=$type, status=$status,lootNumber =$lootNumber)"

    companion object {
        // 奖励项状态值
        val STATUS_DEFAULT = 0
        val STATUS_SIGNED = 1
        val STATUS_MISSED = 2
        val STATUS_MAKEUP = 3
        val STATUS_LOCKED = 4

        const val DEFAULT_LAYOUT_MODE = 1

        // 可修改的共享状态
        var activeTabIndex = 1
        var previousTabIndex = 2
        var selectedMonthID = 0

        var widthStyle = 1
        var heightStyle = 2
        var maxFieldValue = 3
    }
}
