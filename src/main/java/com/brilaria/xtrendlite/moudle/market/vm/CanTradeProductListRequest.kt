/*
 * Fetches the list of products that can be traded, parsed as TradeHomeData, sending the caller's
 * map as the request parameters.
 */
package com.brilaria.xtrendlite.moudle.market.vm

import app.banner.TradeHomeData
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope

class CanTradeProductListRequest(private val map: HashMap<String, String>) : RepositoryRequest.ApiRequest<TradeHomeData> {

    /**
     * The map is passed through as it is, without copying, so whatever keys the caller filled in
     * are the whole parameter set.
     */
    override suspend fun invoke(scope: CoroutineScope): HttpResponse<TradeHomeData> {
        return HttpClient.fetchSyncWithParams("/app/whwp/exchange/trade/can/trade/product/list",map, TradeHomeData :: class.java)
    }

}
