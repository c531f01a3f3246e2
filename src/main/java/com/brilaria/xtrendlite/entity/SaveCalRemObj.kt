/*
 * Serializable value holding one calendar reminder: start, end, title, optional description and
 * reminder minutes.
 */
package com.brilaria.xtrendlite.entity

import java.io.Serializable

/**
 * 记录日历提醒数据的实体类
 */
data class SaveCalRemObj(
    var startDate:Long,
    var endDate:Long,
    var title:String,
    var description:String?,
    var remindersMinutes:Int,
):Serializable{

    //具体的日历id信息
    var calendarId:String? = ""

    /**
     * Hand-written so that calendarId, declared outside the constructor and so skipped by
     * generated members, still appears.
     */
    override fun toString(): String {
        return "SaveCalRemObj(startDate=$startDate, endDate=$endDate, title='$title', description='$description', remindersMinutes=$remindersMinutes, calendarId=$calendarId)"
    }
}
