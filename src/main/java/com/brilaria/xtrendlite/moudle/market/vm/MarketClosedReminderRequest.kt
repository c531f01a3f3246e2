/*
 * Fetches the closing reminder for a product and sub type, then stamps both arguments onto the
 * returned data.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.entity.MarketClosedReminderObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

// 收盘提醒
suspend fun HomeMarketVM.MarketClosedReminderRequest(
    productType: String?,
    subType: String?
): HttpResponse<MarketClosedReminderObj> {
    val map = HashMap<String, String>()
    map["productType"] = productType ?: ""
    map["subType"] = subType ?: ""
    return HttpClient.fetchSyncWithParams(
        "/app/whwp/exchange/trade/product/closed/reminder",
        map,
        MarketClosedReminderObj::class.java
    ).apply {
        // When data is null nothing is copied; otherwise the original arguments, nulls included,
        // overwrite whatever the server sent.
        this.data?.let {
            it.productType = productType
            it.subType = subType
        }
    }
}
