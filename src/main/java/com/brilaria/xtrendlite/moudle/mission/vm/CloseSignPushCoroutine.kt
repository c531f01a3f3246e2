/*
 * Suspends while asking the server to close sign-in push, returning the response with its body
 * typed only as Any.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 关闭签到推送
 */
suspend fun closeSignPushCoroutine(): HttpResponse<Any> {
    return HttpClient.fetchSyncByType(
        "/user/sign/record/v3/push/close",
        Any::class.java
    )
}
