/*
 * Suspends while fetching the sign-in record list and returns the response parsed as SignInInfo.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.SignInInfo
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/** 签到记录 */
suspend fun loadSignRecordListCoroutine(): HttpResponse<SignInInfo> {

    // Only a path and a class are given, so no parameters are sent.
    return HttpClient.fetchSyncByType(
        "/user/sign/record/v3/list",
        SignInInfo::class.java
    )
}
