/*
 * Suspends while sending the buy-notice setting for a gift record and returns an untyped response.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/** 设置购买通知 */
suspend fun setBuyNoticeCoroutine(giftRecordId: String?): HttpResponse<Any> {
    return HttpClient.fetchSyncWithParams(
        "/app/sign/new/setBuyNotice",
        mutableMapOf<String, String>().apply {
            // A null id leaves the map empty, so the request carries no giftRecordId key.
            giftRecordId?.let {
                put("giftRecordId", it)
            }
        },
        Any::class.java,
    )
}
