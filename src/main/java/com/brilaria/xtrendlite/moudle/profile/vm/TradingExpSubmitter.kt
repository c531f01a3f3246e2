/*
 * Builds its own three-entry parameter map instead of taking a ready map, and returns the reply as
 * TradingExpSubmitObj.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import app.model.TradingExpSubmitObj

/**
 * queryType goes out as its decimal string under the key queType, so 2 becomes "2".
 */
suspend fun tradingExpSubmitter(queryType: Int, sourcePage: String, queAndValue: String): HttpResponse<TradingExpSubmitObj> =
    HttpClient.fetchSyncWithParams(
        "/user/profile/question/update/v3",
        mapOf(
            "queType" to queryType.toString(),
            "sourcePage" to sourcePage,
            "queAndValue" to queAndValue,
        ), TradingExpSubmitObj::class.java
    )
