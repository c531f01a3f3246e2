/*
 * Holds one task's data as a serializable value that can nest. combinationList holds further
 * TaskInfo objects and nextMissionInfoObj links to another one, so a single instance can carry a
 * tree or chain of tasks. The companion constants give names to the integer codes stored in fields
 * such as taskStatus, tabType, taskCategory, linkType, receiveType and showType. equals and
 * toString are written out by hand over every constructor property, while hashCode stays the one
 * the data class generates.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

/**
 * Only combinationList and receiveType have defaults, so every other argument must be passed. Java
 * serialization writes nested tasks along with this one, so any list assigned to combinationList
 * must itself be serializable, as the default ArrayList is.
 */
data class TaskInfo(
    var id: String,
    var taskName: String,
    var taskDescription: String,
    var taskCode: String,
    var taskStatus: Int,
    var linkType: Int,
    var linkUrl: String,
    var sort: String,
    var taskCategory: Int,
    var combinationList: List<TaskInfo> = ArrayList<TaskInfo>(),
    var nextMissionInfoObj: TaskInfo?,
    var completeValue: String,
    var completedValue: String,
    var rewardValue: String,
    var taskGoldImg: String,
    var type: Int,
    var tabType: Int,
    var redPointCode: Int,
    var redPointStatus: Int?,
    var h5Title: String,
    var buryingPoint: String,
    var oldTaskId: Int,
    var version: Int,
    var clickBuryingPoint: String,
    var receiveBuryingPoint: String,
    var lastLevelFlag: Boolean,
    var iconImages: String,
    var receiveType: Int = RECEIVE_TYPE_AUTO,
    var showType: Int,
    var showBarFlag: Boolean,
    var taskType: Int
): Serializable{
    companion object {
        /**
         * The four taskStatus codes run from 0 through 3.
         */
        const val STATUS_NOT_STARTED = 0

        const val STATUS_IN_PROGRESS = 1

        const val STATUS_COMPLETED = 2

        const val STATUS_REWARDED = 3

        /**
         * These are the codes for tabType.
         */
        const val TAB_TYPE_ALL = 0
        const val TAB_TYPE_ONGOING = 1


        /**
         * These are the codes for taskCategory, numbered 0 through 3.
         */
        const val TASK_CATEGORY_NEW = 0
        const val TASK_CATEGORY_DAILY = 1
        const val TASK_CATEGORY_NOVICE = 2
        const val TASK_CATEGORY_OTHER = 3

        /**
         * These are the linkType codes; only 1 and 4 are named here.
         */
        const val LINK_TYPE_INNER = 1

        const val LINK_TYPE_EXTERNAL = 4

        /**
         * The constructor uses this as the default for receiveType, so a task built without it
         * counts as automatic.
         */
        const val RECEIVE_TYPE_AUTO = 0

        const val RECEIVE_TYPE_MANUAL = 1

        /**
         * These are the showType codes, which separate list display from banner display.
         */
        const val SHOW_TYPE_LIST = 0

        const val SHOW_TYPE_BANNER = 1
    }

    /**
     * Compares all 31 constructor properties, recursing into combinationList and
     * nextMissionInfoObj, so the cost grows with how deeply tasks nest. The generated hashCode
     * covers the same properties, so equal tasks still hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskInfo) return false
        return id == other.id
                && taskName == other.taskName
                && taskDescription == other.taskDescription
                && taskCode == other.taskCode
                && taskStatus == other.taskStatus
                && linkType == other.linkType
                && linkUrl == other.linkUrl
                && sort == other.sort
                && taskCategory == other.taskCategory
                && combinationList == other.combinationList
                && nextMissionInfoObj == other.nextMissionInfoObj
                && completeValue == other.completeValue
                && completedValue == other.completedValue
                && rewardValue == other.rewardValue
                && taskGoldImg == other.taskGoldImg
                && type == other.type
                && tabType == other.tabType
                && redPointCode == other.redPointCode
                && redPointStatus == other.redPointStatus
                && h5Title == other.h5Title
                && buryingPoint == other.buryingPoint
                && oldTaskId == other.oldTaskId
                && version == other.version
                && clickBuryingPoint == other.clickBuryingPoint
                && receiveBuryingPoint == other.receiveBuryingPoint
                && lastLevelFlag == other.lastLevelFlag
                && iconImages == other.iconImages
                && receiveType == other.receiveType
                && showType == other.showType
                && showBarFlag == other.showBarFlag
                && taskType == other.taskType
    }

    /**
     * The output begins with "MissionInfoObj" rather than the class name. Nested tasks print
     * through this same method, so the string grows with the list and the chain.
     */
    override fun toString(): String {
        return "MissionInfoObj(id=$id, taskName=$taskName, taskDescription=$taskDescription" +
                ", taskCode=$taskCode, taskStatus=$taskStatus, linkType=$linkType, linkUrl=$linkUrl" +
                ", sort=$sort, taskCategory=$taskCategory, combinationList=$combinationList" +
                ", nextMissionInfoObj=$nextMissionInfoObj, completeValue=$completeValue" +
                ", completedValue=$completedValue, rewardValue=$rewardValue, taskGoldImg=$taskGoldImg" +
                ", type=$type, tabType=$tabType, redPointCode=$redPointCode, redPointStatus=$redPointStatus" +
                ", h5Title=$h5Title, buryingPoint=$buryingPoint, oldTaskId=$oldTaskId, version=$version" +
                ", clickBuryingPoint=$clickBuryingPoint, receiveBuryingPoint=$receiveBuryingPoint" +
                ", lastLevelFlag=$lastLevelFlag, iconImages=$iconImages, receiveType=$receiveType" +
                ", showType=$showType, showBarFlag=$showBarFlag, taskType=$taskType)"
    }
}
