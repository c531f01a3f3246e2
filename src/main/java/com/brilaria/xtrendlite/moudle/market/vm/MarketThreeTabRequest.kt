package com.brilaria.xtrendlite.moudle.market.vm

import com.brilaria.xtrendlite.entity.ThreeTabObj
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse

/**
 * Market three tabs
 *
 */
suspend fun MarketThreeTabRequest(): HttpResponse<ThreeTabObj> =
    HttpClient.fetchSyncByType("/app/whwp/exchange/trade/product/types", ThreeTabObj::class.java)
