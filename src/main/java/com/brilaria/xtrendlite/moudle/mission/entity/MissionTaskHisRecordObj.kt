/*
 * Serializable record of one past task: its receive time, title and a nullable reward list.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class MissionTaskHisRecordObj(
    var receiveTime: String?,
    var title: String?,
    var infoList: MutableList<TaskReward>?
) : Serializable
