/*
 * Suspending request for one page of SignBuyRecordObj entries from the gift record list; the
 * caller picks the page number, and pageSize is always sent as "20".
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.xtrendlite.moudle.mission.entity.SignBuyRecordObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun SignBuyRecordRequest(page: Int): HttpResponse<List<SignBuyRecordObj>> =
    HttpClient.fetchListSync(
        "/app/sign/new/giftRecordList",
        HashMap<String, String>().apply {
            put("page", page.toString())
            put("pageSize", "20")
        },
        SignBuyRecordObj::class.java
    )
