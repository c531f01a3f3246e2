/*
 * Makes one blocking request for the daily task window and parses the body as MissionTaskObj.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 每日任务弹窗
 */
fun queryDailyWindowCall(): HttpResponse<MissionTaskObj> {
    // Takes no parameters, so the request depends only on the path.
    return HttpClient.fetchSyncByType(
        "/user/task/core/daily/window",
        MissionTaskObj::class.java
    )
}
