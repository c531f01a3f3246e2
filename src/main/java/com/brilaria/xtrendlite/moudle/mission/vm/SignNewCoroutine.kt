/*
 * Suspends while submitting a sign-in for a record and day, returning the server's reply parsed as
 * SignPopUp.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.SignPopUp
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * 执行签到
 * recordId - 记录id
 * day - 签到天数
 */
suspend fun signNewCoroutine(recordId: String?, day: String?): HttpResponse<SignPopUp> {
    return HttpClient.fetchSyncWithParams(
        "/app/sign/new/signNew",
        mutableMapOf<String, String>().apply {
            // Each argument is put into the map only when non-null; with both null the request
            // goes out with an empty map.
            recordId?.let {
                put("recordId", it)
            }
            day?.let {
                put("day", it)
            }
        },
        SignPopUp::class.java,
    )
}
