package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * type 0:金币
 *      1:优惠券
 *      2: 极速充、限时折扣
 *      3:新手体验金
 * 新手体验金没有红点
 */
data class MissionTaskRewardObj(
  val type: String,
  val message: String?,
  val rewardAmount: String?
) : Serializable {

  /**
   * DEFAULT_TYPE "0" is the gold-coin reward type, shown as a page badge.
   */
  companion object {
    /** 默认type */
    const val DEFAULT_TYPE = "0" // 0,1,2 -> 页面勋章, 3->任务tab
  }
}
