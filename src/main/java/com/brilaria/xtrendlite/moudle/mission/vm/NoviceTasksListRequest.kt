/*
 * Suspending request to the newhand list endpoint via fetchSyncByType, which takes no parameter
 * map, unlike the sibling task-list requests.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun NoviceTasksListRequest(): HttpResponse<MissionTaskObj> =
    HttpClient.fetchSyncByType(
        "/user/task/core/newhand/list",
        MissionTaskObj::class.java
    )
