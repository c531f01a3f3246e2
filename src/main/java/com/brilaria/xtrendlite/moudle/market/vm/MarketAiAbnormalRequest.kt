/*
 * Requests market change records filtered by productType and isOptional, and returns the parsed
 * AiAbnormalObj response without further handling.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.entity.AiAbnormalObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

suspend fun HomeMarketVM.MarketAiAbnormalRequest(
    productType: String,
    isOptional: String,
    lastUpdateTime: String?,
    pageLastTime: String?
): HttpResponse<AiAbnormalObj> {
    val map = HashMap<String, String>()
    map["productType"] = productType
    map["isOptional"] = isOptional
    // Both time cursors are always sent: a null becomes an empty value rather than an omitted key.
    map["lastUpdateTime"] = lastUpdateTime ?: ""
    map["pageLastTime"] = pageLastTime ?: ""
    return HttpClient.fetchSyncWithParams(
        "/app/whwp/exchange/trade/market/changes",
        map,
        AiAbnormalObj::class.java
    )
}
