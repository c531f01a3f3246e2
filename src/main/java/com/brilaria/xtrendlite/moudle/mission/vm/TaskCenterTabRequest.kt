package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.TaskCenterHead
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun TaskCenterTabRequest(): HttpResponse<List<TaskCenterHead>> {
    return HttpClient.requestList(
        "/app/sign/new/taskNewTab",
        LinkedHashMap<String, String>().apply {
            // The type is always 1 here; callers cannot pass a different value.
            put("type", "1")
        },
        TaskCenterHead::class.java
    )
}
