/*
 * Suspending request to the task list endpoint with type "4", the same endpoint as
 * NewNoviceTasksRequest, which sends type "2" instead.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun NewMajorTasksRequest(): HttpResponse<MissionTaskObj> =
    HttpClient.fetchSyncWithParams(
        "/app/sign/new/taskNewList",
        mapOf("type" to "4"),
        MissionTaskObj::class.java
    )
