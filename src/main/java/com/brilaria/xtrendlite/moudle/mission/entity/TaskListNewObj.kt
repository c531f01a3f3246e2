/*
 * Serializable task list for one tab: a numeric expiry, the tab's task type string, its task infos
 * and a sign record result.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * infoList defaults to an empty mutable list, so it is never absent when omitted.
 */
data class TaskListNewObj(
  var expireDate: Long, //0
  var taskType: String, //1
  var infoList: MutableList<TaskInfo> = mutableListOf(),
  var recordNewResultModel: SignRecordResult

) : Serializable {

  /**
   * taskType is a String, so these tab types are string constants.
   */
  companion object {
    /** 汇款 / 筹码 tab */
    const val TYPE_ONE = "1"
    /** 活动 tab */
    const val TYPE_TWO = "2"
    /** 积分 tab */
    const val TYPE_THREE = "3"
    /** 分销 tab*/
    const val TYPE_FOUR = "4"
  }
}
