package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.entity.ThreeTabProductList
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * Market three tab AI product list
 */
suspend fun MarketThreeTabAIProductListRequest(map: HashMap<String, String>): HttpResponse<ThreeTabProductList> =
    HttpClient.fetchSyncWithParams(
        "/app/whwp/exchange/trade/product/robot/stareAt",
        map,
        ThreeTabProductList::class.java
    )
