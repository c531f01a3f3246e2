/*
 * Fetches the sign-in gift pack list in one blocking request and parses it as SignGiftPackResult.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.SignGiftPackResult
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * @description :礼包列表
 */
fun queryGiftPackListCall(): HttpResponse<SignGiftPackResult> {
    // An empty parameter map is passed, so no query values are sent.
    return HttpClient.fetchSyncWithParams(
        "/app/sign/new/giftPackList",
        mutableMapOf<String, String>(),
        SignGiftPackResult::class.java
    )
}
