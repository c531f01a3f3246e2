package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.TaskListNewObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * The caller picks the type; same endpoint as the fixed-type requests, but parsed as TaskListNewObj.
 */
suspend fun TaskNewListRequest(type: String):
    HttpResponse<TaskListNewObj> {
    val params = LinkedHashMap<String, String>().apply {
        put("type", type)
    }
    return HttpClient.fetchSyncWithParams(
        "/app/sign/new/taskNewList",
        params,
        TaskListNewObj::class.java
    )
}
