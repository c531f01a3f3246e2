/*
 * Record with six nullable String fields and a non-null Int status; Serializable.
 */
package com.brilaria.xtrendlite.moudle.mission.entity

import java.io.Serializable

data class SignBuyRecordObj(
    var giftRecordId:String?,
    var giftPackageId:String?,
    var title:String?,
    var startTime:String?,
    var endTime:String?,
    var payTime:String?,
    var status:Int):Serializable{
    /**
     * Int constants of the same type as status.
     */
    companion object  {
        const val ONE = 1
        const val TWO = 2
        const val THREE = 3
    }
}
