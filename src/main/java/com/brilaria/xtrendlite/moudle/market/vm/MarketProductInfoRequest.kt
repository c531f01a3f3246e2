package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.trade.entity.TradeProduct

/**
 * Market product information network request
 */
suspend fun HomeMarketVM.MarketProductInfoRequest(map: HashMap<String, String>): HttpResponse<TradeProduct> =
    HttpClient.fetchSyncWithParams(
        "/app/whwp/exchange/trade/product/detail",
        map,
        TradeProduct::class.java
    )
