/*
 * Posts one subType to the stare add endpoint and returns the String response untouched; it is not
 * an extension of HomeMarketVM.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * Mark optional
 */
suspend fun MarketOptionalStareRequest(subType: String): HttpResponse<String> {
    val map = HashMap<String, String>()
    map["subType"] = subType
    return HttpClient.fetchSyncWithParams(
        "/group/product/optional/stare/at/add",
        map,
        String::class.java
    )
}
