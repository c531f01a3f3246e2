/*
 * Serializable task-center data with task type, expiry, amounts, task entries and tabs. The
 * companion object adds plain integer codes for task kinds and statuses.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

//任务中心数据
data class MissionTaskObj(
    var taskType: Int,
    var expireDate: Long,
    var taskGoldImg: String,
    var creditAmount: String,
    var infoList: MutableList<TaskInfo>,
    var totalAmount: String,
    var tabList: MutableList<TabList>,
) : Serializable {
    companion object {
        /**
         * Task kind codes run from 0 through 4.
         */
        const val TASK_KIND_ZERO = 0
        const val TASK_KIND_ONE = 1
        const val TASK_KIND_TWO = 2
        const val TASK_KIND_THREE = 3
        const val TASK_KIND_FOUR = 4
        /**
         * Status codes start at 1, so 0 is not a defined status here.
         */
        const val STATUS_ONE = 1
        const val STATUS_TWO = 2
        const val STATUS_THREE  = 3
        const val STATUS_FOUR  = 4
    }
}
