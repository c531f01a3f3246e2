/*
 * Suspending request for the task center tabs, returned as a MutableList of TaskCenterHeadObj; the
 * only parameter, type, is fixed at "1".
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.TaskCenterHeadObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun TaskCenterTabRequest(): HttpResponse<MutableList<TaskCenterHeadObj>> {
    return HttpClient.fetchListSync(
        "/app/sign/new/taskNewTab",
        LinkedHashMap<String, String>().apply {
            put("type", "1")
        },
        TaskCenterHeadObj::class.java
    )
}
