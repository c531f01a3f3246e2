/*
 * The possible values of the finished-task records state: nothing loaded yet, or a response marked
 * as success or as error.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskHisRecordObj
import com.brilaria.xtrendlite.net.http.HttpResponse

sealed class ResultState {

    object IdleResult : ResultState()

    /**
     * Both result cases wrap the whole HttpResponse, so the UI can read its status and data list.
     */
    data class SuccessResult(val response: HttpResponse<List<MissionTaskHisRecordObj>>) :
        ResultState() {
        override fun toString(): String {
            return "SUCCESS(response=$response)"
        }
    }

    data class ErrorResult(val response: HttpResponse<List<MissionTaskHisRecordObj>>) :
        ResultState() {
        override fun toString(): String {
            return "Error(response=$response)"
        }
    }
}
