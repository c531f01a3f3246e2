/*
 * Suspending request to the countdown reminder endpoint; type is always "0", and isCollectCard is
 * forwarded unchanged from the caller.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.TaskReminder
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun TaskReminderRequest(
    isCollectCard: String
): HttpResponse<TaskReminder> {
    // LinkedHashMap keeps insertion order, so type comes before isCollectCard when the map is
    // iterated.
    val params = LinkedHashMap<String, String>().apply {
        put("type", "0")
        put(
            "isCollectCard",
            isCollectCard
        )  //是否在集卡页
    }

    return HttpClient.fetchSyncWithParams(
        "/user/task/core/countdown/reminder",
        params,
        TaskReminder::class.java
    )
}
