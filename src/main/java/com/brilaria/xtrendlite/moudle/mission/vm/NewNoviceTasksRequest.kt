/*
 * Suspending request to the task list endpoint with type "2"; NewMajorTasksRequest and
 * TaskNewListRequest share this endpoint, typed here as MissionTaskObj.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.MissionTaskObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun NewNoviceTasksRequest(): HttpResponse<MissionTaskObj> =
    HttpClient.fetchSyncWithParams(
        "/app/sign/new/taskNewList",
        mapOf("type" to "2"), // 新手
        MissionTaskObj::class.java
    )
