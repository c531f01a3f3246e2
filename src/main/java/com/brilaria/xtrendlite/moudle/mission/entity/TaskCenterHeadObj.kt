package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * tabValue 1:'全部' , 2:'汇款 / 筹码', 3:'活动',4:'积分任务',99:'分销',
 */
data class TaskCenterHeadObj(
  var tabName: String, //全部
  var expireDate: String, //gmt 倒计时
  var reminder: Boolean,
  var frameMark: String, //1 过期时间 展示为红色
  var tabValue: Int, //1
  var isRed: String, //1 红点
  var rechargeStatus: String

) : Serializable {

  companion object {
    const val TAB_VALUE_1 = 1 //全部

    const val TAB_VALUE_2 = 2 //汇款 / 筹码

    const val TAB_VALUE_3 = 3 //活动

    const val TAB_VALUE_4 = 4 //积分任务

    /**
     * isRed and frameMark are strings that mean on when equal to FLAG_ON "1", so compare them as
     * strings, not booleans.
     */
    const val FLAG_ON = "1"
  }
}
