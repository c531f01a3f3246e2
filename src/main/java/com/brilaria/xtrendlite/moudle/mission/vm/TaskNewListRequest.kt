package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.TaskListNew
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * The caller picks the type; same endpoint as the fixed-type requests, but parsed as TaskListNew.
 */
suspend fun TaskNewListRequest(type: String):
    HttpResponse<TaskListNew> {
    val params = LinkedHashMap<String, String>().apply {
        put("type", type)
    }
    return HttpClient.requestObject(
        "/app/sign/new/taskNewList",
        params,
        TaskListNew::class.java
    )
}
