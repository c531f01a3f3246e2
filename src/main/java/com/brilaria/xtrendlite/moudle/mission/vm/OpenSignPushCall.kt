/*
 * Makes one blocking request to the sign-push open path and returns its response with an untyped
 * body.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 开启签到推送通知
 */
fun openSignPushCall(): HttpResponse<Any> {
    return HttpClient.fetchSyncByType(
        "/user/sign/record/v3/push/open",
        Any::class.java
    )
}
