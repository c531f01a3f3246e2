/*
 * Fetches the new-user limited-time task list in one blocking request and parses it as
 * MissionTaskObj.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * @description :新手限时任务
 */
fun queryNewLimitTasksCall(): HttpResponse<MissionTaskObj> {
    // The map's values are typed as nullable, unlike the other calls, and type is always "3".
    return HttpClient.fetchSyncWithParams(
        "/app/sign/new/taskNewList",
        mapOf<String, String?>("type" to "3"),
        MissionTaskObj::class.java
    )
}
